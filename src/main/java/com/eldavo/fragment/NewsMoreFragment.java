/*
 * Shows a pull-to-refresh, load-more list of news items in one of two modes chosen by the type
 * argument. Types 3 and 8 page through the user's collected articles by page number, through
 * getGubaCollection when gubatype is "guba". Every other type loads similar articles, paged by
 * sort timestamp. The SwipeToLoadLayout refresh and load-more callbacks drive the three loaders,
 * which all fill the single mData list the adapter also holds and then notify it. Row taps open a
 * detail screen and record the article in the local history table, the remove-collection action
 * sheet reports back through onItemClick, and an EventBus collection-change event puts the list
 * back into refreshing.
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
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.weavey.loading.lib.LoadingLayout;
import com.eldavo.R;
import com.eldavo.activity.news.MangguoTvnewsActvity;
import com.eldavo.activity.news.NewsDetailActivity;
import com.eldavo.adapt.NewsAdapt;
import com.eldavo.base.BaseFragment;
import com.eldavo.bean.InformationBean;
import com.eldavo.bean.RInformationList;
import com.eldavo.bean.User;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.db.entity.HistoryNews;
import com.eldavo.db.gen.HistoryNewsDao;
import com.eldavo.db.manager.HistoryNewsDaoManager;
import com.eldavo.event.NewsCollectionChangedEvent;
import com.eldavo.helper.MyItemTouchCallback;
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

public class NewsMoreFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, MyItemTouchCallback.OnDragListener, OnItemClickListener, OnDismissListener {
    /**
     * Read from the arguments in onCreate. groupId and ifmId go to the similar-articles request,
     * and gubatype picks the collection source and the guba-only handling of row children.
     */
    private String groupId;
    /**
     * 3 or 8 selects collection mode in the adapter, in refresh and in load-more; 3 alone also
     * changes which detail screen a tap opens.
     */
    private int type;
    private String ifmId, gubatype;
    /**
     * Kept across onCreateView calls so the inflated tree, its bindings and the loaded list
     * survive the fragment's view being recreated.
     */
    private View rootView;
    /**
     * Scratch holder for the history lookup in the click handlers; only whether it is null is
     * used.
     */
    private HistoryNews historyNews;
    private NewsAdapt newsAdapt;
    private User user;
    private HistoryNewsDao historyNewsDao;

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    /**
     * Shared with NewsAdapt by reference, so loaders change it in place and then call
     * notifyDataSetChanged. Its last element may be a synthetic item whose article type is "End".
     */
    private List<InformationBean> mData = new ArrayList<>();
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Set by onRefresh and cleared by the next response. While it is true, a successful response
     * clears the list before appending instead of adding to it.
     */
    private boolean isRefresh = false;
    /**
     * Last collection page loaded successfully. The similar-articles mode pages by timestamp and
     * never reads or writes it.
     */
    private int page = 1;


    /**
     * Arguments go into a Bundle so they survive the framework recreating the fragment; onCreate
     * reads them back under the same keys.
     */
    public static NewsMoreFragment newInstance(String groupId, int type, String ifmId, String gubatype) {
        NewsMoreFragment fragment = new NewsMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putInt("type", type);
        bundle.putString("ifmId", ifmId);
        bundle.putString("gubatype", gubatype);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupId = bundle.getString("groupId");
            type = bundle.getInt("type");
            ifmId = bundle.getString("ifmId");
            gubatype = bundle.getString("gubatype");
        }

        // Paired with the unregister in onDestroy, so the fragment receives collection-change
        // events for its whole lifetime, even while its view is detached.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean loadData() {
        // Reload on the error or no-network page shows the spinner again and starts over from page
        // one through onRefresh.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                onRefresh();
            }
        });

        return true;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, binds, builds the adapter and starts the first load. Later
        // calls reuse the tree and keep the list already shown.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.content_news, null);
            user = UserInfoCache.getInstance().getUserInfo();
            ButterKnife.bind(this, rootView);
            initViews(rootView);
            loadingLayout.setStatus(LoadingLayout.Loading);
            onRefresh();
        }

        // A view can have only one parent, so the cached tree is detached from the container it
        // was last added to before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * The request is built from pageNo, gubatype and the cached user's account. When gubatype is
     * "guba", the call is handed to getGubaCollection instead.
     */
    private void getCollectionDatas(String userAccount, String sort_timestamp, int pageNo) {
        // Without a network the no-network page is shown and no request is sent.
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
            return;
        }

        if (gubatype.equals("guba")) {
            getGubaCollection(pageNo);
            return;
        }

        VollyApi.getCollection(user.getUserAccount(), pageNo, gubatype, new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult ret) {
                // Both spinners are stopped first, so whichever gesture started this request ends
                // whether it succeeded or not.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);

                // Any other return code keeps the current list, ends the refresh and shows the
                // server message, and the error page when the list is empty.
                if (ret.getReturnCode() == 10000) {
                    // A successful refresh replaces the list; load-more responses append. The
                    // page count moves only here, so a failed page is asked for again.
                    page = pageNo;
                    if (isRefresh) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        mData.clear();
                        isRefresh = false;
                    }
                    RInformationList rInformationList = (RInformationList) ret;
                    for (InformationBean informationBean : rInformationList.returnData) {
                        mData.add(informationBean);
                    }
                    // Example: a refresh returning 7 items leaves 7 rows plus the End marker and
                    // disables load-more until the next onRefresh. A refresh returning 0 items
                    // shows the empty page.
                    if (mData.size() == 0) {
                        loadingLayout.setStatus(LoadingLayout.Empty);
                    } else if (rInformationList.returnData.size() < 10) {
                        // a short page is the last one: append the end marker
                        InformationBean end = new InformationBean();
                        end.setArticleType("End");
                        mData.add(end);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                    newsAdapt.notifyDataSetChanged();

                } else {
                    isRefresh = false;
                    ToastUtils.showShortToast(getActivity(), ret.getReturnMessage());
                    // With nothing shown yet the error page and its reload button replace the
                    // spinner.
                    if (mData.size() == 0) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                }
            }

        });
    }

    /**
     * Same flow as the regular collection loader, but against the guba endpoint. Each received
     * item has its article type overwritten with "guba" before it is added.
     */
    private void getGubaCollection(int pageNo) {
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
            return;
        }
        VollyApi.getGubaCollection(pageNo, new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult ret) {
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);

                if (ret.getReturnCode() == 10000) {
                    // As in the regular collection loader, page moves only on success, so a failed
                    // page is requested again.
                    page = pageNo;
                    if (isRefresh) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        mData.clear();
                        isRefresh = false;
                    }
                    RInformationList rInformationList = (RInformationList) ret;
                    for (InformationBean informationBean : rInformationList.returnData) {
                        informationBean.setArticleType("guba");
                        mData.add(informationBean);
                    }
                    if (mData.size() == 0) {
                        loadingLayout.setStatus(LoadingLayout.Empty);
                    } else if (rInformationList.returnData.size() < 10) {
                        InformationBean end = new InformationBean();
                        end.setArticleType("End");
                        mData.add(end);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                    newsAdapt.notifyDataSetChanged();

                } else {
                    isRefresh = false;
                    ToastUtils.showShortToast(getActivity(), ret.getReturnMessage());
                    if (mData.size() == 0) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                }
            }

        });
    }

    /**
     * Pages by time instead of number: sort_timestamp is null on refresh and the last row's
     * timestamp on load-more, so page is never touched here.
     */
    private void getDatas(String group_name, String sort_timestamp, String ifm_id) {
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
            return;
        }
        VollyApi.getInformationMoreLike(group_name, sort_timestamp, ifm_id, new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult ret) {
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);

                if (ret.getReturnCode() == 10000) {
                    if (isRefresh) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        mData.clear();
                        isRefresh = false;
                    }
                    RInformationList rInformationList = (RInformationList) ret;
                    for (InformationBean informationBean : rInformationList.returnData) {
                        mData.add(informationBean);
                    }
                    if (mData.size() == 0) {
                        loadingLayout.setStatus(LoadingLayout.Empty);
                    } else if (rInformationList.returnData.size() < 10) {
                        InformationBean end = new InformationBean();
                        end.setArticleType("End");
                        mData.add(end);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                    newsAdapt.notifyDataSetChanged();

                } else {
                    isRefresh = false;
                    ToastUtils.showShortToast(getActivity(), ret.getReturnMessage());
                    if (mData.size() == 0) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                }
            }

        });
    }

    /**
     * Must run after ButterKnife binding because it uses swipeTarget. The adapter is built on
     * mData itself, so later list changes reach it once notified.
     */
    private void initViews(View mRootView) {
        historyNewsDao = HistoryNewsDaoManager.getInstance().getSession().getHistoryNewsDao();
        // Types 3 and 8 give the adapter the "collect" mode and every other type "similar";
        // onRefresh and onLoadMore use the same split.
        if (type == 3 || type == 8) {
            newsAdapt = new NewsAdapt(getActivity(), mData, "collect");
        } else {
            newsAdapt = new NewsAdapt(getActivity(), mData, "similar");
        }

        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeTarget.setAdapter(newsAdapt);
        // Drag support comes from MyItemTouchCallback, with this fragment registered as its drag
        // listener.
        ItemTouchHelper.Callback callback = new MyItemTouchCallback(newsAdapt).setOnDragListener(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(swipeTarget);


        newsAdapt.setOnItemClickLitener(new NewsAdapt.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The End marker is not an article, so taps on it do nothing.
                if (!mData.get(position).getArticleType().equals("End")) {

                    if (type == 3) {
                        NewsDetailActivity.startCollection(getActivity(), mData.get(position), "2", "0",mData.get(position).getArticleType());
                    } else {
                        // For types other than 3, Video items open the video screen and return
                        // before any history is written.
                        if (mData.get(position).getArticleType().equals("Video")) {
                            MangguoTvnewsActvity.startCollection(getActivity(), mData.get(position), "2", "0");
                            return;
                        }
                        NewsDetailActivity.start(getActivity(), mData.get(position), "1");
                    }
                    // unique() gives null when no history row has this article id. In that case a
                    // new row is inserted and the list row redrawn; otherwise the old row is
                    // deleted and a fresh one inserted from the current item.
                    historyNews = historyNewsDao.queryBuilder().where(HistoryNewsDao.Properties.ArticleId.eq(mData.get(position).getArticleId())).unique();
                    if (historyNews == null) {
                        historyNewsDao.insert(Information2HistoryUtils.Infor2His(mData.get(position)));
                        newsAdapt.notifyItemChanged(position);
                    } else {
                        historyNewsDao.getDatabase().execSQL("DELETE FROM HISTORY_NEWS WHERE ARTICLE_ID = ?", new Object[]{mData.get(position).getArticleId()});
                        historyNewsDao.insert(Information2HistoryUtils.Infor2His(mData.get(position)));
                    }
                }
            }

            @Override
            public void onItemchildPinglun(View view, int position) {
                // In guba mode only the img_collectop child opens the removal sheet, and any other
                // child records history and opens the comments screen. Outside guba mode every
                // child opens the removal sheet.
                if (gubatype.equals("guba")) {
                    if (view.getId() == R.id.img_collectop) {
                        new AlertView("您确定要取消收藏吗？", null, "取消", new String[]{"取消收藏"}, null, getActivity(), AlertView.Style.ActionSheet, NewsMoreFragment.this::onItemClick).show();
                        // The sheet's click handler reads pendingRemovalPosition, so it must hold
                        // the tapped row before the user picks an option.
                        pendingRemovalPosition = position;
                    } else {
                        if (!mData.get(position).getArticleType().equals("End")) {
                            historyNews = historyNewsDao.queryBuilder().where(HistoryNewsDao.Properties.ArticleId.eq(mData.get(position).getArticleId())).unique();
                            if (historyNews == null) {
                                historyNewsDao.insert(Information2HistoryUtils.Infor2His(mData.get(position)));
                                newsAdapt.notifyItemChanged(position);
                            } else {
                                historyNewsDao.getDatabase().execSQL("DELETE FROM HISTORY_NEWS WHERE ARTICLE_ID = ?", new Object[]{mData.get(position).getArticleId()});
                                historyNewsDao.insert(Information2HistoryUtils.Infor2His(mData.get(position)));
                            }

                            if (type == 3) {
                                NewsDetailActivity.startPinglunCollect(getActivity(), mData.get(position), "2", "0", "0");
                            } else {
                                NewsDetailActivity.startPinglun(getActivity(), mData.get(position), "1", "0");
                            }
                        }
                    }
                } else {
                    new AlertView("您确定要取消收藏吗？", null, "取消", new String[]{"取消收藏"}, null, getActivity(), AlertView.Style.ActionSheet, NewsMoreFragment.this::onItemClick).show();
                    pendingRemovalPosition = position;
                }

            }
        });


        swipeToLoadLayout = mRootView.findViewById(R.id.swipeToLoadLayout);
        // Refresh and load-more gestures call back into onRefresh and onLoadMore below.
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

    @Override
    public void onRefresh() {
        // isRefresh makes the next successful response replace the list. Load-more is re-enabled
        // because an earlier short page may have turned it off.
        isRefresh = true;
        swipeToLoadLayout.setLoadMoreEnabled(true);
        if (type == 3 || type == 8) {
            // page turns to 1 when this page arrives, so a failed refresh keeps the count.
            getCollectionDatas(user.getUserAccount(), null, 1);
        } else {
            getDatas(groupId, null, ifmId);
        }
    }

    @Override
    public void onLoadMore() {
        // Nothing is requested while the list is empty, since the next request is keyed off its
        // last row.
        if (mData.size() > 0) {
            if (type == 3 || type == 8) {
                // Collections page by number: the first refresh asks for page 1, each load-more
                // for the one after the last page loaded.
                getCollectionDatas(user.getUserAccount(), "" + mData.get(mData.size() - 1).getSort_timestamp(), page + 1);
            } else {
                // The last row's timestamp is the cursor for the next page of similar articles.
                getDatas(groupId, "" + mData.get(mData.size() - 1).getSort_timestamp(), ifmId);
            }
        }

    }

    /**
     * Drags need no follow-up in this fragment.
     */
    @Override
    public void onFinishDrag() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread. The posted call sets the refreshing state later on the view's
     * message queue rather than inside event delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsCollectionChanged(NewsCollectionChangedEvent event) {
        if (event != null) {
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Row index of the item the removal sheet was opened for; onItemClick reads it when an option
     * is picked.
     */
    private int pendingRemovalPosition;

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Position 0 is the only entry in the sheet's option list; any other position leaves the
        // collection untouched.
        if (position == 0) {
            // pendingRemovalPosition was set when the sheet was opened for that row.
            InformationBean mNewsInfo = mData.get(pendingRemovalPosition);
            // Guba items are removed through the guba collect endpoint and others through
            // isCollection with the item's current collected flag. Either way, any response puts
            // the layout back into the refreshing state.
            if (gubatype.equals("guba")) {
                VollyApi.GubaCollect(mNewsInfo.getArticleId(), 1, mNewsInfo.getIfmId(), mNewsInfo.getTitle(), "2", new OnApiDataReceivedCallback() {
                    @Override
                    public void onResponse(ResponseResult ret) {
                        swipeToLoadLayout.setRefreshing(true);
                    }
                });
            } else {
                VollyApi.isCollection(mUser.getUserAccount(),mNewsInfo.getIfmId(),mNewsInfo.getArticleId(), mNewsInfo.getIsCollection(), mNewsInfo.getTitle(), "4","监测",new OnApiDataReceivedCallback() {
                    @Override
                    public void onResponse(ResponseResult ret) {
                        swipeToLoadLayout.setRefreshing(true);
                    }
                });
            }
        }

    }
}
