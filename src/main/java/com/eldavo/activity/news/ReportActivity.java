/*
 * Shows a report screen whose text grows each time the user lifts a finger while the scroll view
 * is at its bottom. onCreate sets up the toolbar with an up arrow and a floating button that only
 * shows a snackbar. It then binds the annotated views and calls initView to attach the touch
 * listener. start opens the screen from any Context.
 */
package com.eldavo.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldavo.R;
import com.eldavo.base.BaseActivity;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.report_activity_ll)
    LinearLayout reportActivityLl;
    @BindView(R.id.report_activity_scrollview)
    NestedScrollView reportActivityScrollview;

    @BindView(R.id.report_activity_tv_content)
    TextView reportActivityTvContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // getSupportActionBar returns the toolbar set just above, so setSupportActionBar has to
        // run first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
       // Binding must come before initView, which reads reportActivityScrollview; the annotated
       // fields stay null until bind fills them.
       ButterKnife.bind(this);
        mContext=this;
        initView();
    }

    private void initView() {
        reportActivityScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        // The bottom counts as reached when the child's measured height is at most
                        // scrollY plus the visible height. For example, a 2000px child in an 800px
                        // view scrolled to 1200 gives 2000 <= 2000, so the fixed block of text is
                        // appended once per release.
                        if (reportActivityScrollview.getChildAt(0).getMeasuredHeight() <= reportActivityScrollview.getScrollY() + reportActivityScrollview.getHeight()) {
                            reportActivityTvContent.setText(reportActivityTvContent.getText()+"" +
                                    "新增的内容新增的内容新增的内容新增的内容新增的内容" +
                                    "新增的内容新增的内容新增的内容新增的内容新增的内容" +
                                    "新增的内容新增的内容新增的内容新增的内容新增的内容" +
                                    "新增的内容新增的内容新增的内容新增的内容新增的内容" +
                                    "新增的内容新增的内容新增的内容新增的内容");
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls as
                // usual.
                return false;
            }
        });
    }

    /**
     * Opens the screen with no extras; the activity reads none.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ReportActivity.class);
        context.startActivity(intent);
    }
}
