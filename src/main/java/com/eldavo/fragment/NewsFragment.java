/*
 * Shows one paged news list for a single ifm category inside a swipe-to-refresh layout, with a
 * loading overlay for network, error and empty states. Loading starts from setUserVisibleHint,
 * onResume or loadData through startInitialLoadIfNeeded, which calls onRefresh. Both onRefresh and
 * onLoadMore go through getInformations, which asks VollyApi for a page by a timestamp cursor and
 * rewrites the shared mData list that NewsAdapt displays. Flags such as isRequesting,
 * hasLoadedOnce and lastLoadInterrupted carry state between these calls, so a load cut short
 * before the views exist is retried later, and ensureNotBlank keeps an empty list from showing
 * nothing. Tapping an item opens a detail screen and records it in the HistoryNews table, and
 * red-point data from RedPointManager is consumed on entry and can trigger a refresh on re-entry.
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
import com.weavey.loading.lib.LoadingLayout;
import com.eldavo.R;
import com.eldavo.activity.news.MangguoTvnewsActvity;
import com.eldavo.activity.news.NewsDetailActivity;
import com.eldavo.adapt.NewsAdapt;
import com.eldavo.base.BaseFragment;
import com.eldavo.bean.InformationBean;
import com.eldavo.bean.RInformationList;
import com.eldavo.bean.RedPointInfo;
import com.eldavo.bean.ifmBean;
import com.eldavo.db.entity.HistoryNews;
import com.eldavo.db.gen.HistoryNewsDao;
import com.eldavo.db.manager.HistoryNewsDaoManager;
import com.eldavo.event.NewsDisplayStyleChangedEvent;
import com.eldavo.event.RedPointEventBus;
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

/**
 * Acts as its own refresh and load-more listener; initViews wires both to swipeToLoadLayout.
 */
