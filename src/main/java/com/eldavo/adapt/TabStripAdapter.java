/*
 * Drives a tab strip whose titles, fragments and icons are three parallel lists that have to stay
 * the same length and order; onMove swaps all three together so that one position always refers to
 * one tab. selectedPosition is the single value behind the selected style, and it is changed by
 * clicks, by setSelectedPosition and by drag moves. Red-point badges are drawn from redPointInfos
 * through RedPointManager on each bind. Shaking is a flag applied on bind plus a set of currently
 * bound holders, so the start and stop calls reach on-screen icons at once and later binds follow
 * the flag.
 */
package com.eldavo.adapt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldavo.R;
import com.eldavo.bean.RedPointInfo;
import com.eldavo.bean.ifmBean;
import com.eldavo.fragment.NewsFragment;
import com.eldavo.helper.MyItemTouchCallback;
import com.eldavo.helper.RedPointManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class TabStripAdapter extends RecyclerView.Adapter<TabStripAdapter.ViewHolder>
        implements MyItemTouchCallback.ItemTouchAdapter {

    private Context context;
    /**
     * The lists are kept by reference, so onMove reorders the caller's lists as well.
     */
    private ArrayList<ifmBean> titleList;
    private ArrayList<NewsFragment> fragments;
    /**
     * Drawable resource ids, parallel to titleList by position.
     */
    private List<Integer> icons;
    private List<RedPointInfo> redPointInfos;
    /**
     * It starts at 0, so the first tab is selected until changed.
     */
    private int selectedPosition; // 当前选中的 tab 位置

    //  当前图标是否处于抖动状态
    private boolean isShaking;
    // 用于记录当前所有绑定的 ViewHolder 实例
    private Set<ViewHolder> activeHolders = new LinkedHashSet<>();

    // 提供外部设置小红点数据源的方法
    public void setRedPointInfos(List<RedPointInfo> redPointInfos) {
        this.redPointInfos = redPointInfos;
        notifyDataSetChanged(); // 通知所有 item 重新绑定，显示或更新红点
    }

    // 提供方法来更新选中项
    public void setSelectedPosition(int position) {
        // Unlike a click, this neither calls onTabSelectedListener nor checks the range; when the
        // position equals the old one, the same item is refreshed twice.
        int previousSelected = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(previousSelected); // 刷新旧选中项
        notifyItemChanged(position);         // 刷新新选中项
    }

    // 提供方法来获取当前选中的 tab 位置
    public int getSelectedPosition() {
        return selectedPosition;
    }

    // 定义 tab 拖动的回调接口
    public interface OnTabDragListener {
        void onDragStart();  // 拖动开始时调用
        void onDragFinish(ArrayList<ifmBean> updatedTitles, ArrayList<NewsFragment> updatedFragments, List<Integer> updatedIcons);  // 拖动结束后调用，更新后的 titleList 和 fragments 会作为参数传递
    }

    // 外部设置回调的方法
    public void setOnTabDragListener(OnTabDragListener listener) {
        this.onTabDragListener = listener;
    }
    // 定义接口
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private OnTabSelectedListener onTabSelectedListener;

    // 提供设置监听器的方法
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    // 用于回调 tab 拖动事件的接口对象
    private OnTabDragListener onTabDragListener;

    public TabStripAdapter(Context context, ArrayList<ifmBean> titleList,
                           ArrayList<NewsFragment> fragments, List<Integer> icons) {
        this.context = context;
        this.titleList = titleList;
        this.fragments = fragments;
        this.icons = icons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_strip, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position has to be valid in both titleList and icons, so icons shorter than
        // titleList throws here.
        ifmBean ifmBean = titleList.get(position);

        // 设置标题和图标
        holder.tvTitle.setText(ifmBean.getIfm_name());
        //  设置图标
        holder.ivIcon.setImageResource(icons.get(position));

        // 选中样式：字体颜色和下划线
        if (position == selectedPosition) {
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black_85_alpha)); // 选中颜色
            holder.indicator.setVisibility(View.VISIBLE); // 显示选中项下方的指示条（如下划线）
        } else {
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.item_font_ffgray)); // 未选中的颜色
            holder.indicator.setVisibility(View.INVISIBLE); // 隐藏指示条
        }
        // 设置红点
        RedPointManager.renderInformationTopTabBadge(holder.badge, ifmBean, redPointInfos,"new");
        // 如果处于抖动状态，启动抖动动画
        if (isShaking) {
            // Binding while shaking restarts the animation, so newly bound or reused views join
            // the shake.
            startShakeByViewAnim(holder.ivIcon, 1f, 1f, 10f, 1000); // 启动抖动动画，幅度10，时长1000ms
        } else {
            holder.ivIcon.clearAnimation(); // 取消抖动动画
        }
        activeHolders.add(holder);  // 将当前绑定的 ViewHolder 实例添加到 activeHolders 集合中

    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // The animation is cleared and the holder dropped so that startShakeForAll and
        // stopShakeForAll act only on holders that are still bound.
        super.onViewRecycled(holder);
        // 取消抖动动画并从集合中移除
        holder.ivIcon.clearAnimation();
        activeHolders.remove(holder);
    }
    @Override
    public int getItemCount() {
        return titleList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView ivIcon;
        Badge badge;
        View indicator;  // 用于显示选中下划线

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            indicator = itemView.findViewById(R.id.indicator);  // 初始化下划线或选中样式的指示
            Drawable dotDrawable = ContextCompat.getDrawable(context, R.drawable.tag_new);
            // One badge is built per holder and bound to the icon; its state for each tab is set
            // on bind by RedPointManager.
            badge = new QBadgeView(context)
                    .bindTarget(ivIcon)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeText("")
                    .setGravityOffset(2, -3, true)
                    .setBadgeTextSize(6, true)
                    .setBadgeBackground(dotDrawable);
            // 设置点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The live adapter position is read at click time instead of a captured one,
                    // because drags move items without rebinding them.
                    int position = getAdapterPosition();  // 获取点击的位置
                    // A click on the already selected tab, or on an item being removed, does
                    // nothing and sends no callback.
                    if (position != RecyclerView.NO_POSITION && position != selectedPosition) {
                        // 更新选中状态
                        int previousSelected = selectedPosition;
                        selectedPosition = position;
                        // 刷新点击的项和之前选中的项
                        notifyItemChanged(previousSelected);  // 取消之前选中项的样式
                        notifyItemChanged(selectedPosition);  // 设置当前项为选中样式
                        // 通过接口将选中的位置传递出去
                        if (onTabSelectedListener != null) {
                            onTabSelectedListener.onTabSelected(position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Moves a tab by adjacent swaps: from 1 to 3 swaps (1,2) and then (2,3), so the tab ends at 3
     * and the tabs at 2 and 3 shift down to 1 and 2.
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        //  逐个交换相邻项，把 tab 从 fromPosition 移到 toPosition
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(titleList, i, i + 1);
                Collections.swap(fragments, i, i + 1);
                Collections.swap(icons, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(titleList, i, i - 1);
                Collections.swap(fragments, i, i - 1);
                Collections.swap(icons, i, i - 1);
            }
        }

        // 更新选中位置（selectedPosition）
        if (selectedPosition == fromPosition) {
            selectedPosition = toPosition;  //  更新选中项为新的 toPosition
        } else if (fromPosition < toPosition && selectedPosition > fromPosition
                && selectedPosition <= toPosition) {
            selectedPosition--;  //  向后拖动时，中间区域的选中项前移一位
        } else if (fromPosition > toPosition && selectedPosition >= toPosition
                && selectedPosition < fromPosition) {
            selectedPosition++;  // 向前拖动时，中间区域的选中项后移一位
        }

        // 刷新适配器数据
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int position) {
        // 不处理滑动
    }

    /**
     * 启动所有tab的图标抖动
     */
    public void startShakeForAll() {
        // The flag is set first so that holders bound after this call also start shaking in
        // onBindViewHolder.
        isShaking = true;  // 标记为抖动状态
        // 遍历所有可见或已绑定的ViewHolder，启动抖动
        for (ViewHolder holder : activeHolders) {
            startShakeByViewAnim(holder.ivIcon, 1f, 1f, 10f, 1000); // 启动抖动动画，幅度10，时长1000ms
        }
    }

    /**
     * 停止所有tab的图标抖动
     */
    public void stopShakeForAll() {
        isShaking = false;  // 标记为非抖动状态
        // 遍历所有可见或已绑定的ViewHolder，停止抖动
        for (ViewHolder holder : activeHolders) {
            holder.ivIcon.clearAnimation();  // 清除动画
        }
    }

    /**
     * 抖动的动画效果
     * 由缩放动画和往返旋转动画组成的补间动画集
     *
     * @param view     需要设置动画的 View
     * @param scaleSmall 初始缩小后的比例
     * @param scaleLarge 开始放大后的比例
     * @param shakeDegrees 抖动的角度
     * @param duration     动画执行的时间
     */
    private void startShakeByViewAnim(View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration) {
        if (view == null) {
            return;
        }
        // Clearing first replaces any running shake instead of stacking a second one on it.
        view.clearAnimation();
        // 缩放动画，从 scaleSmall 缩放到 scaleLarge
        ScaleAnimation scaleAnimation = new ScaleAnimation(scaleSmall, scaleLarge, scaleSmall, scaleLarge);
        // 旋转动画，左右旋转
        RotateAnimation rotateAnimation = new RotateAnimation(-shakeDegrees, shakeDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        // 缩放动画持续时间
        scaleAnimation.setDuration(duration);
        // 旋转动画持续时间更短，且往返重复
        rotateAnimation.setDuration(duration / 10);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setRepeatCount(10);  // 重复10次

        // 将两个动画添加到一个动画集中
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(rotateAnimation);

        // 应用到View上
        view.startAnimation(animationSet);
    }

}
