/*
 * Shows monitored items split into categories, one category at a time, with a popup for picking
 * the category and a red-point badge on the picker. initIfm fetches the user's items through
 * VollyApi.getifms and groups them by category name. It drops groups whose first item has a fixed
 * category value, builds one InformationFragment per group and shows the current one in a child
 * container. categoryGroups, informationFragments and categoryRedStates are kept on the instance,
 * not the view, so onCreateView can show them again without a new request. Red-point state comes
 * from RedPointManager or from RedPointEventBus events, and MonitorTabSwitchEvent jumps to a given
 * category.
 */
package com.eldavo.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weavey.loading.lib.LoadingLayout;
import com.eldavo.R;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.activity.search.SearchActivity;
import com.eldavo.adapt.SelectPopupAdapt;
import com.eldavo.base.BaseFragment;
import com.eldavo.bean.RedPointInfo;
import com.eldavo.bean.RifmList;
import com.eldavo.bean.ifmBean;
import com.eldavo.event.MonitorTabSwitchEvent;
import com.eldavo.event.RedPointEventBus;
import com.eldavo.event.UserCenterEventBus;
import com.eldavo.helper.IfmGroupHelper;
import com.eldavo.helper.RedPointManager;
import com.eldavo.imageload.MImageLoader;
import com.eldavo.utils.NetUtils;
import com.eldavo.utils.ToastUtils;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MonitorFragment extends BaseFragment {

    private static final String TAG = "MonitorFragment";
    private Unbinder unbinder;

    /**
     * Index i in categoryGroups, informationFragments and categoryRedStates refers to the same
     * category. The list is final, so it is cleared and refilled rather than replaced, and
     * informationFragments must be rebuilt after each change to it.
     */
    private final List<List<ifmBean>> categoryGroups = new ArrayList<>();
    /**
     * Can be shorter than categoryGroups, for example after clearCategoryData or when a refresh
     * was skipped because the view was not ready, so readers check its size before indexing.
     */
    private final List<Boolean> categoryRedStates = new ArrayList<>();
    /**
     * Each fragment is added to the child manager only the first time showCategoryFragment shows
     * it; after that it is hidden and shown.
     */
    private final List<InformationFragment> informationFragments = new ArrayList<>();

    @BindView(R.id.fragment_monitor_iv_head)
    CircleImageView fragmentMonitorIvHead;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.fragment_monitor_tv_type)
    TextView fragmentMonitorTvType;
    @BindView(R.id.fragment_monitor_iv_type)
    ImageView fragmentMonitorIvType;
    /**
     * Recreated for each new view by initBadge and bound to typeSelectLayout.
     */
    private Badge badge;
    private View badgeSpaceView;

    private SelectPopupAdapt popupAdapter;
    private PopupWindow popupWindow;
    private RecyclerView popupRecyclerView;
    private LinearLayout typeSelectLayout;

    @BindView(R.id.fragment_monitor_loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.ll_search_content)
    LinearLayout llSearchContent;


    /**
     * Created once per instance and used only for the delayed page switch; onDestroyView clears
     * its pending callbacks.
     */
    private Handler handler;
    /**
     * Last known red points: onMessage sets it from an event, even when the view is not ready, and
     * refreshRedPointInfos overwrites it from RedPointManager.
     */
    private List<RedPointInfo> redPointInfos = new ArrayList<>();
    private int currentCategoryIndex = 0;
    /**
     * Row the popup adapter marks as selected; showCategoryFragment keeps it equal to
     * currentCategoryIndex.
     */
    private int selectedPopupIndex = 0;
    /**
     * Reset only by a 10000 answer. After a second 10010 it stays true, so a later 10010 goes
     * straight to the error state until a 10000 answer arrives.
     */
    private boolean hasRetriedAfterSessionRefresh = false;
    /**
     * Keeps a second request from starting while one is pending; every branch of the callback
     * clears it before returning.
     */
    private boolean isLoadingIfm = false;
    // Delay before jumping to the sensitive tab, so the shown fragment can settle first
    private static final long SENSITIVITY_SWITCH_DELAY_MS = 1000;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: views are bound first because each later step reads them, and the
        // content step needs loadingLayout and the header views.
        View view = inflater.inflate(R.layout.fragment_monitor, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViewReferences(view);
        ensureHandler();
        initViewState();
        registerEventBusIfNeeded();
        loadOrRestoreContent();
        return view;
    }

    private void initViewReferences(View view) {
        // These two views are found by hand rather than bound; initBadge and updateTypeHeader rely
        // on them being set first.
        typeSelectLayout = view.findViewById(R.id.fragment_monitor_ll_type_select);
        badgeSpaceView = view.findViewById(R.id.fragment_monitor_view_badge_space);
    }

    private void ensureHandler() {
        if (handler == null) {
            handler = new Handler();
        }
    }

    private void initViewState() {
        // mUser comes from BaseFragment; with no user the avatar is left unset, and initIfm later
        // shows the error state.
        if (mUser != null) {
            MImageLoader.displayImage(mUser.getGroupimage(), fragmentMonitorIvHead);
        }
        initBadge();
        // With kept categories this shows the previous name at once, before the content is shown
        // again.
        updateTypeHeader(currentCategoryIndex);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initIfm();
            }
        });
        // Popup references are dropped, so the next showTypePopupWindow builds a new popup instead
        // of reusing the one from the previous view.
        popupWindow = null;
        popupAdapter = null;
        popupRecyclerView = null;
    }

    private boolean hasLoadedCategoryData() {
        return !categoryGroups.isEmpty() && !informationFragments.isEmpty();
    }

    /**
     * The current index must point to a non-empty group that has a fragment, so a group list that
     * was replaced and is now shorter does not pass.
     */
    private boolean hasUsableCategoryContent() {
        return hasLoadedCategoryData()
                && isCategoryPositionValid(currentCategoryIndex)
                && getInformationFragment(currentCategoryIndex) != null;
    }

    /**
     * Three cases: kept data with a usable index shows it; kept data with a bad index falls back
     * to 0, for example index 2 with only 2 groups; no kept data asks the server. If group 0 is
     * also unusable, the retry screen is shown.
     */
    private void loadOrRestoreContent() {
        if (hasUsableCategoryContent()) {
            showCategoryFragment(currentCategoryIndex);
        } else if (hasLoadedCategoryData()) {
            currentCategoryIndex = 0;
            selectedPopupIndex = 0;
            if (hasUsableCategoryContent()) {
                showCategoryFragment(currentCategoryIndex);
            } else {
                loadingLayout.setErrorText("栏目加载失败，请重试");
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        } else {
            initIfm();
        }
    }

    private void initBadge() {
        // The badge is attached to the type picker; updateTypeHeader shows it with empty text when
        // the current category has a red point and sets number 0 when it has none.
        badge = new QBadgeView(getActivity()).bindTarget(typeSelectLayout)
                .setShowShadow(false)
                .setBadgeNumber(0)
                .setBadgeGravity(Gravity.START | Gravity.CENTER_VERTICAL)
                .setBadgePadding(4, true);
    }

    private void registerEventBusIfNeeded() {
        // onCreateView runs again each time the view is rebuilt, while unregistering happens only
        // in onDestroy, so registering twice is avoided here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initIfm() {
        // A call during a pending request, such as a reload tap, is ignored rather than queued.
        if (isLoadingIfm) {
            return;
        }
        if (mUser == null) {
            // Kept data is cleared on these early exits, so the next onCreateView asks the server
            // again instead of showing stale categories.
            clearCategoryData();
            updateTypeHeader(0);
            loadingLayout.setErrorText("栏目加载失败，请重试");
            loadingLayout.setStatus(LoadingLayout.Error);
            return;
        }
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            clearCategoryData();
            loadingLayout.setStatus(LoadingLayout.No_Network);
            return;
        }
        loadingLayout.setErrorText("栏目加载失败，请重试");
        loadingLayout.setStatus(LoadingLayout.Loading);
        isLoadingIfm = true;

        VollyApi.getifms(mUser.getUserAccount(), new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult response) {
                // An answer that comes after the view was destroyed has no views to fill and is
                // dropped; the next onCreateView shows what is kept or asks again.
                if (!isReadyForUi()) {
                    isLoadingIfm = false;
                    return;
                }
                // Before retrying, isLoadingIfm is cleared, otherwise the nested initIfm would
                // return at its first check.
                if (response.getReturnCode() == 10010) {
                    // Retry once; a second 10010 shows the error state
                    if (!hasRetriedAfterSessionRefresh) {
                        hasRetriedAfterSessionRefresh = true;
                        isLoadingIfm = false;
                        initIfm();
                    } else {
                        isLoadingIfm = false;
                        clearCategoryData();
                        updateTypeHeader(0);
                        loadingLayout.setErrorText("栏目加载失败，请重试");
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                } else if (response.getReturnCode() == 10000) {
                    hasRetriedAfterSessionRefresh = false;
                    // The callback type is ResponseResult, and a 10000 answer is cast to RifmList
                    // to reach its list.
                    RifmList data = (RifmList) response;
                    if(data == null || data.returnData == null || data.returnData.isEmpty()){
                        isLoadingIfm = false;
                        clearCategoryData();
                        updateTypeHeader(0);
                        loadingLayout.setErrorText("暂无监测栏目，请重试");
                        loadingLayout.setStatus(LoadingLayout.Error);
                        return;
                    }
                    for (int i = 0; i < data.returnData.size(); i++) {
                        ifmBean info = data.returnData.get(i);
                        if(info != null){
                            // Items with no category name get a fixed name, so groupBy never sees
                            // a null key and all such items end up in one group.
                            if(info.getIfm_categoryName() == null){
                                info.setIfm_categoryName("监测");
                            }
                        }
                    }
                    // Items are grouped by display name; IfmGroupHelper decides the order of the
                    // groups.
                    List<List<ifmBean>> groups = IfmGroupHelper.groupBy(
                            data.returnData,  new IfmGroupHelper.KeyProvider<ifmBean, String>() {
                        @Override
                        public String getKey(ifmBean item) {
                            return item.getIfm_categoryName();
                        }
                    });
                    categoryGroups.clear();
                    categoryGroups.addAll(groups);
                    // Removal comes before the fragments are built, so fragment index i still
                    // matches group index i.
                    removeVideoCategories();
                    if (categoryGroups.isEmpty()) {
                        isLoadingIfm = false;
                        clearCategoryData();
                        updateTypeHeader(0);
                        loadingLayout.setErrorText("暂无监测栏目，请重试");
                        loadingLayout.setStatus(LoadingLayout.Error);
                        return;
                    }
                    buildInformationFragments();
                    // Red states are computed before the fragment is shown, so the header badge is
                    // right on first display.
                    refreshRedPointInfos();
                    // A valid earlier index survives a reload; for example, with 4 groups, index 2
                    // stays 2, and with 2 groups, index 3 resets to 0.
                    if (!isCategoryPositionValid(currentCategoryIndex)) {
                        currentCategoryIndex = 0;
                        selectedPopupIndex = 0;
                    }
                    loadingLayout.setStatus(LoadingLayout.Success);
                    showCategoryFragment(currentCategoryIndex);
                    isLoadingIfm = false;
                } else if (response.getReturnCode() == 10007) {
                    isLoadingIfm = false;
                    // Only opens the login screen with the server's message; kept categories and
                    // the loading status are left as they were.
                    LoginActivity.startWithMessage(getActivity(), response.getReturnMessage());
                } else {
                    // For any other code, the server's message appears in the error layout and as
                    // a toast; the layout's reload action calls initIfm again.
                    isLoadingIfm = false;
                    clearCategoryData();
                    loadingLayout.setErrorText(response.getReturnMessage());
                    loadingLayout.setStatus(LoadingLayout.Error);
                    ToastUtils.showShortToast(getActivity(), response.getReturnMessage());
                }
            }

        });
    }

    private void clearCategoryData() {
        categoryGroups.clear();
        informationFragments.clear();
        categoryRedStates.clear();
    }

    private void removeVideoCategories() {
        // Walks backward so that removing i does not shift groups not yet checked; for example, in
        // [A, V, B], V at 1 is removed after B at 2 was already checked. Only the first item's
        // ifm_category is tested.
        for (int i = categoryGroups.size() - 1; i >= 0; i--) {
            if (!categoryGroups.get(i).isEmpty()
                    && "视频".equals(categoryGroups.get(i).get(0).getIfm_category())) {
                categoryGroups.remove(i);
            }
        }
    }

    /**
     * Creates a new fragment for each group on every successful load, replacing the references
     * from the previous load.
     */
    private void buildInformationFragments() {
        informationFragments.clear();
        for (int i = 0; i < categoryGroups.size(); i++) {
            informationFragments.add(InformationFragment.newInstance(categoryGroups.get(i)));
        }
    }

    private void updateTypeHeader(int position) {
        // An invalid position, including any position when there are no groups, blanks the name
        // and hides both red-point views.
        if (!isCategoryPositionValid(position)) {
            fragmentMonitorTvType.setText("");
            if (badgeSpaceView != null) {
                badgeSpaceView.setVisibility(View.GONE);
            }
            if (badge != null) {
                badge.setBadgeNumber(0);
            }
            return;
        }

        fragmentMonitorTvType.setText(getCategoryName(position));
        // Out-of-range indexes count as no red point; for example, right after clearCategoryData
        // the list is empty, so hasRed is false.
        boolean hasRed = position < categoryRedStates.size() && categoryRedStates.get(position);
        if (badgeSpaceView != null) {
            badgeSpaceView.setVisibility(hasRed ? View.VISIBLE : View.GONE);
        }
        if (badge == null) {
            return;
        }
        if (hasRed) {
            badge.setBadgeText("");
        } else {
            badge.setBadgeNumber(0);
        }
    }

    /**
     * Empty groups are rejected because the name and type are read from the group's first item.
     */
    private boolean isCategoryPositionValid(int position) {
        return position >= 0
                && position < categoryGroups.size()
                && !categoryGroups.get(position).isEmpty();
    }

    private String getCategoryName(int position) {
        if (!isCategoryPositionValid(position)) {
            return "";
        }
        return categoryGroups.get(position).get(0).getIfm_categoryName();
    }

    private InformationFragment getInformationFragment(int position) {
        // Also bounded by the fragment list, which is filled separately and can lag behind the
        // groups.
        if (!isCategoryPositionValid(position) || position >= informationFragments.size()) {
            return null;
        }
        return informationFragments.get(position);
    }

    private boolean isGubaCategory(int position) {
        // Compares the display name with a fixed string; the resulting type is set again on every
        // show.
        return isCategoryPositionValid(position) && "股吧".equals(getCategoryName(position));
    }

    private void applyGubaType(InformationFragment fragment, int position) {
        fragment.setContentType(isGubaCategory(position) ? "guba" : "other");
    }

    private void showCategoryFragment(int position) {
        InformationFragment fragment = getInformationFragment(position);
        // Guarded with isAdded because getChildFragmentManager throws when the fragment is not
        // attached.
        FragmentManager fm = isAdded() ? getChildFragmentManager() : null;
        // The categories are nested in this fragment's own manager, so their views go and come
        // back with its view; a detached fragment has none. Either case falls back to the retry
        // screen.
        if (fragment == null || fm == null) {
            Log.w(TAG, "showCategoryFragment failed, showing retry. position=" + position);
            loadingLayout.setErrorText("栏目加载失败，请重试");
            loadingLayout.setStatus(LoadingLayout.Error);
            return;
        }

        // Indexes change only after the checks pass, so a failed show leaves the previous
        // selection in place.
        currentCategoryIndex = position;
        selectedPopupIndex = position;
        loadingLayout.setStatus(LoadingLayout.Success);
        updateTypeHeader(position);
        applyGubaType(fragment, position);

        // Hides every added sibling, then shows or adds the target, so only one category is
        // visible. commitAllowingStateLoss lets this run after state is saved, for example from an
        // event while paused, at the cost that the change may not be restored.
        FragmentTransaction ft = fm.beginTransaction();
        for (InformationFragment item : informationFragments) {
            if (item != null && item.isAdded()) {
                ft.hide(item);
            }
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.fragment_monitor_fl_content, fragment);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending delayed page switch, so it cannot touch a category fragment after this
        // view is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (unbinder != null) {
            // Unbinding nulls the bound views, which is what makes isReadyForUi false for answers
            // and events that arrive later.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isReadyForUi()) {
            return;
        }
        // Existing groups only need fresh red points. With no groups, the status initIfm set (no
        // network, the server's message, no columns) stays as it is.
        if (hasAnyNonEmptyGroup()) {
            refreshRedPointInfos();
        }
    }

    @OnClick(R.id.fragment_monitor_ll_type_select)
    public void onTypeClicked() {
        // A list holding only empty groups counts as no categories, matching the filter in
        // showTypePopupWindow.
        if (categoryGroups.isEmpty() || !hasAnyNonEmptyGroup()) {
            ToastUtils.showShortToast(getActivity(), "暂无监测栏目");
            return;
        }
        showTypePopupWindow(typeSelectLayout, categoryGroups);
        Log.d(TAG, "onTypeClicked: " + getCategoryName(currentCategoryIndex));
    }

    private boolean hasAnyNonEmptyGroup() {
        for (List<ifmBean> group : categoryGroups) {
            if (group != null && !group.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void showTypePopupWindow(View anchorView, List<List<ifmBean>> groups) {
        // Empty groups are left out of the popup, and a list that ends up empty shows nothing.
        List<List<ifmBean>> popupGroups = new ArrayList<>();
        if (groups != null) {
            for (List<ifmBean> group : groups) {
                if (group != null && !group.isEmpty()) {
                    popupGroups.add(group);
                }
            }
        }
        if (popupGroups.isEmpty()) {
            return;
        }

        // Built once per view. The fourth constructor argument makes it focusable, so outside
        // touches and back dismiss it; the background drawable is what older platform versions
        // need for that to work.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_monitor_select_type, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupRecyclerView = contentView.findViewById(R.id.popup_monitor_recycler);
            popupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            popupWindow.setTouchable(true);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets every touch go on to the popup's normal handling.
                    return false;
                }
            });
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupDismissListener());
        }

        // A new adapter each time picks up the current selectedPopupIndex and red states; a row
        // click passes its position straight to showCategoryFragment.
        popupAdapter = new SelectPopupAdapt(popupGroups, getActivity(), selectedPopupIndex, categoryRedStates);
        popupRecyclerView.setAdapter(popupAdapter);
        popupAdapter.setOnItemClickLitener(new SelectPopupAdapt.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                showCategoryFragment(position);
                popupWindow.dismiss();
            }
        });

        // Dims the whole activity window to half and flips the arrow over 500 ms;
        // PopupDismissListener undoes both.
        backgroundAlpha(0.5f);
        popupWindow.showAsDropDown(toolbar, 6, 0);
        fragmentMonitorIvType.animate().setDuration(500).rotationX(180).start();
    }

    @OnClick({R.id.fragment_monitor_iv_head, R.id.fragment_monitor_iv_searvh, R.id.ll_search_content})
    public void onViewClicked(View view) {
        // The avatar only posts an event for whoever opens the user center; both search views open
        // the same screen.
        switch (view.getId()) {
            case R.id.fragment_monitor_iv_head:
                EventBus.getDefault().post(UserCenterEventBus.openUserCenter());
                break;
            case R.id.ll_search_content:
            case R.id.fragment_monitor_iv_searvh:
                SearchActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just this fragment, and needs an
        // attached activity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Matches registerEventBusIfNeeded; until this runs, events still arrive while the view is
        // gone, and the handlers check isReadyForUi.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread. The list is stored
     * first, so it is not lost when the view is not ready.
     */
    @Subscribe
    public void onMessage(RedPointEventBus event) {
        redPointInfos = event.getRedPoint();
        if (!isReadyForUi()) {
            return;
        }
        refreshCategoryRedStates();
    }

    private void refreshRedPointInfos() {
        redPointInfos = RedPointManager.getCurrentRedPoints();
        refreshCategoryRedStates();
    }

    private void refreshCategoryRedStates() {
        // Skipped without a view, which leaves categoryRedStates as it was; updateTypeHeader's
        // size check covers any mismatch that results.
        if (!isReadyForUi()) {
            return;
        }
        categoryRedStates.clear();
        // One flag per group, so after this runs the list is the same length as categoryGroups and
        // in the same order.
        for (int i = 0; i < categoryGroups.size(); i++) {
            categoryRedStates.add(hasCategoryRedPoint(categoryGroups.get(i)));
        }
        updateTypeHeader(currentCategoryIndex);
    }

    private boolean hasCategoryRedPoint(List<ifmBean> group) {
        return RedPointManager.hasMonitorCategoryRedPoint(redPointInfos, group);
    }

    private boolean containsRedPointInfo(int ifmId) {
        return RedPointManager.hasMonitorTabRedPoint(redPointInfos, ifmId);
    }

    /**
     * Returns {groupIndex, ifm_id} for the first item whose ifm_isSensitivity is 1, scanning
     * groups and items in order, or null if there is none. For example, [[a, b], [c]] with only c
     * marked gives {1, c's id}.
     */
    private int[] findSensitivityTarget() {
        for (int i = 0; i < categoryGroups.size(); i++) {
            for (int j = 0; j < categoryGroups.get(i).size(); j++) {
                ifmBean item = categoryGroups.get(i).get(j);
                if (item.getIfm_isSensitivity() == 1) {
                    return new int[]{i, item.getIfm_id()};
                }
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSensitivitySwitchEvent(MonitorTabSwitchEvent event) {
        if (!isReadyForUi()) {
            return;
        }
        if (event.isSensitivityTarget()) {
            int[] target = findSensitivityTarget();
            if (target == null) {
                return;
            }
            // Checked before switching, so a group without a fragment leaves the current category
            // shown.
            final InformationFragment fragment = getInformationFragment(target[0]);
            if (fragment == null) {
                return;
            }
            showCategoryFragment(target[0]);
            final int targetIfmId = target[1];
            // The fragment was captured above, so the delayed call still reaches it even if the
            // category changes meanwhile; onDestroyView removes it if the view goes first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.setViewpagerByIfmId(targetIfmId);
                }
            }, SENSITIVITY_SWITCH_DELAY_MS);
        } else {
            // Any other event goes to the first category and sets its pager to page 0 right away,
            // with no delay.
            InformationFragment fragment = getInformationFragment(0);
            if (fragment == null) {
                return;
            }
            showCategoryFragment(0);
            fragment.setViewpagerCount(0);
        }
    }

    private boolean isReadyForUi() {
        // Checks attachment, the activity and the views that bound code and initViewReferences
        // set, since callbacks and events can arrive after onDestroyView.
        return isAdded()
                && getActivity() != null
                && fragmentMonitorTvType != null
                && fragmentMonitorIvType != null
                && fragmentMonitorIvHead != null
                && loadingLayout != null
                && typeSelectLayout != null;
    }

    @Override
    public boolean loadData() {
        return true;
    }

    /**
     * Inner, not static, so it reaches the arrow view and backgroundAlpha; it runs for every
     * dismissal, whether from a row click or an outside touch.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            fragmentMonitorIvType.animate().setDuration(500).rotationX(0).start();
            backgroundAlpha(1f);
        }
    }
}
