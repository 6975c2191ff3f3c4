/*
 * Shows the locally stored history of opened reports. Each loadData reads every HISTORY_REPORT row
 * through HistoryReportDaoManager, converts the rows to ReportInfoBean, and shows either the list
 * or the empty image and tip. Tapping a report opens ReportDetailActivity, and comment taps are
 * ignored.
 */
package com.eldavo.fragment;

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

import com.eldavo.R;
import com.eldavo.activity.report.ReportDetailActivity;
import com.eldavo.adapt.RepoartAdapt;
import com.eldavo.base.BaseFragment;
import com.eldavo.bean.ReportInfoBean;
import com.eldavo.db.manager.HistoryReportDaoManager;
import com.eldavo.utils.Information2HistoryUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryReportFragment extends BaseFragment {


    @BindView(R.id.history_iv_empty)
    ImageView historyIvEmpty;
    @BindView(R.id.history_recyclerview)
    RecyclerView historyRecyclerview;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    private View rootView;
    private List<ReportInfoBean> mDatas = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused. It is detached from any earlier parent
        // because a view can have only one.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_history, null);
            ButterKnife.bind(this, rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);

        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initView() {
        // Rows are not filtered, so every stored report is listed.
        mDatas = Information2HistoryUtils.HisReps2InfoList(HistoryReportDaoManager.getInstance().getSession().getHistoryReportDao().loadAll());
        // Each load shows either the list or the empty image and tip, whatever an earlier load
        // showed.
        if (mDatas.size() > 0) {
            historyIvEmpty.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
            historyRecyclerview.setVisibility(View.VISIBLE);
            RepoartAdapt adapt = new RepoartAdapt(getActivity(), mDatas, "history");
            historyRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapt.setOnItemClickLitener(new RepoartAdapt.OnItemClickLitener() {

                @Override
                public void onItemClick(View view, int position) {
                    // Opens the tapped report with the value 3, the same code the news history
                    // passes as "3".
                    ReportDetailActivity.start(getActivity(), mDatas.get(position), 3);
                }

                // Comment taps on report items have no action.
                @Override
                public void onItemchildPinglun(View view, int position) {

                }
            });

            historyRecyclerview.setAdapter(adapt);
        } else {
            historyIvEmpty.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.VISIBLE);
            historyRecyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads from the database on every call, so reports opened since the last call appear.
     */
    @Override
    public boolean loadData() {
        initView();
        return true;
    }
}
