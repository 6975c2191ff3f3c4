/*
 * Shows each search string as a row, cut to four characters plus ".." when longer, with a font
 * size of 13 plus the stored "currentIndex" preference, and hides the divider on the last row
 * only.
 */
package com.eldavo.adapt;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldavo.R;
import com.eldavo.ZingGrowApp;

import java.util.List;

public class SerchlistAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> mData;
    public SerchlistAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The preference defaults to 0, giving size 13; a stored index of 2 gives 15.
        int fontSize=13+ZingGrowApp.getInstances().getPreferencesHelper().getValueInt("currentIndex",0);
        TextView tv1=helper.getView(R.id.tx_1);
        tv1.setTextSize(fontSize);
        // For example, "abcdef" becomes "abcd..", while "abcd" is shown unchanged.
        if(item.length()>4){
            helper.setText(R.id.tx_1,item.substring(0,4)+"..");
        }else {
            helper.setText(R.id.tx_1,item);
        }
        // mData is the same list passed to the constructor, so the last-row check follows that
        // list's current size.
        if (helper.getLayoutPosition() == mData.size() - 1){
            helper.setVisible(R.id.sr_line,false);
        }else{
            helper.setVisible(R.id.sr_line,true);
        }
    }
}
