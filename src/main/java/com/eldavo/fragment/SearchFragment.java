/*
 * Shows search results as a scrolling news list with pull-to-refresh and load-more. An EventBus
 * SearchRequestEvent sets the keyword, date and article filters and the global-search flag, then
 * calls onRefresh. onRefresh and onLoadMore both go through getSearchDatas, whose callback fills
 * mData, the list the adapter reads. A batch shorter than the limit for its mode appends an "End"
 * marker item and turns load-more off until the next refresh. Tapping a result opens a video or
 * detail screen and records the article in the history table.
 */
package com.eldavo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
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
import com.eldavo.bean.RInformationDetail;
import com.eldavo.bean.RInformationList;
import com.eldavo.bean.User;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.db.entity.HistoryNews;
import com.eldavo.db.gen.HistoryNewsDao;
import com.eldavo.db.manager.HistoryNewsDaoManager;
import com.eldavo.event.SearchRequestEvent;
import com.eldavo.helper.MyItemTouchCallback;
import com.eldavo.utils.Information2HistoryUtils;
import com.eldavo.utils.NetUtils;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the swipe layout's refresh and load-more listener and as the drag listener of the item
 * touch callback, whose drag-finished hook does nothing here.
 */
public class SearchFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, MyItemTouchCallback.OnDragListener {

    /**
     * Cached across onCreateView calls so inflation, listener setup and EventBus registration
     * happen only once per fragment instance.
     */
    private View rootView;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Page number used only in global search; reset to 1 by onRefresh and advanced by onLoadMore.
     */
    private int page;

    /**
     * The adapter is built on this same list, so every change must be followed by an adapter
     * notify call; the list may end with an "End" marker item that carries no article data.
     */
    private List<InformationBean> mData = new ArrayList<>();

    private NewsAdapt newsAdapt;


    /**
     * Latest search keyword, kept so refresh and load-more repeat the same query and so it can be
     * passed to the detail screen.
     */
    private String keyword;

    /**
     * Set by onRefresh so the next successful response replaces the list instead of appending;
     * cleared by that response.
     */
    private Boolean isRefresh = false;


    private HistoryNewsDao historyNewsDao;

    private User user;

