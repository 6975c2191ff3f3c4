/*
 * Shows a paged list of video items for the ifmBean passed in as an argument, with
 * pull-to-refresh, load-more and a LoadingLayout for the loading, error, no-network and done
 * states. loadData builds the adapter and starts the first onRefresh. onRefresh and onLoadMore
 * both go through getInformations: a null timestamp asks for the first page and replaces the list,
 * and a timestamp appends the page after it. Becoming visible, a refresh, or a deferred
 * RedPointEventBus event lets consumeRedPoints store RedPointManager's answer, which
 * refreshIfRedPointsChanged checks on the next entry. Tapping an item opens it and writes it to
 * the HISTORY_NEWS table.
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
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weavey.loading.lib.LoadingLayout;
import com.eldavo.R;
import com.eldavo.activity.news.MangguoTvnewsActvity;
import com.eldavo.adapt.ListVideoAdapter;
import com.eldavo.base.BaseFragment;
import com.eldavo.bean.InformationBean;
import com.eldavo.bean.RInformationList;
import com.eldavo.bean.RedPointInfo;
import com.eldavo.bean.ifmBean;
import com.eldavo.db.entity.HistoryNews;
import com.eldavo.db.gen.HistoryNewsDao;
import com.eldavo.db.manager.HistoryNewsDaoManager;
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
 * SwipeToLoadLayout calls back onRefresh for a pull-down and onLoadMore for a pull-up, because
 * this fragment registers itself as both listeners in initView.
 */
