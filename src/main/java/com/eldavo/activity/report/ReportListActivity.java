/*
 * Shows a paged list of reports, either for the ifmBean passed in the intent (type 1) or for the
 * current user's collection, with pull to refresh and load more. loadData sets the loading state
 * and calls onRefresh, which resets paging and sets isRefresh so the next successful response
 * replaces mData instead of appending. Each successful response adds rows and advances pageIndex.
 * A short page adds an "End" sentinel row and turns load more off. Tapping a row records it in the
 * history table, then opens ReportDetailActivity. onResume checks red point state kept from the
 * previous visit to decide whether to refresh.
 */
package com.eldavo.activity.report;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.eldavo.R;
import com.eldavo.adapt.RepoartAdapt;
import com.eldavo.base.BaseActivity;
import com.eldavo.bean.RedPointInfo;
import com.eldavo.bean.RepoartList;
import com.eldavo.bean.ReportInfoBean;
import com.eldavo.bean.ifmBean;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.db.entity.HistoryReport;
import com.eldavo.db.gen.HistoryReportDao;
import com.eldavo.db.manager.HistoryReportDaoManager;
import com.eldavo.helper.RedPointManager;
import com.eldavo.utils.Information2HistoryUtils;
import com.eldavo.utils.NetUtils;
import com.eldavo.utils.ToastUtils;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

