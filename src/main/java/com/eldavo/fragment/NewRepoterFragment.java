/*
 * Shows a report home list built from a network response, and opens report lists or report details
 * when rows are tapped. onCreateView inflates the layout once, keeps it in rootView, and runs
 * initView, which wires the adapter, the reload listener and the click handling over the shared
 * list. loadData fills list with rows and refreshes the adapter, and the click handler reads those
 * rows back by position. Opening a detail first records the report in the HistoryReport table.
 */
package com.eldavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.weavey.loading.lib.LoadingLayout;
import com.eldavo.R;
import com.eldavo.activity.HomePagerActivity;
import com.eldavo.activity.report.ReportDetailActivity;
import com.eldavo.activity.report.ReportListActivity;
import com.eldavo.adapt.ReportMultiAdapter;
import com.eldavo.base.BaseFragment;
import com.eldavo.bean.NewsHomeRepoterBean;
import com.eldavo.bean.NewsRepoterBean;
import com.eldavo.bean.ReportInfoBean;
import com.eldavo.bean.ReporthomeEntity;
import com.eldavo.bean.ReportnewsBean;
import com.eldavo.bean.ifmBean;
import com.eldavo.db.entity.HistoryReport;
import com.eldavo.db.gen.HistoryReportDao;
import com.eldavo.db.manager.HistoryReportDaoManager;
import com.eldavo.utils.Information2HistoryUtils;
import com.eldavo.utils.NetUtils;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

