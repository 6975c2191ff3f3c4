/*
 * Fills each hot-search row with its keyword, a 热度 label built from the item's index value, and a
 * rank number taken from the row's layout position.
 */
package com.eldavo.adapt;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldavo.R;
import com.eldavo.bean.HotKey;

import java.util.List;

/**
 * 热搜榜单item
 */

public class HotlistAdapter extends BaseQuickAdapter<HotKey, BaseViewHolder> {
    public HotlistAdapter(int layoutResId, @Nullable List<HotKey> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotKey item) {
        helper.setText(R.id.tv_hotkey, item.getName());
        helper.setText(R.id.tv_hotnumber, "热度:" + item.getIdx());
        // The rank is one-based: position 0 shows "1". Adding the empty string after the sum turns
        // the int into text.
        helper.setText(R.id.tv_num, helper.getLayoutPosition() + 1 + "");
        // Positions 0 to 2 (ranks 1 to 3) get one background; every later rank gets the other.
        if (helper.getLayoutPosition() > 2) {
            helper.setBackgroundRes(R.id.tv_num, R.drawable.shape_num_bk);
        } else {
            helper.setBackgroundRes(R.id.tv_num, R.drawable.shape_number);
        }
    }
}
