/*
 * Lists column titles, each row showing a bean's name beside three placeholder bars whose widths
 * are chosen at random on every bind. The holder's views are filled through ButterKnife in its
 * constructor, and row clicks go to an optional listener together with the position at bind time.
 */
package com.eldavo.adapt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldavo.R;
import com.eldavo.bean.ifmBean;
import com.eldavo.utils.ZingGrowUtil;

import java.util.List;
import java.util.Random;

public class UserCenterColumnAdapt extends RecyclerView.Adapter<UserCenterColumnAdapt.ViewHolder>{


    private Context mContext;
    private List<ifmBean> titles;
    public UserCenterColumnAdapt(Context context,List<ifmBean> titles) {
        this.mContext=context;
        // Titles are kept by reference; a null list throws in getItemCount.
        this.titles = titles;
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(mContext).inflate(R.layout.item_user_center_column,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A listener is attached only if one is set at bind time, and the captured position goes
        // stale if rows move without being rebound.
        if (mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView,position);
                }
            });
        }
        holder.tv_title.setText(titles.get(position).getIfm_name());
        // A new Random on each bind means the bars get new widths whenever a row is rebound, such
        // as after scrolling back.
        Random rand=new Random();
        // The cast requires the bars' parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutOne= (LinearLayout.LayoutParams) holder.view_one.getLayoutParams();
        // nextInt(60)+30 gives 30 to 89 dp: a draw of 0 gives 30 dp and a draw of 59 gives 89 dp,
        // converted to pixels for this context.
        layoutOne.width= ZingGrowUtil.dp2px(rand.nextInt(60)+30,mContext);
        holder.view_one.setLayoutParams(layoutOne);

        LinearLayout.LayoutParams layoutTwo= (LinearLayout.LayoutParams) holder.view_two.getLayoutParams();
        layoutTwo.width= ZingGrowUtil.dp2px(rand.nextInt(60)+30,mContext);
        holder.view_two.setLayoutParams(layoutTwo);

        LinearLayout.LayoutParams layoutThree= (LinearLayout.LayoutParams) holder.view_three.getLayoutParams();
        layoutThree.width= ZingGrowUtil.dp2px(rand.nextInt(60)+30,mContext);
        holder.view_three.setLayoutParams(layoutThree);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_user_center_column_tv_title)
        TextView tv_title;
        @BindView(R.id.item_user_center_column_view_one)
        View view_one;
        @BindView(R.id.item_user_center_column_view_two)
        View view_two;
        @BindView(R.id.item_user_center_column_view_three)
        View view_three;
        public ViewHolder(View itemView) {
            super(itemView);
            // The returned Unbinder is discarded, so the bound fields stay set for the life of the
            // holder.
            ButterKnife.bind(this,itemView);
        }
    }
}
