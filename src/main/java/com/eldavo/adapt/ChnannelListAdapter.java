/*
 * Binds each channel entry into a row showing its name, a selection marker and a text color that
 * follow the entry's clear and select flags. Every branch sets both the marker and the color, so a
 * recycled row never keeps the look of the entry it showed before.
 */
package com.eldavo.adapt;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldavo.R;
import com.eldavo.bean.ChnanelSelectBean;

import java.util.List;

public class ChnannelListAdapter extends BaseQuickAdapter<ChnanelSelectBean, BaseViewHolder> {
    public ChnannelListAdapter(int layoutResId, @Nullable List<ChnanelSelectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChnanelSelectBean item) {
        helper.setText(R.id.tv_channle_name, item.getName());
        // The clear flag wins over select: a cleared entry is drawn unselected and gray even if
        // its select flag is true.
        if (item.isClear()) {
            helper.setVisible(R.id.iv_isselect,false);
            helper.setTextColor(R.id.tv_channle_name, mContext.getResources().getColor(R.color.item_news_font_gray));
        } else {
            if (item.isSelect()) {
                helper.setVisible(R.id.iv_isselect,true);
                helper.setTextColor(R.id.tv_channle_name, mContext.getResources().getColor(R.color.app_theme));
            } else {
                helper.setVisible(R.id.iv_isselect,false);
                helper.setTextColor(R.id.tv_channle_name, mContext.getResources().getColor(R.color.item_news_font_gray));
            }
        }
    }
}