public class FragmentListvideo extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView rcVideo;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    Unbinder unbinder;
    /**
     * Items on screen. The adapter is built on this list, and each change to it in getInformations
     * is followed by notifyDataSetChanged.
     */
    private List<InformationBean> mData = new ArrayList<>();
    private List<ifmBean> ifms = new ArrayList<>();
    private ListVideoAdapter videoListAdapter;
    private HistoryNews historyNews;
    private HistoryNewsDao historyNewsDao;
    private View rootView;
    /**
     * Set by onRefresh so that the next successful answer clears mData before adding the new page.
     * Every failure path sets it back to false, which keeps the old items.
     */
    private boolean isRefresh = false;
    /**
     * Set when the fragment becomes visible before ifm is known. onMessage then consumes the red
     * points on the next RedPointEventBus event.
     */
    private boolean redPointConsumePending = false;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Result of the last consumeRedPoints. refreshIfRedPointsChanged passes it back to
     * RedPointManager.
     */
    private List<RedPointInfo> redPointInfos;
    private ifmBean ifm;

    /**
     * Stores the ifmBean under the key "ifm", which onCreate reads back.
     */
    public static FragmentListvideo newInstance(ifmBean ifm) {
        FragmentListvideo fragment = new FragmentListvideo();//创建该Fragment的对象
        Bundle args = new Bundle();//创建Bundle对象存储数据
        args.putSerializable("ifm", ifm);//存储数据
        fragment.setArguments(args);//为该fragment设置参数
        return fragment;//返回该Fragment
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();//在Fragment的onCreate方法中获取该Fragment的参数的方法
        if (args != null) {
            // ifm stays null without arguments; isReadyForRequest then refuses every request and
            // consumeRedPoints does nothing.
            ifm = (ifmBean) args.getSerializable("ifm");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across onCreateView calls. Inflating, EventBus registration and
        // the DAO lookup happen only once, and the registration is paired with the unregister in
        // onDestroy.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_listvideo, null);
            EventBus.getDefault().register(this);
            ButterKnife.bind(this, rootView);
            historyNewsDao = HistoryNewsDaoManager.getInstance().getSession().getHistoryNewsDao();
        }
        // A view can have only one parent, and the container would throw when adding a kept view
        // that is still attached, so it is detached from its old parent first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Runs on each successful loadData and builds a new adapter each time. Setting
     * videoListAdapter is what lets isReadyForRequest pass.
     */
    private void initView(View view) {
        videoListAdapter = new ListVideoAdapter(R.layout.item_video, mData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcVideo.setLayoutManager(layoutManager);
        rcVideo.setAdapter(videoListAdapter);
        videoListAdapter.setEmptyView(R.layout.video_empty, rcVideo);
        videoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MangguoTvnewsActvity.start(getActivity(), mData.get(position), "1");
                // Keeps at most one history row per article. An existing row is deleted and the
                // item is inserted again, so the row holds the copy just opened.
                historyNews = historyNewsDao.queryBuilder().where(HistoryNewsDao.Properties.ArticleId.eq(mData.get(position).getArticleId())).unique();
                if (null == historyNews) {
                    historyNewsDao.insert(Information2HistoryUtils.Infor2His(mData.get(position)));
                } else {
                    historyNewsDao.getDatabase().execSQL("DELETE FROM HISTORY_NEWS WHERE ARTICLE_ID = ?", new Object[]{mData.get(position).getArticleId()});
                    historyNewsDao.insert(Information2HistoryUtils.Infor2His(mData.get(position)));
                }
            }
        });

        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        rcVideo.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ViewCompat.canScrollVertically(recyclerView, 1);
                }
            }
        });

    }

    /**
     * Returns false until the views are bound and the fragment is attached. Otherwise it shows the
     * loading state, makes the error or no-network screen's reload button start a new refresh, and
     * starts the first refresh.
     */
    @Override
    public boolean loadData() {
        if (!isReadyForUi()) {
            return false;
        }
        initView(rootView);
        loadingLayout.setStatus(LoadingLayout.Loading);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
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
     * Consumes red points that setUserVisibleHint put off because ifm was not yet known. The flag
     * is cleared on every event, whether or not anything was pending.
     */
    @Subscribe
    public void onMessage(RedPointEventBus redPointEventBus) {
        if (redPointConsumePending) {
            consumeRedPoints();
        }
        redPointConsumePending = false;
    }

    /**
     * A null sort_timestamp asks for the first page, and onLoadMore passes the last item's
     * timestamp. Without a network, the error shows as a toast when items are present, or as the
     * no-network screen when the list is empty.
     */
    private void getInformations(String sort_timestamp) {
        if (!isReadyForRequest()) {
            stopRefreshState();
            isRefresh = false;
            return;
        }
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            // With videos on screen only a toast appears, as on a failed answer below.
            if (0 < mData.size()) {
                ToastUtils.showShortToast(getActivity(), "网络不可用，请稍后重试");
            } else {
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }
            stopRefreshState();
            isRefresh = false;
            return;
        }

        VollyApi.getInformationList(ifm.getIfm_id(), sort_timestamp, new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                // The fragment may have been detached while the request ran, so the answer is
                // dropped before it touches any view.
                if (!isReadyForRequest()) {
                    return;
                }
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                // A missing result, or a return code other than 10000, counts as a failure. With
                // items on screen it shows a toast with the server message, otherwise the error
                // screen with its reload button.
                if (responseResult == null || responseResult.getReturnCode() != 10000) {
                    isRefresh = false;
                    if (0 < mData.size()) {
                        ToastUtils.showShortToast(getActivity(), responseResult == null ? "加载失败，请重试" : responseResult.getReturnMessage());
                    } else {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                    return;
                } else {
                    // The list is cleared only here, after a successful answer, so a failed
                    // refresh leaves the old items in place.
                    if (isRefresh) {
                        mData.clear();
                        isRefresh = false;
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                }

                // A successful answer is assumed to be an RInformationList.
                RInformationList rInformationList = (RInformationList) responseResult;
                // An empty page on an empty list shows the adapter's empty view set in initView
                // and turns load-more off. An empty page after earlier items only redraws the
                // list.
                if (null == rInformationList.returnData || rInformationList.returnData.isEmpty()) {
                    if (0 == mData.size()) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                    videoListAdapter.notifyDataSetChanged();
                    return;
                }

                for (InformationBean r : rInformationList.returnData) {
                    mData.add(r);
                }

                if (0 == mData.size()) {
                    loadingLayout.setStatus(LoadingLayout.Success);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else if (rInformationList.returnData.size() < 10) {
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
                videoListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Load-more needs a last item to use as a cursor. For example, a last item with
        // sort_timestamp 12345 requests "12345". With an empty list nothing is requested.
        if (isReadyForRequest() && mData.size() > 0) {
            getInformations("" + mData.get(mData.size() - 1).getSort_timestamp());
        }
    }

    @Override
    public void onRefresh() {
        if (!isReadyForRequest()) {
            stopRefreshState();
            isRefresh = false;
            return;
        }
        // Set before the request so that the answer replaces the list instead of appending to it.
        isRefresh = true;
        // Red points are consumed on refresh only while the user can see this page.
        if (getUserVisibleHint()) {
            consumeRedPoints();
        }
        // Turns load-more back on after a short or empty page turned it off.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        getInformations(null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // refreshIfRedPointsChanged must run first: it reads the red points stored by the
        // previous consumeRedPoints, which the call below overwrites. If ifm is still null,
        // redPointConsumePending defers consumption to the next RedPointEventBus event.
        if (isVisibleToUser) {
            if (isReadyForRequest()) {
                refreshIfRedPointsChanged();
            }
            if (null != ifm) {
                consumeRedPoints();
            } else {
                redPointConsumePending = true;
            }
        }
    }

    private void consumeRedPoints() {
        if (null == ifm) return;
        // Kept for the next re-entry check in refreshIfRedPointsChanged.
        redPointInfos = RedPointManager.consumeIfmOnEnter(ifm);

    }

    /**
     * Asks RedPointManager, with the stored redPointInfos, ifm and visibleNumb, whether this page
     * changed since it was last entered. A true answer starts a full refresh.
     */
    public void refreshIfRedPointsChanged() {
        if (!isReadyForRequest()) {
            return;
        }


        if (RedPointManager.shouldRefreshIfmOnReentry(redPointInfos, ifm, visibleNumb)) {
            onRefresh();
        }
    }

    /**
     * True only while the fragment is attached and every bound view is present. stopRefreshState
     * and the answer callback rely on this before touching views.
     */
    private boolean isReadyForUi() {
        return rootView != null && isAdded() && getActivity() != null && rcVideo != null && swipeToLoadLayout != null&&loadingLayout != null;
    }

    /**
     * Adds the adapter, which only initView creates, and ifm. So no request goes out before
     * loadData has run or while there are no arguments.
     */
    private boolean isReadyForRequest() {
        return isReadyForUi() && videoListAdapter != null &&  ifm != null;
    }

    /**
     * Null-checked because it can run before the views are bound.
     */
    private void stopRefreshState() {
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
