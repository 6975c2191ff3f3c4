/*
 * Shows each comment with its author, its publish time prefixed with 发表于, and its content rendered
 * as HTML in a rich text view.
 */
package com.eldavo.adapt;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wingsofts.richtextview.RichTextView;
import com.eldavo.R;
import com.eldavo.bean.CommentDistribute;

import java.util.List;

/**
 * 评论列表
 */

public class PinglunAdapter extends BaseQuickAdapter<CommentDistribute, BaseViewHolder> {
    public PinglunAdapter(int layoutResId, @Nullable List<CommentDistribute> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CommentDistribute item) {
        helper.setText(R.id.tv_username, item.getAuthor());
        helper.setText(R.id.tv_fatime, "发表于" + item.getPublishTime());
        RichTextView tv_content=helper.getView(R.id.tv_content);
        // Content other than a bare closing </div> tag is wrapped in a short_text div before
        // rendering; the bare tag is passed as it is. Both calls pass 30 as the second argument.
        // getContent() must not be null, since equals is called on it.
        if (!item.getContent().equals("</div>")) {
            tv_content.setHtml("<div class=\"short_text\">" + item.getContent() + "</div>", 30);
        }else {
            tv_content.setHtml(item.getContent(), 30);
        }
    }
}
