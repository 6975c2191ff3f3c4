/*
 * Binds each news video item into a list row. Glide loads the poster into the image view, and the
 * title, release time and source fill three text views.
 */
package com.eldavo.adapt;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldavo.R;
import com.eldavo.bean.InformationBean;

import java.util.List;

/**
 * 列表形式展示资讯视频
 */

public class ListVideoAdapter extends BaseQuickAdapter<InformationBean, BaseViewHolder> {

    public ListVideoAdapter(int layoutResId, @Nullable List<InformationBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, InformationBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        // The view comes from the holder, so a recycled row's image view is reused as the target
        // for the new poster load.
        Glide.with(mContext).load(item.getPoster()).into(iv_image);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_date, item.getReleaseTime());
        helper.setText(R.id.tv_videosource, item.getSource());
    }
}
