/*
 * Shows the locally stored history of opened articles, filtered by the "type" argument. Each
 * loadData reads every HISTORY_NEWS row, converts the rows to InformationBean, and keeps only
 * those whose article type matches the group. It then shows either the list or the empty image and
 * tip. A tap opens videos in MangguoTvnewsActvity and other types in NewsDetailActivity, and a
 * comment tap opens the comment view.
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
import com.eldavo.activity.news.MangguoTvnewsActvity;
import com.eldavo.activity.news.NewsDetailActivity;
import com.eldavo.adapt.NewsAdapt;
import com.eldavo.base.BaseFragment;
import com.eldavo.bean.InformationBean;
import com.eldavo.db.manager.HistoryNewsDaoManager;
import com.eldavo.utils.Information2HistoryUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HistoryNewsFragment extends BaseFragment {
    @BindView(R.id.history_iv_empty)
    ImageView historyIvEmpty;
    @BindView(R.id.history_recyclerview)
    RecyclerView historyRecyclerview;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    private View rootView;
    private String groupId;
    private List<InformationBean> mDatas = new ArrayList<>();

    /**
     * Stores the group under "type", which onCreateView copies into groupId.
     */
    public static HistoryNewsFragment newInstance(String type) {
        HistoryNewsFragment fragment = new HistoryNewsFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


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
        // initView needs groupId to be set, and without arguments it stays null.
        Bundle args = getArguments();
        if (args != null) {
            groupId = args.getString("type");
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Chooses among three filters. "guba" keeps only guba items, "视频" keeps only Video items, and
     * any other group drops both. For example, rows typed guba, Video and news shown with group
     * "视频" leave only the Video row.
     */
    private void initView() {
        mDatas = Information2HistoryUtils.His2InfoList(HistoryNewsDaoManager.getInstance().getSession().getHistoryNewsDao().loadAll());
        if (groupId.equals("guba")) {

            // Items are removed through the iterator, because removing them from the list inside a
            // for-each loop would throw ConcurrentModificationException.
            for (Iterator<InformationBean> it = mDatas.iterator(); it.hasNext(); ) {     //遍历该迭代器 有可以执行的元素  执行元素
                InformationBean s = it.next();  //在这里获得迭代器对象 每一个元素 的每一个属性
                String mArticleType = s.getArticleType();//每一个属性
                if (!mArticleType.equals("guba")) {//比较返回true   删除
                    it.remove();
                }
            }
        } else if (groupId.equals("视频")) {
            for (Iterator<InformationBean> it = mDatas.iterator(); it.hasNext(); ) {     //遍历该迭代器 有可以执行的元素  执行元素
                InformationBean s = it.next();  //在这里获得迭代器对象 每一个元素 的每一个属性
                String mArticleType = s.getArticleType();//每一个属性
                if (!mArticleType.equals("Video")) {//比较返回true   删除
                    it.remove();
                }
            }
        } else {
            for (Iterator<InformationBean> it = mDatas.iterator(); it.hasNext(); ) {     //遍历该迭代器 有可以执行的元素  执行元素
                InformationBean s = it.next();  //在这里获得迭代器对象 每一个元素 的每一个属性
                String mArticleType = s.getArticleType();//每一个属性
                if (mArticleType.equals("guba") || mArticleType.equals("Video"))  //比较返回true   删除
                    it.remove();
            }
        }
        // Each load shows either the list or the empty image and tip, whatever an earlier load
        // showed.
        if (mDatas.size() > 0) {
            historyIvEmpty.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
            historyRecyclerview.setVisibility(View.VISIBLE);
            // A new adapter is built on each load, over the freshly filtered list.
            NewsAdapt adapt = new NewsAdapt(getActivity(), mDatas, "history");
            historyRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapt.setOnItemClickLitener(new NewsAdapt.OnItemClickLitener() {

                @Override
                public void onItemClick(View view, int position) {
                    // The article type decides the screen: Video items go to the video player and
                    // other types go to the detail page, along with their type.
                    if (mDatas.get(position).getArticleType().equals("Video")) {
                        MangguoTvnewsActvity.start(getActivity(), mDatas.get(position), "3");
                    } else {
                        NewsDetailActivity.starthis(getActivity(), mDatas.get(position), "3", mDatas.get(position).getArticleType());
                    }
                }

                @Override
                public void onItemchildPinglun(View view, int position) {
                    NewsDetailActivity.startPinglun(getActivity(), mDatas.get(position), "3", "0");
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
     * Reloads from the database on every call, so articles opened since the last call appear.
     */
    @Override
    public boolean loadData() {
        initView();
        return true;
    }
}
