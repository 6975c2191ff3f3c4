/*
 * Shows each search history string in a row and registers the delete icon as a child click target,
 * so taps on it reach the base adapter's child-click callback.
 */
package com.eldavo.adapt;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldavo.R;

import java.util.List;

//搜索列表历史record
public class SearchListHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchListHistoryAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
          helper.setText(R.id.tv_history,item).addOnClickListener(R.id.iv_dlete);
    }
}