public class NewsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Shared with NewsAdapt, which displays this same list, so every change here must be followed
     * by a notify call; besides real articles it may end in one sentinel entry whose article type
     * is "Empty" or "End".
     */
    private List<InformationBean> mData = new ArrayList<>();
    private NewsAdapt newsAdapt;
    private boolean isRefresh = false;
    /**
     * Set when the page becomes visible before ifm is known; the next RedPointEventBus event then
     * performs the deferred consume.
     */
    private boolean redPointConsumePending = false;
    /**
     * Inflated once and reused when the fragment's view is recreated, so the list, adapter and
     * event registration outlive a single view.
     */
    private View rootView;
    private ifmBean ifm;
    private HistoryNews historyNews;
    private HistoryNewsDao historyNewsDao;
    private String gubatype;
    /**
     * True from the start of a request until its callback runs; startInitialLoadIfNeeded and
     * ensureNotBlank use it to avoid firing a second request.
     */
    private boolean isRequesting = false;
    private boolean hasLoadedOnce = false;
    /**
     * Set when a load was skipped because the views or adapter were not ready, so
     * startInitialLoadIfNeeded knows the load is still owed.
     */
    private boolean lastLoadInterrupted = false;
    /**
     * Becomes true once any status has been pushed to loadingLayout; ensureNotBlank forces the
     * error state only while this is still false.
     */
    private boolean hasVisibleLoadState = false;
    /**
     * Result of the last consumeIfmOnEnter call, compared in refreshIfRedPointsChanged on the next
     * entry.
     */
    private List<RedPointInfo> redPointInfos;

    /**
     * The values go through the arguments Bundle so that onCreate can read ifm and gubatype back
     * when the system recreates the fragment.
     */
    public static NewsFragment newInstance(ifmBean ifm,String gubatype) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putSerializable("ifm", ifm);
        args.putString("gubatype", gubatype);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ifm = (ifmBean) getArguments().getSerializable("ifm");
            gubatype = getArguments().getString("gubatype");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, registers with EventBus and looks up the DAO; registering
        // the same subscriber again would make EventBus throw.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.content_news, null);
            EventBus.getDefault().register(this);
            ButterKnife.bind(this, rootView);
            historyNewsDao = HistoryNewsDaoManager.getInstance().getSession().getHistoryNewsDao();
        }
        // A reused view may still be attached to its previous container, and a View can have only
        // one parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * A null cursor requests the newest page and replaces mData; otherwise the string is the sort
     * timestamp of the last shown article and the answer is appended.
     */
    private void getInformations(String last) {
        // Views or adapter are not ready: the request is dropped but marked interrupted so a later
        // startInitialLoadIfNeeded retries it.
        if (!isReadyForRequest()) {
            isRequesting = false;
            lastLoadInterrupted = true;
            isRefresh = false;
            stopRefreshState();
            return;
        }
        isRequesting = true;
        lastLoadInterrupted = false;
        // With nothing real on screen the full-page no-network state replaces the list; otherwise
        // a toast keeps the existing articles visible.
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            isRequesting = false;
            isRefresh = false;
            stopRefreshState();
            if (hasRealContent()) {
                ToastUtils.showShortToast(getActivity(), "网络不可用，请稍后重试");
            } else {
                showLoadingStatus(LoadingLayout.No_Network);
            }
            return;
        }
        VollyApi.getInformationList(ifm.getIfm_id(), last, new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                isRequesting = false;
                hasLoadedOnce = true;
                stopRefreshState();
                // Only return code 10000 counts as success; a null result or any other code shows
                // the message as a toast or as the error page, chosen by the same real-content
                // rule.
                if (result == null || result.getReturnCode() != 10000) {
                    isRefresh = false;
                    if (hasRealContent()) {
                        ToastUtils.showShortToast(getActivity(), result == null ? "加载失败，请重试" : result.getReturnMessage());
                    } else {
                        loadingLayout.setErrorText(result == null ? "加载失败，请重试" : result.getReturnMessage());
                        showLoadingStatus(LoadingLayout.Error);
                    }
                } else {
                    // The cast relies on getInformationList answering with an RInformationList
                    // whenever the code is 10000.
                    RInformationList rInformationList = (RInformationList) result;
                    // An empty page is not an error: handleNoReturnData chooses between a toast
                    // and the empty placeholder.
                    if (rInformationList.returnData == null || rInformationList.returnData.isEmpty()) {
                        handleNoReturnData(last);
                        newsAdapt.notifyDataSetChanged();
                        ensureNotBlank();
                        return;
                    }
                    // Clearing happens here, after success, so a failed refresh never leaves the
                    // list empty. The answer's own request decides, as a load-more still under
                    // way when a refresh starts answers with isRefresh set.
                    if (last == null) {
                        mData.clear();
                        isRefresh = false;
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                        showLoadingStatus(LoadingLayout.Success);
                    }
                    // guba items lose their url, and both guba and 视频 items take the category as
                    // article type, which onItemClick checks to pick the video screen.
                    for (InformationBean i : rInformationList.returnData) {
                        if (gubatype.equals("guba")) {
                            i.setUrl(null);
                            i.setArticleType(gubatype);
                        } else if (gubatype.equals("视频")) {
                            i.setArticleType(gubatype);
                        }

                        mData.add(i);
                    }
                    if (mData.size() == 0) {
                        showEmptyContent();
                    } else if (rInformationList.returnData.size() < 10) {
                        showLoadEnd();
                    }
                    newsAdapt.notifyDataSetChanged();
                }
                // Runs after both branches so that a failure leaving mData empty still ends in a
                // visible state.
                ensureNotBlank();
            }
        });
    }

    /**
     * Replaces the list with a single Empty sentinel for the adapter to show as a placeholder, and
     * turns load-more off because there is no article to take a cursor from.
     */
    private void showEmptyContent() {
        mData.clear();
        InformationBean i = new InformationBean();
        i.setArticleType("Empty");
        mData.add(i);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        showLoadingStatus(LoadingLayout.Success);
    }

    /**
     * Appends at most one trailing sentinel: if the list already ends in End or Empty it only
     * disables load-more, so repeated short pages never stack markers.
     */
    private void showLoadEnd() {
        if (!mData.isEmpty()) {
            if ("End".equals(mData.get(mData.size() - 1).getArticleType())) {
                swipeToLoadLayout.setLoadMoreEnabled(false);
                return;
            }
            if ("Empty".equals(mData.get(mData.size() - 1).getArticleType())) {
                swipeToLoadLayout.setLoadMoreEnabled(false);
                return;
            }
        }
        InformationBean i = new InformationBean();
        i.setArticleType("End");
        mData.add(i);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        showLoadingStatus(LoadingLayout.Success);
    }

    /**
     * After an empty refresh with articles already shown, old sentinels are dropped and load-more
     * reopened; with nothing shown, the Empty placeholder appears. After an empty load-more,
     * load-more stays enabled and only a toast is shown.
     */
    private void handleNoReturnData(String last) {
        isRefresh = false;
        if (last == null) {
            if (hasRealContent()) {
                removeStatusArticles();
                swipeToLoadLayout.setLoadMoreEnabled(true);
                showLoadingStatus(LoadingLayout.Success);
                ToastUtils.showShortToast(getActivity(), "暂无新数据");
            } else {
                showEmptyContent();
            }
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(true);
            showLoadingStatus(LoadingLayout.Success);
            ToastUtils.showShortToast(getActivity(), "暂无更多数据");
        }
    }

    /**
     * True as soon as one non-null entry is not an Empty or End sentinel; callers use it to choose
     * between a toast and a full-page state.
     */
    private boolean hasRealContent() {
        for (InformationBean article : mData) {
            if (article != null && !isStatusArticle(article.getArticleType())) {
                return true;
            }
        }
        return false;
    }

    private boolean isStatusArticle(String articleType) {
        return "Empty".equals(articleType) || "End".equals(articleType);
    }

    private void removeStatusArticles() {
        // Walks backwards so that removing by index does not shift entries still to be checked.
        for (int i = mData.size() - 1; i >= 0; i--) {
            InformationBean article = mData.get(i);
            if (article == null || isStatusArticle(article.getArticleType())) {
                mData.remove(i);
            }
        }
    }

    /**
     * Builds the adapter over the shared mData list and wires the click, refresh and load-more
     * listeners; loadData calls it on every successful run, each time creating a new adapter.
     */
    private void initViews(View v) {
        newsAdapt = new NewsAdapt(getActivity(), mData, "ordinary");
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsAdapt.setOnItemClickLitener(new NewsAdapt.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // Skips stale positions and the sentinel entries, which are not articles.
                if (position < 0 || position >= mData.size()) {
                    return;
                }
                InformationBean informationBean = mData.get(position);
                if (informationBean == null || isStatusArticle(informationBean.getArticleType())) {
                    return;
                }
                // Video items open their own screen and return before the history step.
                if ("视频".equals(informationBean.getArticleType())) {
                    MangguoTvnewsActvity.start(getActivity(), informationBean, "1");
                    return;
                }

                NewsDetailActivity.start(getActivity(), informationBean, "1");
                // History keeps one row per article id: an existing row is deleted and a fresh one
                // inserted, and only a first visit notifies the adapter to redraw that item.
                historyNews = historyNewsDao.queryBuilder().where(HistoryNewsDao.Properties.ArticleId.eq(informationBean.getArticleId())).unique();
                if (historyNews == null) {
                    historyNewsDao.insert(Information2HistoryUtils.Infor2His(informationBean));
                    newsAdapt.notifyItemChanged(position);
                } else {
                    //先清空，在添加
                    String sql = "DELETE FROM HISTORY_NEWS WHERE ARTICLE_ID = ?";
                    historyNewsDao.getDatabase().execSQL(sql, new Object[]{informationBean.getArticleId()});
                    historyNewsDao.insert(Information2HistoryUtils.Infor2His(informationBean));
                }
            }


            // Records history the same way as onItemClick, with no video check, and only then
            // opens the detail screen through startPinglun.
            @Override
            public void onItemchildPinglun(View view, int position) {
                if (position < 0 || position >= mData.size()) {
                    return;
                }
                InformationBean informationBean = mData.get(position);
                if (informationBean == null || isStatusArticle(informationBean.getArticleType())) {
                    return;
                }
                historyNews = historyNewsDao.queryBuilder().where(HistoryNewsDao.Properties.ArticleId.eq(informationBean.getArticleId())).unique();
                if (historyNews == null) {
                    historyNewsDao.insert(Information2HistoryUtils.Infor2His(informationBean));
                    newsAdapt.notifyItemChanged(position);
                } else {
                    //先清空，在添加
                    String sql = "DELETE FROM HISTORY_NEWS WHERE ARTICLE_ID = ?";
                    historyNewsDao.getDatabase().execSQL(sql, new Object[]{informationBean.getArticleId()});
                    historyNewsDao.insert(Information2HistoryUtils.Infor2His(informationBean));
                }
                NewsDetailActivity.startPinglun(getActivity(), informationBean, "1", "0");
            }
        });
        swipeTarget.setAdapter(newsAdapt);

        swipeToLoadLayout = v.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeTarget.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ViewCompat.canScrollVertically(recyclerView, 1);
                }
            }
        });
    }

    /**
     * Bound views exist only after onCreateView, and the fragment must still be attached, because
     * callbacks can arrive after it has left its activity.
     */
    private boolean isReadyForUi() {
        return rootView != null && loadingLayout != null && swipeToLoadLayout != null && isAdded() && getActivity() != null;
    }

    /**
     * A request also needs the adapter, which exists only after loadData has run initViews.
     */
    private boolean isReadyForRequest() {
        return isReadyForUi() && newsAdapt != null;
    }

    /**
     * Clears both spinners, because the same callback ends refreshes and load-mores alike.
     */
    private void stopRefreshState() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    private void showLoadingStatus(int status) {
        if (loadingLayout != null) {
            hasVisibleLoadState = true;
            loadingLayout.setStatus(status);
        }
    }

    /**
     * Starts a refresh only for an empty list that has never loaded or whose last attempt was
     * skipped; a request already in flight just shows Loading, so repeated visibility calls do not
     * send duplicate requests.
     */
    private void startInitialLoadIfNeeded() {
        if (!isReadyForRequest()) {
            lastLoadInterrupted = true;
            return;
        }
        if (isRequesting) {
            showLoadingStatus(LoadingLayout.Loading);
            return;
        }
        if (mData.isEmpty() && (!hasLoadedOnce || lastLoadInterrupted)) {
            showLoadingStatus(LoadingLayout.Loading);
            onRefresh();
        } else {
            ensureNotBlank();
        }
    }

    /**
     * For an empty list, shows Loading while a request runs or a load is still owed, and shows
     * Error only if no state has ever been shown.
     */
    private void ensureNotBlank() {
        if (!isReadyForRequest() || !mData.isEmpty()) {
            return;
        }
        if (isRequesting) {
            showLoadingStatus(LoadingLayout.Loading);
        } else if (lastLoadInterrupted || !hasLoadedOnce) {
            showLoadingStatus(LoadingLayout.Loading);
        } else if (!hasVisibleLoadState) {
            loadingLayout.setErrorText("加载失败，请重试");
            showLoadingStatus(LoadingLayout.Error);
        }
    }


    @Override
    public void onRefresh() {
        if (!isReadyForRequest()) {
            lastLoadInterrupted = true;
            stopRefreshState();
            return;
        }
        // Marks a refresh under way; its answer (requested with no cursor) replaces mData instead
        // of appending to it.
        isRefresh = true;
        // Red points are consumed here only when the refresh happens on the visible page.
        if (getUserVisibleHint() == true) {
            consumeRedPoints();
        }
        // Load-more is reopened and sentinels are dropped before the request, so a refresh after
        // reaching End can page again.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        if (hasRealContent()) {
            removeStatusArticles();
            newsAdapt.notifyDataSetChanged();
        }
        getInformations(null);
    }

    @Override
    public void onLoadMore() {
        // Uses the last article's sort timestamp as the cursor; when the list ends in a sentinel
        // there is nothing left to page, so no request is made.
        if (isReadyForRequest() && mData.size() > 0) {
            if (!isStatusArticle(mData.get(mData.size() - 1).getArticleType())) {
                getInformations(mData.get(mData.size() - 1).getSort_timestamp() + "");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser == true) {
            startInitialLoadIfNeeded();
            // Runs before consumeRedPoints, so the refresh decision uses the red-point data
            // consumed on the previous entry.
            refreshIfRedPointsChanged();

            // consumeRedPoints needs ifm; until the arguments have been read, the consume waits
            // for the next RedPointEventBus event.
            if (ifm != null) {
                consumeRedPoints();
            } else {
                redPointConsumePending = true;
            }
        }
    }

    private void consumeRedPoints() {
        redPointInfos = RedPointManager.consumeIfmOnEnter(ifm);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean loadData() {
        // If the views are not ready, the load is marked interrupted and false is returned, so a
        // later visibility or resume call can start it.
        if (!isReadyForUi()) {
            lastLoadInterrupted = true;
            return false;
        }
        // Initiate the RecyclerView
        initViews(rootView);
        // Refresh data
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The overlay's reload action shows Loading and runs a full refresh.
                showLoadingStatus(LoadingLayout.Loading);
                onRefresh();
            }
        });
        startInitialLoadIfNeeded();
        return true;
    }

    @Override
    public void onDestroy() {
        // Unregisters in onDestroy rather than on view teardown, matching the single registration
        // tied to the reused rootView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMessage(RedPointEventBus event) {
        // The flag is cleared after every event, so a pending consume runs at most once.
        if (redPointConsumePending) {
            consumeRedPoints();
        }
        redPointConsumePending = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible page resumes loading; pages the user cannot see stay idle.
        if (getUserVisibleHint()) {
            startInitialLoadIfNeeded();
        }
    }

    public void refreshIfRedPointsChanged() {
        if (!isReadyForRequest()) {
            return;
        }
        // A true answer from RedPointManager for the stored red-point data triggers a full
        // refresh.
        if (RedPointManager.shouldRefreshIfmOnReentry(redPointInfos, ifm, visibleNumb)) {
            onRefresh();
        }
    }

    @Subscribe
    public void onNewsDisplayStyleChanged(NewsDisplayStyleChangedEvent event) {
        // Only redraws the existing list in the new style; nothing is fetched again.
        if (newsAdapt != null) {
            newsAdapt.notifyDataSetChanged();
        }
    }

}
