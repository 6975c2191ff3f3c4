/*
 * Shows a paged list of reports in a RecyclerView with pull-to-refresh and load-more. The list
 * comes from either the reports for the ifm item (type 1) or the current user's collection (any
 * other type). Arguments from newInstance are read in onCreate, and onCreateView inflates the
 * layout once and keeps it. loadData, once the views are bound, wires the adapter and listeners
 * and starts the first refresh. onRefresh and onLoadMore both go through getReports, which shares
 * mData, pageIndex and isRefresh with the network callbacks that fill the list. Red points are
 * consumed when the page becomes visible and compared on re-entry to decide whether to refresh.
 */
package com.eldavo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.weavey.loading.lib.LoadingLayout;
import com.eldavo.R;
import com.eldavo.activity.report.ReportDetailActivity;
import com.eldavo.adapt.RepoartAdapt;
import com.eldavo.base.BaseFragment;
import com.eldavo.bean.RedPointInfo;
import com.eldavo.bean.RepoartList;
import com.eldavo.bean.ReportInfoBean;
import com.eldavo.bean.ifmBean;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.db.entity.HistoryReport;
import com.eldavo.db.gen.HistoryReportDao;
import com.eldavo.db.manager.HistoryReportDaoManager;
import com.eldavo.event.RedPointEventBus;
import com.eldavo.event.ReportCollectionChangedEvent;
import com.eldavo.helper.RedPointManager;
import com.eldavo.utils.Information2HistoryUtils;
import com.eldavo.utils.NetUtils;
import com.eldavo.utils.ToastUtils;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener, OnDismissListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Source of type 1 reports and key for red-point bookkeeping; while it is null
     * isReadyForRequest is false, so no request is sent.
     */
    private ifmBean ifm;
    /**
     * Passed unchanged to the detail screen and to the collection-change request.
     */
    private int operationId;
    /**
     * Backing list shared with the adapter, which is given this same list in initViews; rows are
     * appended in place and shown after a notify call. A trailing entry named "End" marks that the
     * last page was reached.
     */
    private List<ReportInfoBean> mData = new ArrayList<>();
    private RepoartAdapt repoartAdapt;
    private View rootView;
    /**
     * Set by onRefresh and cleared when the response arrives or a request is abandoned; while set,
     * the request asks for page 1 and a success clears mData before adding rows.
     */
    private boolean isRefresh = false;
    private int pageSize = 10;
    /**
     * One-based number of the next page for load-more.
     */
    private int pageIndex = 1;
    /**
     * 1 selects the report list for ifm; any other value selects the user's collection, which also
     * opens details with collection data and reacts to collection-change events.
     */
    private int type;
    /**
     * Red-point data saved by the last consumeRedPoints, compared on re-entry by
     * refreshIfRedPointsChanged.
     */
    private List<RedPointInfo> redPointInfos;
    /**
     * Set when the page became visible before ifm was available; cleared by onMessage.
     */
    private Boolean redPointConsumePending = false;
    private HistoryReport historyReport;
    private HistoryReportDao historyReportDao;
    /**
     * Adapter row whose unfavourite action sheet is open; read when the sheet reports a choice.
     */
    private int pendingRemovalPosition;

    /**
     * Puts the three values in the argument Bundle so they are kept across fragment recreation;
     * onCreate reads them back under the same keys.
     */
    public static ReportListFragment newInstance(ifmBean ifm, int type, int operationId) {
        ReportListFragment fragment = new ReportListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ifm", ifm);
        bundle.putInt("type", type);
        bundle.putInt("operationId", operationId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults, leaving ifm null, so the fragment
        // never sends a request.
        if (arguments != null) {
            ifm = (ifmBean) arguments.getSerializable("ifm");
            type = arguments.getInt("type");
            operationId = arguments.getInt("operationId");

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view, its bindings, the DAO and the EventBus registration are created only on the
        // first call; later calls reuse rootView, so the fragment registers once and unregisters
        // in onDestroy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.content_news, null);
            ButterKnife.bind(this, rootView);
            historyReportDao = HistoryReportDaoManager.getInstance().getSession().getHistoryReportDao();
            EventBus.getDefault().register(this);
        }
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding again on every call keeps the three view fields pointing into the reused
        // rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Sends one page request for the list chosen by type, asking for page 1 while isRefresh is set
     * and for pageIndex otherwise. Every early exit clears the swipe indicators and isRefresh so a
     * later pull can start a new refresh.
     */
    private void getReports() {

        if (!isReadyForRequest()) {
            stopRefreshState();
            isRefresh = false;
            return;
        }
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
            stopRefreshState();
            isRefresh = false;
            return;
        }
        if (type == 1) {
            VollyApi.getRepoartList(isRefresh ? 1 : pageIndex, pageSize, ifm.getIfm_id(), new OnApiDataReceivedCallback() {
                @Override
                public void onResponse(ResponseResult responseData) {
                    // The response can arrive after the views are gone; this check stops the
                    // callback from touching them.
                    if (!isReadyForRequest()) {
                        return;
                    }
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                    // Only return code 10000 counts as success. The page index moves only here, to
                    // the page after the one loaded, so a failed page is asked for again.
                    if (responseData != null && responseData.getReturnCode() == 10000) {
                        // Example: a refresh succeeds and pageIndex becomes 2; two successful
                        // load-mores then fetch pages 2 and 3 and leave it at 4.
                        pageIndex = isRefresh ? 2 : pageIndex + 1;
                        if (isRefresh) {
                            mData.clear();
                            isRefresh = false;
                            loadingLayout.setStatus(LoadingLayout.Success);
                        }
                        RepoartList reportList = (RepoartList) responseData;
                        // An empty page still notifies the adapter so that a list just cleared by
                        // a refresh is redrawn.
                        if (reportList.returnData == null || reportList.returnData.isEmpty()) {
                            if (mData.size() == 0) {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                            repoartAdapt.notifyDataSetChanged();
                            return;
                        }
                        for (ReportInfoBean reportInfoBean : reportList.returnData) {
                            // Unnamed entries are dropped as in the collection list below.
                            if (reportInfoBean.getName() != null) {
                                mData.add(reportInfoBean);
                            }
                        }
                        // A page with fewer than 10 entries, counted before unnamed ones are
                        // dropped, is taken as the last: an "End" row is appended and load-more is
                        // turned off until the next refresh. Example: 7 entries arrive, so 7 rows
                        // plus End are shown.
                        if (mData.size() == 0) {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        } else if (reportList.returnData.size() < 10) {
                            ReportInfoBean reportInfoBean = new ReportInfoBean();
                            reportInfoBean.setName("End");
                            mData.add(reportInfoBean);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        }
                        repoartAdapt.notifyDataSetChanged();
                    } else {
                        // On failure the current rows are kept; a non-empty list gets a toast with
                        // the server message, or a fixed retry text when there is no response, and
                        // an empty list switches to the error view.
                        isRefresh = false;
                        if (mData.size() > 0) {
                            ToastUtils.showShortToast(getActivity(), responseData == null ? "加载失败，请重试" : responseData.getReturnMessage());
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }
                }
            });
        } else {

            // The collection list is keyed by the logged-in user's id, so without user info the
            // error view is shown instead of sending a request.
            if (UserInfoCache.getInstance().getUserInfo() == null) {
                stopRefreshState();
                isRefresh = false;
                loadingLayout.setStatus(LoadingLayout.Error);
                return;
            }

            // Same paging and result handling as the type 1 branch; only the request differs,
            // keyed by the user id instead of ifm.
            VollyApi.getCollectionRepoartList(isRefresh ? 1 : pageIndex, pageSize, UserInfoCache.getInstance().getUserInfo().getUserId(), new OnApiDataReceivedCallback() {
                @Override
                public void onResponse(ResponseResult responseData) {
                    if (!isReadyForRequest()) {
                        return;
                    }

                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);

                    if (responseData != null && responseData.getReturnCode() == 10000) {
                        pageIndex = isRefresh ? 2 : pageIndex + 1;
                        if (isRefresh) {
                            mData.clear();
                            isRefresh = false;
                            loadingLayout.setStatus(LoadingLayout.Success);
                        }
                        RepoartList reportList = (RepoartList) responseData;
                        if (reportList.returnData == null || reportList.returnData.isEmpty()) {
                            if (mData.size() == 0) {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                            repoartAdapt.notifyDataSetChanged();
                            return;
                        }
                        for (ReportInfoBean reportInfoBean : reportList.returnData) {
                            if (reportInfoBean.getName() != null) {
                                mData.add(reportInfoBean);
                            }

                        }
                        if (mData.size() == 0) {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        } else if (reportList.returnData.size() < 10) {
                            ReportInfoBean reportInfoBean = new ReportInfoBean();
                            reportInfoBean.setName("End");
                            mData.add(reportInfoBean);
                            swipeToLoadLayout.setLoadMoreEnabled(false);

                        }
                        repoartAdapt.notifyDataSetChanged();
                    } else {
                        isRefresh = false;
                        if (mData.size() > 0) {
                            ToastUtils.showShortToast(getActivity(), responseData == null ? "加载失败，请重试" : responseData.getReturnMessage());
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }
                }
            });
        }
    }

    /**
     * Creates the adapter over mData and attaches the click, refresh, load-more and scroll
     * listeners; loadData calls it each time it gets past its readiness check.
     */
    private void initViews(View view) {
        repoartAdapt = new RepoartAdapt(getActivity(), mData, "collect");
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        repoartAdapt.setOnItemClickLitener(new RepoartAdapt.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The "End" marker row, recognised by name, opens nothing and adds no history.
                if (!mData.get(position).getName().equals("End")) {
                    //去除重复添加历史
                    historyReport = historyReportDao.queryBuilder().where(HistoryReportDao.Properties.Id.eq(mData.get(position).getId())).unique();
                    // A report already in history is deleted and inserted again rather than
                    // updated, so it is stored as a new row; only a first visit redraws the
                    // clicked row.
                    if (historyReport == null) {
                        historyReportDao.insert(Information2HistoryUtils.Infor2HisRep(mData.get(position)));
                        repoartAdapt.notifyItemChanged(position);
                    } else {
                        historyReportDao.getDatabase().execSQL("DELETE FROM HISTORY_REPORT WHERE ID = ?", new Object[]{mData.get(position).getId()});
                        historyReportDao.insert(Information2HistoryUtils.Infor2HisRep(mData.get(position)));
                    }

                    // The report list opens the detail screen normally, while the collection list
                    // opens it through startWithCollection with "0" as an extra argument.
                    if (type == 1) {
                        ReportDetailActivity.start(getActivity(), mData.get(position), operationId);
                    } else {
                        ReportDetailActivity.startWithCollection(getActivity(), mData.get(position), operationId, "0");
                    }
                }
            }

            @Override
            public void onItemchildPinglun(View itemView, int position
            ) {
                // The answer comes back through this fragment's onItemClick(Object, int).
                // pendingRemovalPosition keeps the row so that callback knows which report to remove.
                new AlertView("您确定要取消收藏吗？", null, "取消", new String[]{"取消收藏"}, null, getActivity(), AlertView.Style.ActionSheet, ReportListFragment.this::onItemClick)
                        .show();
                pendingRemovalPosition = position;
            }
        });

        swipeTarget.setAdapter(repoartAdapt);

        // Looks the layout up again by the same id the binding used, then makes this fragment its
        // refresh and load-more listener.
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        swipeTarget.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 停止滚动且已到底部时触发加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }

            }
        });
        // Visibility arrived before ifm was set, so the pending consumeRedPoints runs now.
        if (redPointConsumePending) {
            consumeRedPoints();
        }
    }

    @Override
    public void onRefresh() {
        if (!isReadyForRequest()) {
            stopRefreshState();
            isRefresh = false;
            return;
        }

        // Set before getReports so that this request asks for page 1 and its success replaces the
        // list.
        isRefresh = true;
        // A refresh asks for page 1 and, only once that succeeds, goes on from page 2. It also
        // turns load-more back on after an "End" marker turned it off.
        if (getUserVisibleHint()) {
            consumeRedPoints();
        }
        swipeToLoadLayout.setLoadMoreEnabled(true);
        getReports();
    }

    @Override
    public void onLoadMore() {
        // Load-more does nothing while the list is empty, so the first page always comes from a
        // refresh.
        if (!isReadyForRequest() || mData.size() <= 0) {
            return;
        }

        getReports();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isReadyForRequest()) {
                refreshIfRedPointsChanged();
            }
            if (ifm != null) {
                consumeRedPoints();
            } else {
                // Without ifm the consumeRedPoints call is deferred through redPointConsumePending
                // to initViews or onMessage.
                redPointConsumePending = true;
            }
        } else {
            if (ifm != null) {
            }
        }
    }

    private void consumeRedPoints() {
        if (ifm == null) {
            return;
        }
        // The result is kept so refreshIfRedPointsChanged can compare against it when the page is
        // shown again.
        redPointInfos = RedPointManager.consumeCycleOnEnter(ifm);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Returns false and does nothing while the views are not bound; otherwise it sets up the
     * views, shows the loading state and starts the first refresh.
     */
    @Override
    public boolean loadData() {
        if (!isReadyForUi()) {
            return false;
        }

        initViews(rootView);
        loadingLayout.setStatus(LoadingLayout.Loading);
        loadingLayout.setEmptyImage(R.drawable.new_nodata);
        // Reloading from the error, empty or no-network view shows loading again and starts a
        // refresh from page 1.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                onRefresh();
            }
        });
        onRefresh();
        return true;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * No thread mode is given, so EventBus delivers this on the thread that posted the event.
     */
    @Subscribe
    public void onMessage(RedPointEventBus redPointEventBus) {
        // The deferred consumeRedPoints runs at most once per flag; the flag is cleared whether it
        // ran or not.
        if (redPointConsumePending) consumeRedPoints();
        redPointConsumePending = false;

    }

    /**
     * Asks RedPointManager whether, given the red points saved at the last consume, ifm and
     * visibleNumb, the list should be reloaded; if so a full refresh from page 1 starts.
     */
    public void refreshIfRedPointsChanged() {
        if (!isReadyForRequest()) {
            return;
        }

        if (RedPointManager.shouldRefreshCycleOnReentry(redPointInfos, ifm, visibleNumb)) {
            onRefresh();
        }
    }

    /**
     * Every method that touches the views checks this first: the fragment must be attached, and
     * rootView and all three bound views must exist.
     */
    private boolean isReadyForUi() {
        return rootView != null
                && isAdded()
                && getActivity() != null
                && swipeTarget != null
                && swipeToLoadLayout != null
                && loadingLayout != null;
    }

    /**
     * Also needs the adapter, which exists only after initViews, and ifm, which requests and red
     * points depend on.
     */
    private boolean isReadyForRequest() {
        return isReadyForUi()
                && repoartAdapt != null
                && ifm != null;
    }

    /**
     * Clears both swipe indicators; it does nothing before the layout is bound.
     */
    private void stopRefreshState() {
        if (swipeToLoadLayout == null) {
            return;
        }

        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }


    /**
     * Only the collection list reacts; the refreshing state is posted to the layout's message
     * queue, and the layout is checked again when the posted task runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportCollectionChanged(ReportCollectionChangedEvent event) {
        if (type != 1) {
            if (swipeToLoadLayout == null) {
                return;
            }

            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setRefreshing(true);
                    }
                }
            });
        }
    }

    @Override
    public void onDismiss(Object o) {

    }

    /**
     * Called by the unfavourite action sheet: position 0, the first entry of its button list,
     * sends the collection-change request for the row saved in pendingRemovalPosition, with the
     * report id and user id passed as strings and 0 as the third argument.
     */
    @Override
    public void onItemClick(Object o, int position) {
        if (position == 0) {
            VollyApi.ReportIsCollection("" + mData.get(pendingRemovalPosition).getId(), "" + mUser.getUserId(), 0, operationId, new OnApiDataReceivedCallback() {
                @Override
                public void onResponse(ResponseResult responseData) {
                    // The layout is set refreshing whatever the response contains.
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }
}
