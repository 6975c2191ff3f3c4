/*
 * Binds push messages into rows showing creation time, title and content, plus a red dot that
 * marks unread entries.
 */
package com.eldavo.adapt;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldavo.R;
import com.eldavo.bean.PlBean;

import java.util.List;

/**
 * 推送消息
 */

public class PushmessageAdapter extends BaseQuickAdapter<PlBean, BaseViewHolder> {
    /**
     * Holds the same list reference that is passed to the base adapter.
     */
    private List<PlBean> mplList;
    public PushmessageAdapter(int layoutResId, @Nullable List<PlBean> data) {
        super(layoutResId, data);
        mplList=data;
    }
    @Override
    protected void convert(BaseViewHolder helper, PlBean item) {
        helper.setText(R.id.tv_titleps, item.getCreateTime());
        helper.setText(R.id.tv_ms, item.getTitle());
        helper.setText(R.id.tv_pscontent, item.getContent());
        //userReadStatus 0表示未读，1表示已读
        if (item.getUserReadStatus()==1){
            helper.setVisible(R.id.img_red_point,false);
        }else {
            helper.setVisible(R.id.img_red_point,true);
        }
    }
}
