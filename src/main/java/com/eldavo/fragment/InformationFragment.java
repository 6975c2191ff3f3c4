/*
 * Shows a news section as a horizontal, drag-reorderable strip of tabs above a ViewPager that
 * holds one NewsFragment per tab. The tab list arrives as a serialized argument and is reordered
 * from a JSON copy saved in SPUtils preferences. The pager adapter and the TabStripAdapter then
 * share the same titleList, fragments and icon list objects. When a drag ends, the new order is
 * written back to preferences and the pager is refreshed. Red-point badges come from
 * RedPointManager at setup and later from EventBus events, and Glide loads the strip background
 * from the first tab's image URL.
 */
package com.eldavo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.eldavo.R;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.activity.search.SearchActivity;
import com.eldavo.adapt.TabStripAdapter;
import com.eldavo.base.BaseFragment;
import com.eldavo.bean.HomeLanmBean;
import com.eldavo.bean.RedPointInfo;
import com.eldavo.bean.RifmList;
import com.eldavo.bean.ifmBean;
import com.eldavo.event.RedPointEventBus;
import com.eldavo.helper.InformationTabHelper;
import com.eldavo.helper.MyItemTouchCallback;
import com.eldavo.helper.RedPointManager;
import com.eldavo.helper.TabIconResolver;
import com.eldavo.helper.TabOrderHelper;
import com.eldavo.utils.SPUtils;
import com.eldavo.utils.ToastUtils;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InformationFragment extends BaseFragment {

    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;
    @BindView(R.id.main_ll)
    LinearLayout mainLl;
    @BindView(R.id.fragment_inforgment_iv_searvh)
    ImageView fragmentInforgmentIvSearvh;
    @BindView(R.id.fragment_inforgment_tablayout)
    RecyclerView fragmentInforgmentTablayout;


    /**
     * Holds one icon resource per tab, in the same index order as the tab list, and is rebuilt
     * whenever a saved tab order is restored.
     */
    private List<Integer> testImageIcon = new ArrayList<>();

    private RifmList rifmList;
    private ArrayList<NewsFragment> fragments = new ArrayList<>();
    private ArrayList<ifmBean> titleList = new ArrayList<>();
    private NewsFragmentPagerAdapter pagerAdapter;
    private TabStripAdapter tabStripAdapter;
    private View rootView;
    /**
     * Last selected page index; it survives view reuse and is applied to both the strip and the
     * pager in initView.
     */
    private int currentItem;
    private HomeLanmBean homeLanmBean;
    private Gson gson;
    private SPUtils spUtils;
    /**
     * Tabs in the order received through arguments; it stays empty when there are no arguments,
     * which makes later setup return early.
     */
    private List<ifmBean> originalTabList = new ArrayList<>();

    /**
     * Preference flag that limits the reorder hint toast to the first drag recorded in this
     * preferences file.
     */
    private static final String KEY_TAB_DRAG_HINT_SHOWN = "tab_drag_hint_shown";

    public static InformationFragment newInstance(List<ifmBean> list) {
        Bundle args = new Bundle();
        InformationFragment fragment = new InformationFragment();
        // The list must be Serializable at runtime or this cast fails; onCreate reads it back
        // under the same "ifm" key.
        args.putSerializable("ifm", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    private List<RedPointInfo> redPointInfos;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            originalTabList = (List<ifmBean>) arguments.getSerializable("ifm");
        }


        spUtils = new SPUtils("HOMEPAGEDATA");

        // Icons built here follow the argument order; restoreLocalTabOrder rebuilds them if a
        // saved order is found.
        initializeDefaultTabIcons();
    }

    private void initializeDefaultTabIcons() {
        rebuildTabIcons(originalTabList);
    }

    private void showDragHintIfNeeded() {
        if (spUtils.getBoolean(KEY_TAB_DRAG_HINT_SHOWN, false)) {
            return;
        }

        ToastUtils.showShortToast(getActivity(), getString(R.string.tab_drag_reorder_hint));
        spUtils.put(KEY_TAB_DRAG_HINT_SHOWN, true);
    }

    private void rebuildTabIcons(List<ifmBean> tabList) {
        testImageIcon = new ArrayList<>();
        // A null list leaves an empty icon list rather than keeping the icons of an earlier order.
        if (tabList == null) {
            return;
        }
        for (ifmBean bean : tabList) {
            testImageIcon.add(TabIconResolver.resolve(bean));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view and everything set up with it are created once per fragment instance;
        // later calls return the cached view, so EventBus registration, order restore and initView
        // do not run again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_information, null);
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            homeLanmBean = new HomeLanmBean();
            gson = new Gson();
            // Must run after gson is created and before initView, because initView falls back to
            // the argument order only when titleList is still empty.
            restoreLocalTabOrder();
            initView();
            // Obtained after initView, but only read in the drag-start callback, which runs on
            // later user interaction.
            vib = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // A cached root may still be attached to the container of the previous view; detaching it
        // avoids adding a view that already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void restoreLocalTabOrder() {
        if (originalTabList.size() == 0) {
            return;
        }

        // The saved order is looked up under the category name of the first argument tab, and an
        // empty string means nothing was saved.
        String json = spUtils.getString(originalTabList.get(0).getIfm_categoryName(), "");
        if (json.equals("")) {
            return;
        }

        HomeLanmBean savedBean = gson.fromJson(json, HomeLanmBean.class);
        if (savedBean == null) {
            return;
        }

        // Saved ids take precedence, and the saved bean list is only consulted when no ids were
        // stored. Either merge receives originalTabList, and the icons are rebuilt to match the
        // merged order.
        List<Integer> sortedIfmIds = savedBean.getSortedIfmIds();
        if (sortedIfmIds != null && sortedIfmIds.size() > 0) {
            titleList = TabOrderHelper.mergeByIds(originalTabList, sortedIfmIds);
            rebuildTabIcons(titleList);
            return;
        }

        if (savedBean.getTitleList() != null && savedBean.getTitleList().size() > 0) {
            titleList = TabOrderHelper.mergeByBeans(originalTabList, savedBean.getTitleList());
            rebuildTabIcons(titleList);
        }
    }

    private void initView() {
        // Clearing first keeps exactly one NewsFragment per tab if setup runs again.
        fragments.clear();

        if (titleList.size() == 0) {
            for (ifmBean bean : originalTabList) {
                titleList.add(bean);
            }
        }

        // With no tabs neither adapter is created, so tabStripAdapter stays null and showRedPoint
        // and the page listener skip it.
        if (titleList.isEmpty()) {
            Log.w("InformationFragment", "initView aborted, titleList is empty");
            return;
        }

        for (int i = 0; i < titleList.size(); i++) {
            // Each tab's content type is derived from its category and passed to that tab's
            // NewsFragment.
            String contentType = InformationTabHelper.resolveContentType(titleList.get(i).getIfm_category());

            NewsFragment fragment = NewsFragment.newInstance(titleList.get(i), contentType);
            fragments.add(fragment);
        }

        // Using the child fragment manager ties the page fragments to this fragment's lifecycle.
        pagerAdapter = new NewsFragmentPagerAdapter(getChildFragmentManager(), fragments, titleList);
        mainViewpager.setAdapter(pagerAdapter);
        mainViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip's highlight and scroll position in step with swipes on the
                // pager; the strip's tab callback moves the pager in the other direction.
                currentItem = position;
                if (tabStripAdapter != null) {
                    tabStripAdapter.setSelectedPosition(position);
                    fragmentInforgmentTablayout.smoothScrollToPosition(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        fragmentInforgmentTablayout.setLayoutManager(layoutManager);
        // Receives the same list objects as the pager adapter, so any change the strip makes to
        // them is seen by the pager and saved in onFinishDrag.
        tabStripAdapter = new TabStripAdapter(getActivity(), titleList, fragments, testImageIcon);
        tabStripAdapter.setSelectedPosition(currentItem);
        tabStripAdapter.setOnTabSelectedListener(new TabStripAdapter.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                mainViewpager.setCurrentItem(position);
            }
        });
        MyItemTouchCallback myItemTouchCallback = new MyItemTouchCallback(tabStripAdapter);
        myItemTouchCallback.setOnDragListener(new MyItemTouchCallback.OnDragListener() {
            @Override
            public void onFinishDrag() {
                tabStripAdapter.stopShakeForAll();
                homeLanmBean.setTestImageIcon(testImageIcon);
                homeLanmBean.setTitleList(titleList);
                // Both the full bean list and an id list are stored; restoreLocalTabOrder prefers
                // the ids on the next start.
                homeLanmBean.setSortedIfmIds(TabOrderHelper.buildSortedIfmIds(titleList));
                String json = gson.toJson(homeLanmBean);
                // The entry is stored under the category name of whichever tab is now first in
                // titleList.
                spUtils.put(titleList.get(0).getIfm_categoryName(), json);

                // Refreshes the pager after the order change, then selects the page the strip now
                // reports as selected.
                pagerAdapter.notifyDataSetChanged();

                mainViewpager.setCurrentItem(tabStripAdapter.getSelectedPosition());

            }
        });

        //设置拖拽开始的监听
        myItemTouchCallback.setOnDragStartListener(new MyItemTouchCallback.OnDragStartListener() {
            @Override
            public void onDragStart() {
                tabStripAdapter.startShakeForAll();
                // The hint toast appears only on the first drag, and the null check skips the 70
                // ms vibration when no vibrator service was returned.
                showDragHintIfNeeded();
                if (vib != null) {
                    vib.vibrate(70);
                }
            }
        });

        ItemTouchHelper touchHelper = new ItemTouchHelper(myItemTouchCallback);
        touchHelper.attachToRecyclerView(fragmentInforgmentTablayout);
        fragmentInforgmentTablayout.setAdapter(tabStripAdapter);

        // Reads the current badges once, so they show before any RedPointEventBus event arrives.
        redPointInfos = RedPointManager.getCurrentRedPoints();
        showRedPoint();

        // Page 0 is the pager's default, so only a non-zero saved index needs to be applied.
        if (currentItem > 0) {
            mainViewpager.setCurrentItem(currentItem);
        }

        loadImage();

    }

    private void loadTabsFromApi() {
        // Uses mUser's account. Return code 10000 rebuilds titleList and the page fragments from
        // the response, 10007 opens the login screen with the server message, and any other code
        // shows that message as a toast.
        VollyApi.getifms(mUser.getUserAccount(),
                new OnApiDataReceivedCallback() {
                    @Override
                    public void onResponse(ResponseResult result) {
                        if (result.getReturnCode() == 10000) {
                            rifmList = (RifmList) result;
                            titleList = new ArrayList<>();
                            for (ifmBean bean : rifmList.returnData) {
                                titleList.add(bean);
                            }
                            for (int i = 0; i < titleList.size(); i++) {
                                String contentType = InformationTabHelper.resolveContentType(titleList.get(i).getIfm_category());
                                NewsFragment fragment = NewsFragment.newInstance(titleList.get(i), contentType);
                                fragments.add(fragment);
                            }

                            // Replaces the pager adapter built in initView with one over the list
                            // from the response.
                            pagerAdapter = new NewsFragmentPagerAdapter(getChildFragmentManager(), fragments, titleList);
                            mainViewpager.setAdapter(pagerAdapter);
                        } else if (result.getReturnCode() == 10007) {
                            LoginActivity.startWithMessage(getActivity(), result.getReturnMessage());
                        } else {
                            ToastUtils.showShortToast(getActivity(), result.getReturnMessage());
                        }

                    }
                });

    }

    public void setContentType(String contentType) {
    }

    @OnClick(R.id.fragment_inforgment_iv_searvh)
    public void onClick() {
        SearchActivity.start(getActivity());
    }


    @Override
    public boolean loadData() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // Registration happens only when the root view is first built, so this check avoids
        // unregistering a fragment that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * Glide target that sets the loaded drawable as the tab strip's background instead of placing
     * it in an ImageView.
     */
    SimpleTarget<GlideDrawable> simpleTarget = new SimpleTarget<GlideDrawable>() {
        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
            fragmentInforgmentTablayout.setBackground(resource);
        }
    };

    private Vibrator vib;

    @Subscribe
    public void onMessage(RedPointEventBus event) {
        // Replaces the stored badges; if the strip is not built yet, they are kept and applied
        // when initView calls showRedPoint.
        redPointInfos = event.getRedPoint();
        showRedPoint();
    }

    public void showRedPoint() {
        if (tabStripAdapter != null) {
            tabStripAdapter.setRedPointInfos(redPointInfos);
        }
    }

    /**
     * Needs the bound view, because mainViewpager is null before onCreateView; changing the page
     * also updates the strip through the page listener.
     */
    public void setViewpagerCount(int position) {
        currentItem = position;
        mainViewpager.setCurrentItem(position);
    }

    /**
     * Searches the current, possibly reordered titleList. For example, with tab ids [3, 7, 12] and
     * ifmId 7 it selects page 1; an unknown id changes nothing.
     */
    public void setViewpagerByIfmId(int ifmId) {
        if (titleList == null || titleList.size() == 0) {
            return;
        }

        for (int i = 0; i < titleList.size(); i++) {
            if (titleList.get(i).getIfm_id() == ifmId) {
                setViewpagerCount(i);
                return;
            }
        }
    }


    public void loadImage() {
        if (originalTabList == null || originalTabList.size() <= 0) {
            return;
        }
        // Takes the URL from the first argument tab, not from the first tab after reordering, so
        // the background stays the same after a drag.
        String imgUrl = originalTabList.get(0).getBgImgUrl();

        Glide.with(this).load(imgUrl).into(simpleTarget);
    }


}
