/*
 * Shows the user's pushed messages as a paged list with pull-to-refresh and load-more, and opens a
 * detail screen on tap. onCreate binds the views, hands pushList to the adapter and starts the
 * first fetch through onRefresh. onRefresh and onLoadMore both go through getPushData, which asks
 * VollyApi for one page and handles the reply in its callback. pushList, isRefresh and loadedPage
 * are shared by these paths: a successful refresh replaces the rows, a load more appends them, and
 * a page with fewer than 10 rows turns load more off until the next refresh.
 */
package com.eldavo.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weavey.loading.lib.LoadingLayout;
import com.eldavo.R;
import com.eldavo.activity.news.PushMesDetailActivity;
import com.eldavo.adapt.PushmessageAdapter;
import com.eldavo.base.BaseActivity;
import com.eldavo.bean.PlBean;
import com.eldavo.bean.PushListBean;
import com.eldavo.utils.NetUtils;
import com.eldavo.utils.ToastUtils;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered in onCreate as both the refresh listener and the load-more listener of
 * swipeToLoadLayout.
 */
public class PushmessageHistoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_target)
    RecyclerView ryPushmessage;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The same list object is given to the adapter, so rows are changed in place and then
     * notifyDataSetChanged is called; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<PlBean> pushList = new ArrayList<>();
    private PushmessageAdapter pushmessageAdapter;
    /**
     * Set by onRefresh and cleared by its response, success or not. Old rows stay on screen until
     * new data arrives, and a failed refresh keeps them.
     */
    private boolean isRefresh = false;
    /**
     * 1-based number of the last page loaded, set by every successful response.
     */
    private int loadedPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pushmessage_history);
        ButterKnife.bind(this);
        pushmessageAdapter = new PushmessageAdapter(R.layout.pushmessage_item, pushList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ryPushmessage.setLayoutManager(manager);
        ryPushmessage.setAdapter(pushmessageAdapter);
        // A tap passes the row's id, title and content to the detail screen and sets its read
        // status to 1 in the local list only; notifyDataSetChanged then redraws the row.
        pushmessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PushmessageHistoryActivity.this, PushMesDetailActivity.class);
                intent.putExtra("PUSHID", pushList.get(position).getId());
                intent.putExtra("TITLE", pushList.get(position).getTitle());
                intent.putExtra("CONTENT", pushList.get(position).getContent());
                pushList.get(position).setUserReadStatus(1);
                startActivity(intent);
                pushmessageAdapter.notifyDataSetChanged();
            }
        });
        // Loading stays visible until getPushData sets Success, Empty, Error or No_Network.
        loadingLayout.setStatus(LoadingLayout.Loading);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reloading from an error or no-network state shows Loading again and fetches page
                // 1.
                loadingLayout.setStatus(LoadingLayout.Loading);
                onRefresh();
            }
        });
        // The first load, like the reload above, goes through onRefresh so isRefresh is set. Only
        // that branch moves the loading layout to Success.
        onRefresh();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * With no network this sends nothing and ends the refresh and both indicators; shown rows
     * stay with a toast, else No_Network shows. loadedPage changes only on success.
     */
    private void getPushData(int page) {
        if (!NetUtils.isNetworkAvailable(this)) {
            isRefresh = false;
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            if (pushList.size() > 0) {
                ToastUtils.showShortToast(PushmessageHistoryActivity.this, "网络不可用，请稍后重试");
            } else {
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }
            return;

        }
        VollyApi.getPushList(page, new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                // Both indicators are stopped on every reply, because this one callback serves
                // refresh and load more alike.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (result.getReturnCode() == 10000) {
                    // Only a successful reply moves loadedPage: with page 1 loaded, load more asks
                    // for page 2, and loadedPage becomes 2 only if that reply has code 10000.
                    loadedPage = page;
                    if (isRefresh) {
                        pushList.clear();
                        isRefresh = false;
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                    // The cast assumes that a reply with code 10000 to this request is a
                    // PushListBean.
                    PushListBean bean = (PushListBean) result;
                    pushList.addAll(bean.getReturnData());
                    // Zero rows in total, as after a refresh that returns none, shows Empty and
                    // stops further load more.
                    if (pushList.size() == 0) {
                        loadingLayout.setStatus(LoadingLayout.Empty);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    } else if (bean.getReturnData().size() < 10) {
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                    pushmessageAdapter.notifyDataSetChanged();
                } else {
                    // isRefresh is cleared on failure too, so a later load-more reply appends to
                    // the list instead of wiping it.
                    isRefresh = false;
                    if (pushList.size() > 0) {
                        ToastUtils.showShortToast(PushmessageHistoryActivity.this, result.getReturnMessage());
                    } else {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }

                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Fewer than 10 rows means no full page has been loaded, so no next page is requested.
        if (pushList.size() >= 10) {
            getPushData(loadedPage + 1);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Load more is turned back on here because a short page or an empty list may have turned
        // it off.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        getPushData(1);
    }
}
