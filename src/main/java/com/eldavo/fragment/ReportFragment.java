/*
 * Builds a tabbed pager of report lists, one tab per entry in the current user's cycle list, and
 * marks tabs with red-point badges. onCreateView inflates and caches the root view once, binds
 * views and registers for events; the data path runs when loadData calls initViews, which builds
 * the titles, the child fragments, the adapter, the tabs and then one badge per tab. Badge state
 * comes first from RedPointManager and later from RedPointEventBus messages, and both paths end in
 * showRedPoint. Event registration is made once per cached root and released in onDestroy.
 */
package com.eldavo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.viewpagerindicator.TitlePageIndicator;
import com.eldavo.R;
import com.eldavo.base.BaseFragment;
import com.eldavo.bean.RedPointInfo;
import com.eldavo.bean.ifmBean;
import com.eldavo.event.RedPointEventBus;
import com.eldavo.event.UserCenterEventBus;
import com.eldavo.helper.RedPointManager;
import com.eldavo.imageload.MImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Shows report lists per cycle in a ViewPager linked to a TabLayout, with badges over each tab.
 */
public class ReportFragment extends BaseFragment {

    /**
     * The inflated layout is kept across view recreations, so a later onCreateView detaches it
     * from its old parent instead of inflating again.
     */
    private View rootView;
    @BindView(R.id.indicator)
    TitlePageIndicator indicator;
    @BindView(R.id.fragment_report_tablayout)
    TabLayout fragmentReportTablayout;
    @BindView(R.id.report_viewpager)
    ViewPager reportViewpager;
    private RepoartFragmentPagerAdapter mAdapter;
    private Unbinder unbinder;
    /**
     * Tab titles; each index lines up with fragments and badgeViews at the same index.
     */
    private ArrayList<ifmBean> titleList = new ArrayList<>();
    private ArrayList<ReportListFragment> fragments = new ArrayList<ReportListFragment>();
    @BindView(R.id.fragment_report_iv_empty)
    ImageView fragmentReportIvEmpty;
    @BindView(R.id.fragment_report_iv_head)
    CircleImageView fragmentReportIvHead;
    @BindView(R.id.main_ll)
    LinearLayout mainLl;
    /**
     * One badge per tab, in tab order, filled in initViews.
     */
    private List<Badge> badgeViews=new ArrayList<>();
    /**
     * Latest red-point data, replaced by each incoming event.
     */
    private List<RedPointInfo> redPointInfos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_report, null);
            unbinder = ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Each view creation keeps its own unbinder for the onDestroyView that follows it.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    private void initViews(View rootView) {
        MImageLoader.displayImage(mUser.getGroupimage(), fragmentReportIvHead);
        // If reading the cycle list throws, the error is logged and only the titles added before
        // it are used.
        try {
            for (int i = 0; i < mUser.getCyclelist().size(); i++) {
                ifmBean bean = new ifmBean(); //采编 信息集合
                bean.setIfm_name(mUser.getCyclelist().get(i).getName());
                bean.setIfm_id(mUser.getCyclelist().get(i).getId());
                titleList.add(bean);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }

        // With no titles the empty image replaces the main layout, and the loops below create no
        // fragments or badges.
        if (titleList.size()==0){
            fragmentReportIvEmpty.setVisibility(View.VISIBLE);
            mainLl.setVisibility(View.GONE);
        }else {
            fragmentReportIvEmpty.setVisibility(View.GONE);
            mainLl.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < titleList.size(); i++) {
            ReportListFragment fragment = ReportListFragment.newInstance(titleList.get(i),1,1);
            fragments.add(fragment);
        }

        // Four or more titles make the tabs scroll; with three or fewer they share the width.
        if (titleList.size() > 3){
            fragmentReportTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else {
            fragmentReportTablayout.setTabMode(TabLayout.MODE_FIXED);
        }

        mAdapter = new RepoartFragmentPagerAdapter(getChildFragmentManager(), fragments, titleList);
        reportViewpager.setAdapter(mAdapter);
        // Tabs are created from the adapter here, which the badge loop depends on, so this must
        // run before it.
        fragmentReportTablayout.setupWithViewPager(reportViewpager);


        for (int i = 0; i < titleList.size(); i++) {
            QBadgeView badgeView = new QBadgeView(getActivity());
            // Reaches the TabLayout's first child, then the i-th tab's view, then that view's
            // second child as the badge anchor.
            View tabView = ((ViewGroup)((ViewGroup) fragmentReportTablayout.getChildAt(0)).getChildAt(i)).getChildAt(1);
            badgeView.bindTarget(tabView)
                    .setShowShadow(false)
                    .setBadgeText("")
                    .setGravityOffset(0,0,true)
                    .setBadgePadding(4,true);

            badgeViews.add(badgeView);
        }

        // Initial badge state before any event arrives.
        redPointInfos = RedPointManager.getCurrentRedPoints();
        showRedPoint();

    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the head click listener set up by the binding.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean loadData() {


        // Builds the whole tab and badge setup from the cached root view.
        initViews(rootView);
        return true;
    }

    /**
     * Runs for each posted RedPointEventBus and redraws the badges.
     */
    @Subscribe
    public void onMessage(RedPointEventBus event) {
        redPointInfos = event.getRedPoint();
        showRedPoint();
    }

    public void showRedPoint() {
        // Passes the badges and titles index by index together with the current red points.
        RedPointManager.renderReportCycleTabBadges(badgeViews,titleList,redPointInfos);
    }

    @Override
    public void onDestroy() {
        // Pairs with the single register made when the root view was first inflated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.fragment_report_iv_head)
    public void onViewClicked() {
        // Asks a subscriber elsewhere to open the user center when the head image is tapped.
        EventBus.getDefault().post(UserCenterEventBus.openUserCenter());
    }
}