public class ReportListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String titlename;
    private RepoartAdapt repoartAdapt;
    private List<ReportInfoBean> mData = new ArrayList<>();
    /**
     * Selects both the request (1 is the ifm report list, anything else the user's collection) and
     * which ReportDetailActivity starter a tap uses.
     */
    private int type = 1;
    private int operationId;
    private HistoryReport historyReport;
    private HistoryReportDao historyReportDao;
    private ifmBean ifm;
    /**
     * Snapshot taken by consumeRedPoints; it is null until the first onResume has run.
     */
    private List<RedPointInfo> redPointInfos;

    /**
     * Stays true from onRefresh until the next successful response, which clears mData before
     * adding the new page.
     */
    private boolean isRefresh = false;
    /**
     * Next page to request, starting at 1; it only advances on a successful response.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);
        ButterKnife.bind(ReportListActivity.this);
        titlename = getIntent().getStringExtra("TITLENAME");
        // getReports reads ifm.getIfm_id() for type 1, so the intent must carry this extra.
        ifm= (ifmBean) getIntent().getSerializableExtra("IFMBEAN");
        historyReportDao = HistoryReportDaoManager.getInstance().getSession().getHistoryReportDao();

        tvTitle.setText(titlename);
        // initViews must run before loadData, because the first refresh ends by notifying
        // repoartAdapt.
        initViews();
        loadData();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportListActivity.this.finish();
            }
        });
    }

    /**
     *
     * 初始化数据
     */
    private void initViews() {
        // The adapter is given mData itself, so rows added or cleared in getReports show up after
        // the notify calls.
        repoartAdapt = new RepoartAdapt(ReportListActivity.this, mData, "pt");
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        repoartAdapt.setOnItemClickLitener(new RepoartAdapt.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The sentinel "End" row is not a report, so taps on it are ignored.
                if(!mData.get(position).getName().equals("End")){
                    historyReport=historyReportDao.queryBuilder().where(HistoryReportDao.Properties.Id.eq(mData.get(position).getId())).unique();
                    // With no history row for this id a new one is inserted. Otherwise the old row
                    // is deleted by ID through raw SQL and a fresh copy inserted, so the stored
                    // entry reflects this tap's data. Only the new-entry branch redraws the row.
                    if (historyReport==null){
                        historyReportDao.insert(Information2HistoryUtils.Infor2HisRep(mData.get(position)));
                        repoartAdapt.notifyItemChanged(position);
                    }else{
                        Database db=historyReportDao.getDatabase();
                        db.execSQL("DELETE FROM HISTORY_REPORT WHERE ID = ?", new Object[]{mData.get(position).getId()});
                        historyReportDao.insert(Information2HistoryUtils.Infor2HisRep(mData.get(position)));
                    }
                    if (type==1){
                        ReportDetailActivity.start(ReportListActivity.this,mData.get(position),operationId);
                    }else{
                        ReportDetailActivity.startWithCollection(ReportListActivity.this,mData.get(position),operationId,"0");
                    }
                }
            }

            @Override
            public void onItemchildPinglun(View view, int position) {

            }
        });
        swipeTarget.setAdapter(repoartAdapt);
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
    public void onLoadMore() {
        // Nothing is requested until a first page has filled mData, so load more cannot race the
        // initial refresh for page 1.
        if(mData.size()>0){
            getReports();
        }
    }

    @Override
    public void onRefresh() {
        isRefresh=true;
        pageIndex=1;
        // Re-enables load more, undoing the disable left by an earlier short page.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        getReports();
    }

    /**
     * 此处判断是哪一个界面
     *
     */
     private void getReports() {

        // Without a network no request is sent and pageIndex stays unchanged. Both indicators
        // stop, and rows already shown stay, as after a failed response.
        if (!NetUtils.isNetworkAvailable(this)) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            if (mData.size() > 0) {
                ToastUtils.showShortToast(ReportListActivity.this, "网络不可用，请稍后重试");
            } else {
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }
            return;
        }

        // In both branches the response clears both indicators first, whatever the result. Only
        // return code 10000 counts as success. For example, if page 2 fails, pageIndex stays 2 and
        // the next load more asks for page 2 again.
        if (type == 1) {
            //调接口:获取报告列表
            VollyApi.getRepoartList(pageIndex,pageSize, ifm.getIfm_id(), new OnApiDataReceivedCallback() {
                @Override
                public void onResponse(ResponseResult responseResult) {
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);

                    if (responseResult.getReturnCode() == 10000) {
                        pageIndex++;

                        // On refresh the old rows are dropped only now, after the response, so the
                        // list stays filled while the request is in flight.
                        if (isRefresh){
                            mData.clear();
                            isRefresh=false;
                            loadingLayout.setStatus(LoadingLayout.Success);
                        }
                        // The success path assumes the response object is a RepoartList.
                        RepoartList repoartList=(RepoartList)responseResult;
                        for (ReportInfoBean r:repoartList.returnData) {
                            mData.add(r);
                        }
                        // mData is checked after appending, so Empty shows only when there were no
                        // rows before and this page brought none.
                        if (mData.size() == 0) {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                        else {
                            // A page shorter than pageSize is the last one: 7 results give 7 rows
                            // plus "End", and load more is turned off.
                            if (repoartList.returnData.size()<pageSize){
                                ReportInfoBean r=new ReportInfoBean();
                                r.setName("End");
                                mData.add(r);
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            }
                        }
                        repoartAdapt.notifyDataSetChanged();
                    } else {
                        // On failure with rows already shown, only a toast appears. With no rows,
                        // the Error status shows, whose reload listener calls onRefresh.
                        if (mData.size() > 0) {
                            ToastUtils.showShortToast(ReportListActivity.this,responseResult.getReturnMessage());
                        }else {
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }
                }
            });

        }else{
            //调接口:获取用户收藏的报告列表
            VollyApi.getCollectionRepoartList(pageIndex,pageSize, UserInfoCache.getInstance().getUserInfo().getUserId(), new OnApiDataReceivedCallback() {
                @Override
                public void onResponse(ResponseResult responseResult) {
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);

                    // Handled the same way as the report list branch; only the request differs,
                    // being keyed by the cached user's id instead of ifm.
                    if (responseResult.getReturnCode() == 10000) {
                        pageIndex++;

                        if (isRefresh){
                            mData.clear();
                            isRefresh=false;
                            loadingLayout.setStatus(LoadingLayout.Success);
                        }
                        RepoartList repoartList=(RepoartList)responseResult;
                        for (ReportInfoBean r:repoartList.returnData) {
                            mData.add(r);
                        }
                        if (mData.size() == 0) {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                        else {

                            // A page shorter than pageSize ends the list here too: "End" is
                            // appended and load more is turned off.
                            if (repoartList.returnData.size()<pageSize){
                                ReportInfoBean r=new ReportInfoBean();
                                r.setName("End");

                                mData.add(r);
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            }
                        }
                        repoartAdapt.notifyDataSetChanged();
                    } else {
                        if (mData.size() > 0) {
                            ToastUtils.showShortToast(ReportListActivity.this,responseResult.getReturnMessage());
                        }else {
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }
                }
            });
        }


    }

    private void consumeRedPoints() {
        // Result is kept for refreshIfRedPointsChanged, which passes it back to decide on a refresh.
        redPointInfos = RedPointManager.consumeCycleOnEnter(ifm);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs before consumeRedPoints, so it compares against the snapshot from the
        // previous visit. On the first resume, redPointInfos is still null. The snapshot is then
        // replaced.
        refreshIfRedPointsChanged();
        consumeRedPoints();
    }

    /**
     *
     * 加载数据
     */
    public void loadData() {
        // Sets the loading status and empty image and registers the reload handler, then starts
        // the first refresh.
        loadingLayout.setStatus(LoadingLayout.Loading);
        loadingLayout.setEmptyImage(R.drawable.new_nodata);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // 设置加载中
                loadingLayout.setStatus(LoadingLayout.Loading);
                onRefresh();
            }
        });
        onRefresh();
    }

    /**
     * Public so code holding this activity can trigger the same check that onResume performs.
     */
    public void refreshIfRedPointsChanged(){

        // Refreshes from page 1 only when RedPointManager reports a change since consumeRedPoints
        // stored redPointInfos.
        if(RedPointManager.shouldRefreshCycleOnReentry(redPointInfos,ifm)){
            onRefresh();
        }

    }
}