    /**
     * Filters persist between search events; an empty string means no value has been set yet.
     */
    private String startTime = "";
    private String endTime = "";
    private String articles = "";
    /**
     * Sent to the API as "true" or "false"; stays null until the first search event, which
     * onRefresh checks for.
     */
    private String globalFlag;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.content_news, null);
            ButterKnife.bind(this, rootView);
            historyNewsDao = HistoryNewsDaoManager.getInstance().getSession().getHistoryNewsDao();
            initViews(rootView);
            // Registered here and unregistered in onDestroy, so search events still arrive while
            // the view is detached between onDestroyView and onCreateView.
            EventBus.getDefault().register(this);
            user = UserInfoCache.getInstance().getUserInfo();
        }
        // A reused rootView can still be attached to its earlier container, and adding a view that
        // already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Receives a new search, applies its filters and immediately starts a fresh query through
     * onRefresh.
     */
    @Subscribe
    public void onMessage(SearchRequestEvent searchRequestEvent) {
        keyword = searchRequestEvent.getKeyword();
        newsAdapt.setKeyWord(keyword);
        loadingLayout.setStatus(LoadingLayout.Loading);

        // When resetting, all three filters are replaced, including with empty values.
        if (searchRequestEvent.shouldResetFilters()) {
            startTime = searchRequestEvent.getStartTime();
            endTime = searchRequestEvent.getEndTime();
            articles = searchRequestEvent.getArticles();
        } else {
            // keep the previous filter unless the event brings a non-empty one
            if (startTime.equals(""))
                startTime = searchRequestEvent.getStartTime();
            else if (!searchRequestEvent.getStartTime().equals(""))
                startTime = searchRequestEvent.getStartTime();

            // Example: endTime holds "A"; an event with "" keeps "A", an event with "B" sets "B".
            // Calling equals on the event's values means they must not be null.
            if (endTime.equals(""))
                endTime = searchRequestEvent.getEndTime();
            else if (!searchRequestEvent.getEndTime().equals(""))
                endTime = searchRequestEvent.getEndTime();

            if (articles.equals(""))
                articles = searchRequestEvent.getArticles();
            else if (!searchRequestEvent.getArticles().equals(""))
                articles = searchRequestEvent.getArticles();
        }
        // After this line globalFlag is no longer null, so the onRefresh call below always sends a
        // request.
        globalFlag = searchRequestEvent.isGlobalSearch() ? "true" : "false";
        onRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true without loading anything; results are loaded only through search events.
     */
    @Override
    public boolean loadData() {
        return true;
    }


    /**
     * The sort_timestamp argument is null except when extending a non-global search, and page is
     * null for non-global searches.
     */
    private void getSearchDatas(String userAccount, String keywords, String sort_timestamp,
                                String start_time, String end_time, String articles, String globalSearch, String page) {

        // Offline, both spinners are stopped so the layout is not left spinning; isRefresh stays
        // as it was, so a later successful refresh still clears the list.
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            return;
        }

        VollyApi.SearchInfo(user.getUserAccount(), keywords, sort_timestamp,
                start_time, end_time, articles, globalSearch, page,
                new OnApiDataReceivedCallback() {

                    @Override
                    public void onResponse(ResponseResult responseResult) {
                        // Spinners are stopped whatever the return code is.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);

                        // Only return code 10000 counts as success; any other code shows the error
                        // status and leaves mData unchanged.
                        if (responseResult.getReturnCode() == 10000) {
                            // Clearing happens only once a refresh has succeeded, so a failed
                            // refresh keeps the old results on screen.
                            if (isRefresh) {
                                mData.clear();
                                isRefresh = false;
                                loadingLayout.setStatus(LoadingLayout.Success);
                            }


                            // On success the response is cast to the list result type.
                            RInformationList rInformationList = (RInformationList) responseResult;

                            for (InformationBean informationBean : rInformationList.returnData) {
                                mData.add(informationBean);
                            }

                            // Example: a global batch of 120 items gets an "End" marker and
                            // load-more is turned off; a non-global batch of 7 does the same; a
                            // non-global batch of 10 or a global batch of 500 leaves load-more on.
                            // An empty list shows the empty status and adds no marker.
                            if (mData.size() == 0) {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            } else if (globalSearch.equals("true") && rInformationList.returnData.size() < 500) {
                                InformationBean informationBean = new InformationBean();
                                informationBean.setArticleType("End");
                                mData.add(informationBean);
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            } else if (rInformationList.returnData.size() < 10) {
                                InformationBean informationBean = new InformationBean();
                                informationBean.setArticleType("End");
                                mData.add(informationBean);
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            }
                            // A full refresh is used because the list may have been cleared as
                            // well as appended to.
                            newsAdapt.notifyDataSetChanged();

                        } else {
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }
                });

    }

    private void initViews(View view) {

        // The adapter gets the same mData instance plus a fixed tag string.
        newsAdapt = new NewsAdapt(getActivity(), mData, "serach");
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeTarget.setAdapter(newsAdapt);
        // Attaches drag handling to the list, with this fragment as the drag listener.
        ItemTouchHelper.Callback callBack = new MyItemTouchCallback(newsAdapt).setOnDragListener(this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callBack);
        touchHelper.attachToRecyclerView(swipeTarget);

        newsAdapt.setOnItemClickLitener(new NewsAdapt.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The "End" marker row ignores taps.
                if (!mData.get(position).getArticleType().equals("End")) {
                    if (mData.get(position).getArticleType().equals("Video"))
                        MangguoTvnewsActvity.start(getActivity(), mData.get(position), "1");
                    else
                        NewsDetailActivity.startsearch(getActivity(), mData.get(position), "1", keyword, mData.get(position).getArticleType());

                    // Looks up a history row by article id; if one exists it is deleted and
                    // inserted again, so each article keeps a single, newly inserted row.
                    HistoryNews historyNews = historyNewsDao.queryBuilder().where(HistoryNewsDao.Properties.ArticleId.eq(mData.get(position).getArticleId())).unique();
                    if (historyNews == null) {
                        historyNewsDao.insert(Information2HistoryUtils.Infor2His(mData.get(position)));
                        // Only a first-time history entry redraws its row.
                        newsAdapt.notifyItemChanged(position);
                    } else {
                        historyNewsDao.getDatabase().execSQL("DELETE FROM HISTORY_NEWS WHERE ARTICLE_ID = ?", new Object[]{mData.get(position).getArticleId()});
                        historyNewsDao.insert(Information2HistoryUtils.Infor2His(mData.get(position)));
                    }
                }
            }

            @Override
            public void onItemchildPinglun(View view, int position) {

            }
        });


        // Replaces the bound field with the same view found by id, then installs this fragment's
        // refresh and load-more listeners.
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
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

        // Retry from an error or no-network screen shows the loading status and runs the same
        // refresh path.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                onRefresh();
            }
        });

    }


    /**
     * Fetches the article's detail and picks the video screen or the detail screen by comparing
     * the returned category name with a fixed string; nothing opens when the return code is not
     * 10000.
     */
    private void isTvopen(final int position) {

        VollyApi.getInformationDetail(UserInfoCache.getInstance().getUserInfo().getUserAccount(), mData.get(position).getArticleId(), mData.get(position).getIfmId(), "4", "", "", new OnApiDataReceivedCallback() {
                    @Override
                    public void onResponse(ResponseResult response) {
                        if (response.getReturnCode() == 10000) {
                            if (((RInformationDetail) response).returnData.getIfmCategoryName().equals("视频")) {
                                MangguoTvnewsActvity.start(getActivity(), mData.get(position), "1");
                            } else {
                                NewsDetailActivity.start(getActivity().getApplicationContext(), mData.get(position), "1");
                            }
                        }
                    }
                }

        );
    }


    @Override
    public void onRefresh() {
        // Before the first search event there are no keyword and filters to search again with.
        if (globalFlag == null) {
            swipeToLoadLayout.setRefreshing(false);
            return;
        }
        // Load-more is turned back on because an earlier "End" marker may have switched it off.
        isRefresh = true;
        swipeToLoadLayout.setLoadMoreEnabled(true);

        // Non-global search asks for the first batch with no timestamp; global search restarts at
        // page 1.
        if (globalFlag.equals("false")) {
            getSearchDatas(user.getUserAccount(), keyword, null, startTime, endTime, articles, globalFlag, null);
        } else {
            page = 1;
            getSearchDatas(user.getUserAccount(), keyword, null, startTime, endTime, articles, globalFlag, page + "");
        }
    }

    @Override
    public void onLoadMore() {
        // With an empty list there is no last item to continue from, so nothing is requested.
        if (mData.size() > 0) {
            if (globalFlag.equals("false")) {
                // Non-global search continues from the last item's sort timestamp.
                getSearchDatas(user.getUserAccount(), keyword, mData.get(mData.size() - 1).getSort_timestamp() + "", startTime, endTime, articles, globalFlag, null);
            } else {
                // Global search asks for the next page only when the list holds at least 500
                // items; e.g. a first page of 500 moves to page 2, while a shorter list returns
                // without a request.
                if (mData.size() >= 500)
                    page++;
                else return;
                getSearchDatas(user.getUserAccount(), keyword, null, startTime, endTime, articles, globalFlag, page + "");
            }
        }
    }

    /**
     * Drag completion needs no action.
     */
    @Override
    public void onFinishDrag() {

    }


}
