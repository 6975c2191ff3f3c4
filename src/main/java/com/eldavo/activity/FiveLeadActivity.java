/*
 * Runs a five-page introduction in a ViewPager, with each page inflated from its own layout. The
 * buttons on pages one to four jump to the next page. The button on page five disables itself,
 * opens the login screen and finishes this activity. The current page index is kept in
 * selectedPosition as the user swipes or taps.
 */
package com.eldavo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.eldavo.R;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.adapt.ViewPagerAdatper;

import java.util.ArrayList;
import java.util.List;

/**
 * 五页引导页
 */
public class FiveLeadActivity extends Activity {


    private int next = 1;
    private Button next1;
    private Button next2;
    private Button next3;
    private Button next4;
    private Button next5;
    /**
     * Updated on every page change; it starts at 0, the first page.
     */
    private int selectedPosition = 0;



    /**
     * The five inflated pages in display order, filled by initDatas before the adapter is created.
     */
    private List<View> mViewList;
    @BindView(R.id.in_viewpager)
    ViewPager inViewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_five_lead);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.lead_back)
                .fitsSystemWindows(true)
                .init();
        initView();
        // initDatas must run before the adapter is built and before the click listeners are set,
        // since it fills mViewList and assigns next1 to next5.
        initDatas();
        inViewpager.setAdapter(new ViewPagerAdatper(mViewList));
        inViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page indices are zero-based, so the button on the first page (index 0) moves to index 1.
        next1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inViewpager.setCurrentItem(1);
            }
        });
        next2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inViewpager.setCurrentItem(2);
            }
        });
        next3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inViewpager.setCurrentItem(3);
            }
        });
        next4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inViewpager.setCurrentItem(4);
            }
        });
        next5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled before navigating so a second tap cannot open login twice
                // while the transition runs.
                next5.setClickable(false);
                startLogin();
            }
        });
    }

    private void initDatas(){
        mViewList = new ArrayList<>();
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each page is inflated with a null parent, so the layout attributes on each XML root are
        // not turned into layout params at this point.
        View view1 = inflater.inflate(R.layout.we_indicator1,null);
        View view2 = inflater.inflate(R.layout.we_indicator2,null);
        View view3 = inflater.inflate(R.layout.we_indicator3,null);
        View view4 = inflater.inflate(R.layout.we_indicator4,null);
        View view5 = inflater.inflate(R.layout.we_indicator5,null);

        // Each button is looked up inside its own page, because the pages are not part of the
        // activity's content view.
        next1 = view1.findViewById(R.id.btn_next1);
        next2 = view2.findViewById(R.id.btn_next2);
        next3 = view3.findViewById(R.id.btn_next3);
        next4 = view4.findViewById(R.id.btn_next4);
        next5 = view5.findViewById(R.id.btn_next5);

        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);
        mViewList.add(view4);
        mViewList.add(view5);
    }
    private void startLogin() {
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        LoginActivity.start(this);
        // Finishing removes the guide from the back stack, so Back from login does not return
        // here; the overridePendingTransition call after it sets the slide-left animation for this
        // switch.
        finish();
        //页面跳转动画
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    private void initView() {
    }

    /**
     * Gives the image top and bottom margins from the qb_px_50 dimension, full width and
     * wrap-content height, then applies them as RelativeLayout params, which suits an image whose
     * parent is a RelativeLayout.
     */
    private void setViewSize(ImageView imageView) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
        int left = dp2px(10);
        int top = dp2px(10);
        int right = dp2px(10);
        // getDimension returns pixels as a float, which the cast truncates.
        int bottom = (int)getResources().getDimension(R.dimen.qb_px_50);//上下边距
        params.setMargins(0, bottom, 0, bottom);
        WindowManager manager = getWindowManager();
        Display defaultDisplay = manager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);

        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

        // Copying into RelativeLayout.LayoutParams keeps the margins set above together with the
        // width and height.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(params));

    }
    /**
     * Converts dp to pixels using the screen density and rounds to the nearest pixel by adding 0.5
     * before truncating: at density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
     */
    public int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