public class NewRepoterFragment extends BaseFragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and initializes; later calls reuse the same rootView,
        // adapter and data.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_repoternw, null);
            ButterKnife.bind(this, rootView);
            historyReportDao = HistoryReportDaoManager.getInstance().getSession().getHistoryReportDao();
            initView();
        }
        // A cached rootView may still sit in its previous container, and a view that has a parent
        // cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @BindView(R.id.ry_report_home)
    RecyclerView ryReportHome;
    /**
     * Each section adds a type 1 title row and then a type 2 detail row, so positions alternate
     * between title and detail.
     */
    private List<ReporthomeEntity> list=new ArrayList<>();
    private ReportMultiAdapter reportMultiAdapter;
    private List<ReportnewsBean> reportnewsBeans=new ArrayList<>();
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.img_tvno)
    ImageView imgTvno;
    @BindView(R.id.tv_no)
    TextView tvNo;
    private HistoryReportDao historyReportDao;
    private HistoryReport historyReport;
    private View rootView;
    Unbinder unbinder;

    /**
     * Cycle names and ids from the user, matched by name to a tapped title.
     */
    private ArrayList<ifmBean> titleList = new ArrayList<>();
    /**
     * A value of 1 makes openReportDetail use start; any other value uses startWithCollection with
     * "0".
     */
    private int type=1;
    private void initView() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
        // An exception while reading the cycle list is only logged, and titleList keeps the
        // entries added before it.
        try {
            for (int i = 0; i < mUser.getCyclelist().size(); i++) {
                ifmBean ifmBean = new ifmBean();
                ifmBean.setIfm_name(mUser.getCyclelist().get(i).getName());
                ifmBean.setIfm_id(mUser.getCyclelist().get(i).getId());
                titleList.add(ifmBean);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        ryReportHome.setLayoutManager(new LinearLayoutManager(getContext()));
        reportMultiAdapter=new ReportMultiAdapter(list, (HomePagerActivity) getActivity());
        ryReportHome.setAdapter(reportMultiAdapter);
        reportMultiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (list.get(position).getReporetitleEntity() != null) {
                    String title=list.get(position).getReporetitleEntity().getName();
                    Intent intent = new Intent(getActivity(), ReportListActivity.class);
                    intent.putExtra("TITLENAME", title);
                    // Each matching name overwrites the IFMBEAN extra, so the last match is sent;
                    // with no match, only TITLENAME is set.
                    for (ifmBean ifmBean : titleList) {
                        if(ifmBean.getIfm_name().equals(title)){
                            intent.putExtra("IFMBEAN", ifmBean);
                        }
                    }
                    startActivity(intent);
                }else{
                    List<ReportInfoBean> reportnewsBeans=list.get(position).getReportdetatlEntity().getReportnewsBeans();

                    // The cards map to report indexes 0, 1 and 2, and any other child id opens
                    // index 2. The list must hold that index, or get throws.
                    if(view.getId()==R.id.card_view0){
                        openReportDetail(reportnewsBeans,0);
                        // Only the first card clears its new flag, and the adapter refresh redraws
                        // the row without it.
                        reportnewsBeans.get(0).setNewFlag(0);
                        reportMultiAdapter.notifyDataSetChanged();
                    }else if(view.getId()==R.id.card_view1){
                        openReportDetail(reportnewsBeans,1);
                    }else{
                        openReportDetail(reportnewsBeans,2);
                    }
                }
            }
        });
    }

    public void openReportDetail(List<ReportInfoBean> reportnewsBeans,int position){
        // An entry named "End" opens nothing and is not recorded.
        if (!reportnewsBeans.get(position).getName().equals("End")) {
            historyReport = historyReportDao.queryBuilder()
                    .where(HistoryReportDao.Properties.Id.eq(reportnewsBeans.get(position).getId())).unique();
            // With no history row for this id, a new row is inserted. Otherwise the old row is
            // deleted with raw SQL and a fresh copy is inserted, which replaces it instead of
            // adding a duplicate.
            if (historyReport == null) {
                historyReportDao.insert(Information2HistoryUtils.Infor2HisRep(reportnewsBeans.get(position)));
            } else {
                // 将其从数据库中删除
                Database database = historyReportDao.getDatabase();
                database.execSQL("DELETE FROM HISTORY_REPORT WHERE ID = ?", new Object[]{String.valueOf(reportnewsBeans.get(position).getId())});
                historyReportDao.insert(Information2HistoryUtils.Infor2HisRep(reportnewsBeans.get(position)));
            }
            if(type==1){
                ReportDetailActivity.start(getActivity(), reportnewsBeans.get(position), 1);
            }else{
                ReportDetailActivity.startWithCollection(getActivity(),reportnewsBeans.get(position),1,"0");
            }
        }
    }
    @Override
    public boolean loadData() {
        try{
        // Without a network, the no-network state is shown and no request is made. The method
        // returns true on every path, including when an exception is dropped.
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
            return true;
        }
        loadingLayout.setStatus(LoadingLayout.Loading);
        VollyApi.getNewRepoterHomeData(new OnApiDataReceivedCallback(){
            @Override
            public void onResponse(ResponseResult responseResult) {
                // Only return code 10000 counts as success; any other code shows the error state
                // and leaves list unchanged.
                if (responseResult.getReturnCode() == 10000) {
                    loadingLayout.setStatus(LoadingLayout.Success);
                    list.clear();
                    // For example, three sections give six rows: titles at 0, 2 and 4, and their
                    // report cards at 1, 3 and 5.
                    for(NewsHomeRepoterBean newsHomeRepoterBean:((NewsRepoterBean) responseResult).returnData){
                        ReporthomeEntity reportnewEntity=new ReporthomeEntity(1);
                        ReporthomeEntity.ReporetitleEntity reporetitleEntity=new ReporthomeEntity.ReporetitleEntity
                                ();
                        reporetitleEntity.setName(newsHomeRepoterBean.getName());
                        reportnewEntity.setReporetitleEntity(reporetitleEntity);
                        list.add(reportnewEntity);

                        ReporthomeEntity reporthomeEntity=new ReporthomeEntity(2);
                        ReporthomeEntity.ReportdetatlEntity reportdetatlEntity=new ReporthomeEntity.ReportdetatlEntity();
                        reportdetatlEntity.setReportnewsBeans(newsHomeRepoterBean.getReportInfoBeans());
                        reporthomeEntity.setReportdetatlEntity(reportdetatlEntity);
                        list.add(reporthomeEntity);
                    }
                    // An empty result still counts as success but shows the no-data image and
                    // text; rows hide them again.
                    if (list.size() == 0) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        imgTvno.setVisibility(View.VISIBLE);
                        tvNo.setVisibility(View.VISIBLE);
                    } else {
                        imgTvno.setVisibility(View.GONE);
                        tvNo.setVisibility(View.GONE);
                    }
                    reportMultiAdapter.notifyDataSetChanged();
                } else {
                    loadingLayout.setStatus(LoadingLayout.Error);
                }
            }
        });
        }catch (Exception e){}
        return true;
    }

    /**
     * rootView stays cached, so onCreateView reuses it when the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
