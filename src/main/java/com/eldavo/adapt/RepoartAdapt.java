/*
 * Renders a list of reports in one of three modes chosen by a kind string: collect, history, or
 * anything else. getItemViewType sends an entry named End to a footer layout and every other entry
 * to a report row. onBindViewHolder fills the row's title, date, cycle icon and collect button,
 * and colors the title by whether the report's id is found in the local history table. Click and
 * long-click listeners come through setters and are attached at bind time only if already set.
 */
package com.eldavo.adapt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldavo.R;
import com.eldavo.bean.ReportInfoBean;
import com.eldavo.db.gen.HistoryReportDao;
import com.eldavo.db.manager.HistoryReportDaoManager;

import java.util.List;

public class RepoartAdapt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ReportInfoBean> mDatas;

    private HistoryReportDao historyReportDao;

    /**
     * View type for report rows; onCreateViewHolder compares the incoming viewType with it.
     */
    private int repoartType = 0;
    private OnItemClickLitener mOnItemClickLitener;
    private OnLongClickListener mLongClickListener;
    /**
     * View type returned for the footer entry named End.
     */
    private int endType = 1;
    /**
     * Mode string from the constructor. collect and history change the date shown, the collect
     * button and the title color; any other value is the default mode. It is compared with equals,
     * so it must not be null when rows bind.
     */
    private final String rptag;

    public RepoartAdapt(Context context, List<ReportInfoBean> newsInfoBeanList,String kind) {
        mContext = context;
        mDatas = newsInfoBeanList;
        rptag=kind;
        // The DAO is fetched once here from the shared manager and reused in every bind for the
        // read-state lookup.
        historyReportDao = HistoryReportDaoManager.getInstance().getSession().getHistoryReportDao();
    }

    public void setLongClickListener(OnLongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only viewType 0 gets the report layout; any other type, here endType 1, inflates the
        // load-more-end footer.
        if (viewType == repoartType) {
            viewHolder = new ITEM_Repoart_ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repoart, parent, false));
        } else {
            viewHolder = new ITEM_LOAD_ADD_ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more_end, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Listeners are attached on every bind, so each handler captures the position the row was
        // bound at. A listener set after rows are bound reaches only rows bound later.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
        if (mLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The listener's return value is passed back, so returning true consumes the
                    // long press.
                    return mLongClickListener.onLongClick(position);
                }
            });
        }
        if (holder instanceof ITEM_Repoart_ViewHolder) {
            // Collect mode shows the collect button and routes its taps to onItemchildPinglun with
            // the button view and position. That call has no null check, so in collect mode a
            // click listener must be set before the button is tapped. Other modes hide the whole
            // button container.
            if(rptag.equals("collect")){
                ((ITEM_Repoart_ViewHolder)holder).rl_collect.setVisibility(View.VISIBLE);
                ((ITEM_Repoart_ViewHolder) holder).img_collectrpcoll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickLitener.onItemchildPinglun(((ITEM_Repoart_ViewHolder) holder).img_collectrpcoll,position);
                    }
                });
            }else {
                ((ITEM_Repoart_ViewHolder)holder).rl_collect.setVisibility(View.GONE);
            }
            // Any exception while setting title or date, such as a null name or time, is swallowed
            // and leaves the text the recycled row already had. Dashes become dots, so YYYY-MM-DD
            // shows as YYYY.MM.DD.
            try {
                ((ITEM_Repoart_ViewHolder) holder).tv_title.setText(mDatas.get(position).getName().replaceAll("-", "."));
                if(rptag.equals("collect")){
                    ((ITEM_Repoart_ViewHolder) holder).tv_repoter_date.setText(mDatas.get(position).getEnshrineTime().replaceAll("-", "."));

                }else if(rptag.equals("history")){
                    ((ITEM_Repoart_ViewHolder) holder).tv_repoter_date.setText(mDatas.get(position).getCreateTime().replaceAll("-", "."));
                }else {
                    // Default mode prefers createTime and falls back to enshrineTime only when
                    // createTime is null.
                    if(mDatas.get(position).getCreateTime()==null) {
                        ((ITEM_Repoart_ViewHolder) holder).tv_repoter_date.setText(mDatas.get(position).getEnshrineTime().replaceAll("-", "."));
                    }else {
                        ((ITEM_Repoart_ViewHolder) holder).tv_repoter_date.setText(mDatas.get(position).getCreateTime().replaceAll("-", "."));
                    }
                }

            } catch (Exception ex) {

            }
            // This lookup sits outside the try block, so the cycle name must not be null. Unknown
            // cycle names fall back to the daily icon, as 日报 does.
            String cycleName = mDatas.get(position).getCycleName();
            if (cycleName.equals("日报")) {
                ((ITEM_Repoart_ViewHolder) holder).img_repoter.setImageResource(R.drawable.daily_icon);
            } else if (cycleName.equals("周报")) {
                ((ITEM_Repoart_ViewHolder) holder).img_repoter.setImageResource(R.drawable.weekly_icon);
            } else if(cycleName.equals("月报")){
                ((ITEM_Repoart_ViewHolder) holder).img_repoter.setImageResource(R.drawable.monthly_icon);
            }else {
                ((ITEM_Repoart_ViewHolder) holder).img_repoter.setImageResource(R.drawable.daily_icon);
            }

            //将查询出来的历史记录与mDate集合中匹配，通过文字颜色标注是否已读

            if (historyReportDao.queryBuilder().where(HistoryReportDao.Properties.Id.eq(mDatas.get(position).getId())).unique() == null) {
                // Id absent from the history table: the normal report color in every mode.
                SetTextColor(((ITEM_Repoart_ViewHolder) holder).tv_title, R.color.repoart_font_color);

            } else {
                // Id found: collect and history lists keep the normal color, while the default
                // list grays the title to mark it as read.
                if(rptag.equals("collect")||rptag.equals("history")){
                    SetTextColor(((ITEM_Repoart_ViewHolder) holder).tv_title, R.color.repoart_font_color);
                }else {
                    SetTextColor(((ITEM_Repoart_ViewHolder) holder).tv_title, R.color.item_news_font_gray);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count includes the footer entry, which sits in mDatas like any report.
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry whose name is exactly End is the footer marker; getName() must be non-null for
        // every entry, footer included.
        if (mDatas.get(position).getName().equals("End")) {
            //底部View
            return endType;
        } else {
            return repoartType;
        }
    }

    /**
     * Holds the report row's views, looked up once when the row is created.
     */
    static class ITEM_Repoart_ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView img_repoter;
        TextView tv_repoter_date;
        RelativeLayout rl_collect;
        ImageView img_collectrpcoll;

        public ITEM_Repoart_ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.item_repoart_tv_title);
            img_repoter = itemView.findViewById(R.id.img_repoter);
            tv_repoter_date = itemView.findViewById(R.id.tv_repoter_date);
            rl_collect= itemView.findViewById(R.id.rl_collectvis);
            img_collectrpcoll= itemView.findViewById(R.id.img_collectop);
        }
    }

    /**
     * Footer holder with no bound views; onBindViewHolder only attaches the click listeners to it.
     */
    static class ITEM_LOAD_ADD_ViewHolder extends RecyclerView.ViewHolder {
        public ITEM_LOAD_ADD_ViewHolder(View itemView) {
            super(itemView);
        }
    }

    //点击事件
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);//单击事件
        /**
         * Called with the collect button view and the row position when that button is tapped in
         * collect mode.
         */
        void onItemchildPinglun(View view, int position);
    }

    //长按事件
    public interface OnLongClickListener {
        /**
         * Return true to consume the long press.
         */
        boolean onLongClick(int position);
    }

    //更改已读数据文字颜色
    public void SetTextColor(TextView tx, int resId) {
        // Loads the color as a ColorStateList from resources and applies it only when it is
        // non-null.
        ColorStateList csl = mContext.getResources().getColorStateList(resId);
        if (csl != null) {
            tx.setTextColor(csl);
        }
    }
}
