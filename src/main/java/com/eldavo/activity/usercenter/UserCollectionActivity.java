/*
 * Shows the user's collected items as four tabs over a ViewPager. initView builds one title bean
 * and one fragment per tab, in two lists kept in the same order, and hands both to
 * mFragmentPagerAdapter. It then links the TabLayout to the pager and only after that restyles the
 * tab text with the font loaded in onCreate. The typeface must be loaded before initView, because
 * changeTabsFont reads that field.
 */
package com.eldavo.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldavo.R;
import com.eldavo.base.BaseActivity;
import com.eldavo.bean.ifmBean;
import com.eldavo.fragment.NewsMoreFragment;
import com.eldavo.fragment.ReportListFragment;
import com.eldavo.fragment.mFragmentPagerAdapter;

import java.util.ArrayList;

public class UserCollectionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collection_tablayout)
    TabLayout collectionTablayout;
    @BindView(R.id.collection_viewpager)
    ViewPager collectionViewpager;
    @BindView(R.id.main_ll)
    LinearLayout mainLl;
    /**
     * The title at index i of titleList labels the fragment at index i of fragments.
     */
    private ArrayList<ifmBean> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private mFragmentPagerAdapter mAdapter;
    private Typeface typeface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collection);
        ButterKnife.bind(this);
        typeface = getTypeface();
        mContext = this;
        initView();
    }
    private Typeface getTypeface() {
        return ResourcesCompat.getFont(this, R.font.hyqh);
    }
    /**
     * Walks the TabLayout's first child and each of its children, setting the typeface on any
     * TextView found inside a tab; the casts assume both levels are ViewGroups. Only the tabs
     * present when this runs are restyled.
     */
    private void changeTabsFont() {
        ViewGroup vg = (ViewGroup) collectionTablayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Ids 1 to 4 are set here, but tab order comes from the add order below, so the report
        // bean, id 2, ends up last.
        ifmBean news = new ifmBean();
        news.setIfm_id(1);
        news.setIfm_name("监测信息");
        ifmBean report = new ifmBean();
        report.setIfm_id(2);
        report.setIfm_name("报告");
        ifmBean guba = new ifmBean();
        guba.setIfm_id(3);
        guba.setIfm_name("股吧");
        ifmBean video = new ifmBean();
        video.setIfm_id(4);
        video.setIfm_name("视频");
        // Titles are added in fragment order, so the tabs read 监测信息, 股吧, 视频, 报告.
        titleList.add(news);
        titleList.add(guba);
        titleList.add(video);
        titleList.add(report);
        // The first three tabs reuse NewsMoreFragment with different arguments; the fourth is a
        // ReportListFragment.
        fragments.add(NewsMoreFragment.newInstance("", 3,"",""));
        fragments.add(NewsMoreFragment.newInstance("", 3,"","guba"));
        fragments.add(NewsMoreFragment.newInstance("", 8,"","视频"));
        // After the adds above, titleList.get(1) is the 股吧 bean, not the report bean.
        fragments.add(ReportListFragment.newInstance(titleList.get(1),2,2));
        // MODE_FIXED gives all four tabs equal shares of the width, with no scrolling.
        collectionTablayout.setTabMode(TabLayout.MODE_FIXED);
        mAdapter = new mFragmentPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        collectionViewpager.setAdapter(mAdapter);
        collectionTablayout.setupWithViewPager(collectionViewpager); // 此方法就是让tablayout和ViewPager联动
        // Must come after setupWithViewPager, which creates the tab views that this walks.
        changeTabsFont();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, UserCollectionActivity.class);
        context.startActivity(starter);
    }
}
