/*
 * Binds a popup list in which each row shows the category name of the first bean in a group, a red
 * marker when the matching flag in reds is true, and a selected or unselected text colour
 * depending on whether its position equals selectNumb. The constructor drops null and empty groups
 * once, so row positions, reds and selectNumb all index the filtered list, not the caller's list.
 * Clicks go to an optional listener that has to be set before rows are bound.
 */
package com.eldavo.adapt;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldavo.R;
import com.eldavo.bean.ifmBean;

import java.util.ArrayList;
import java.util.List;

public class SelectPopupAdapt extends RecyclerView.Adapter<SelectPopupAdapt.MyViewHolder> {
    /**
     * Owned list that holds only the non-empty groups, so every bound row has at least one bean to
     * read.
     */
    private List<List<ifmBean>> list = new ArrayList<>();

    private Activity activity;
    private int selectNumb;
    private List<Boolean> reds;
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public SelectPopupAdapt(List<List<ifmBean>> list,Activity activity,int selectNumb,List<Boolean> reds){
        // A null list is treated as empty, which gives zero rows.
        if (list==null){
          list=new ArrayList<>();
        }
        for (List<ifmBean> bean:list){
            if (bean!=null&&!bean.isEmpty()){
                // Filtering shifts positions: for groups [A, empty, B], B is shown at position 1
                // and reads reds.get(1).
                this.list.add(bean);
            }
        }
        this.activity=activity;
        this.selectNumb=selectNumb;
        // A null reds list means no row shows the red marker.
        if (reds==null){
            reds=new ArrayList<>();
        }
        this.reds=reds;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_select_type, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (list!=null&&position>=0&&position<list.size()){
            List<ifmBean> beans=list.get(position);
            if (beans!=null&&!beans.isEmpty()){
                ifmBean bean=beans.get(0);
                holder.tv.setText(bean.getIfm_categoryName());
                boolean isRed=false;
                // A reds list shorter than the rows counts the missing entries as not red, so
                // there is no out-of-range read.
                if (position<reds.size()){
                    isRed=reds.get(position);
                }
                if (isRed){
                    holder.redView.setVisibility(View.VISIBLE);
                }else{
                    holder.redView.setVisibility(View.GONE);
                }
                // selectNumb is fixed at construction; a value outside 0..count-1 leaves every row
                // in the unselected colour.
                if (position==selectNumb){
                    SetTextColor(holder.tv,R.color.dialog_text_select);
                }else{
                    SetTextColor(holder.tv,R.color.dialog_text_unselect);
                }
                //如果设置了回调，则设置点击事件
                if (mOnItemClickLitener != null)
                {
                    // The listener is attached only when one is set at bind time, and the position
                    // is captured then, so a listener set later reaches only rows bound
                    // afterwards.
                    holder.itemView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            mOnItemClickLitener.onItemClick(holder.itemView, position);
                        }
                    });

                }
            }
        }

    }

    @Override
    public int getItemCount() {
        int l=0;
        if (list!=null){
            l=list.size();
        }
        return l;
    }

	class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        View redView;

		public MyViewHolder(View view) {
			super(view);
			tv = view.findViewById(R.id.item_select_type_tv);
			redView=view.findViewById(R.id.item_select_type_view);
		}

	}
	/**
	 * Resolves the colour resource as a state list through the activity's resources, so it needs
	 * the activity passed to the constructor.
	 */
	public void SetTextColor(TextView view,int rcolor) {
		ColorStateList csl = activity.getResources().getColorStateList(rcolor);
		if(csl!=null){
		    view.setTextColor(csl);
        }
	}
}
