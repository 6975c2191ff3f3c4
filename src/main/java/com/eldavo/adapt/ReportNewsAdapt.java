/*
 * Shows the news entries of one table data object as numbered rows, each with a bracketed title
 * and a trimmed summary. Every bind and the item count go through the object's getDatas() list, so
 * that list must stay non-null while the adapter is attached.
 */
package com.eldavo.adapt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldavo.R;
import com.eldavo.bean.TableDataBean;

public class ReportNewsAdapt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private TableDataBean mData;

    /**
     * Keeps the table data object; the list inside it is fetched through getDatas() on each bind
     * and count.
     */
    public ReportNewsAdapt(Context context, TableDataBean data) {
        mContext = context;
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ITEM_Repoart_News_ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_news, parent, false));
    }

    /**
     * The title is indented by five spaces, numbered from 1 and wrapped in 《》, so position 0 with
     * title X shows "     1、《X》". The summary content is trimmed and followed by "...". Content
     * must not be null, since trim is called on it.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ITEM_Repoart_News_ViewHolder) holder).tv_title.setText("     " + (position + 1) + "、" + "《" + mData.getDatas().get(position).getTitle() + "》");
        ((ITEM_Repoart_News_ViewHolder) holder).tv_content.setText("     摘要：" + mData.getDatas().get(position).getContent().trim() + "...");
    }


    @Override
    public int getItemCount() {
        return mData.getDatas().size();
    }


    /**
     * Holds the title and summary views, looked up once when the row is created.
     */
    static class ITEM_Repoart_News_ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_content;

        public ITEM_Repoart_News_ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.item_report_news_tv_title);
            tv_content = itemView.findViewById(R.id.item_report_news_tv_content);
        }
    }
}
