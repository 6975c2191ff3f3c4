/*
 * Shows a titled screen that hosts a NewsMoreFragment for one news item, with the kind of list
 * chosen by an int type. start() packs type, informationId and ifmId into the intent. onCreate
 * reads them back, and initView sets the toolbar title from type and places the fragment in
 * more_fl.
 */
package com.eldavo.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldavo.R;
import com.eldavo.base.BaseActivity;
import com.eldavo.fragment.NewsMoreFragment;

/**
 * @description 相似、转载、收藏列表
 */

public class NewsMoreActivity extends BaseActivity {

    @BindView(R.id.more_toolbar_tv_title)
    TextView moreToolbarTvTitle;
    @BindView(R.id.more_toolbar)
    Toolbar moreToolbar;
    @BindView(R.id.more_fl)
    FrameLayout moreFl;
    private int type;
    private String informationId; // 当前新闻的ID
    private String ifmId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        mContext = this;
        // This must follow setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        // A missing type extra defaults to 1, the 相似 list. The two string extras are null when
        // absent.
        type = getIntent().getIntExtra("type", 1);
        informationId = getIntent().getStringExtra("informationId");
        ifmId = getIntent().getStringExtra("ifmId");
        initView();
    }

    private void initView() {
        moreToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only 1 and 2 have their own titles; any other value, such as 3 or 0, shows 收藏.
        if (type == 1) {
            moreToolbarTvTitle.setText("相似");
        } else if (type == 2) {
            moreToolbarTvTitle.setText("转载");
        } else {
            moreToolbarTvTitle.setText("收藏");
        }
        // Using replace rather than add keeps a single fragment in the container.
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.more_fl, NewsMoreFragment.newInstance(informationId, type, ifmId,""))
                .commitAllowingStateLoss();
    }

    /**
     * Launching through this method keeps the extra keys matched to the ones onCreate reads back.
     */
    public static void start(Context context, int type, String informationId, String ifmId) {
        Intent intent = new Intent(context, NewsMoreActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("informationId", informationId);
        intent.putExtra("ifmId", ifmId);
        context.startActivity(intent);
    }
}
