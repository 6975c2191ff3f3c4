/*
 * Shows a popup list of channels that the user toggles, clears or confirms, and reports the
 * confirmed choice to an ItemClickListener. Tapped rows are tracked as string positions in
 * selectedPositions. Only OK writes them back into the beans' select flags, and it then hands the
 * whole list, not just the chosen beans, to the listener. setChannlenames replaces the list and
 * seeds selectedPositions from beans that are already selected. dismiss resets the clear flags and
 * the pending positions, and each showPopupWindow rebuilds the slide animations from the current
 * gravity.
 */
package com.eldavo.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldavo.R;
import com.eldavo.adapt.ChnannelListAdapter;
import com.eldavo.bean.ChnanelSelectBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ChannlePopwindow extends BasePopupWindow {
    /**
     * Holds the same bean objects as the caller's list, since addAll copies references, so select
     * and clear flags set here are visible to the caller.
     */
    private List<ChnanelSelectBean> channlenames = new ArrayList<>();
    private Context mContext;

    private final ChnannelListAdapter chnannelListAdapter;

    /**
     * Positions are kept as strings so that remove("" + position) matches by value; on a
     * List<Integer>, remove(int) would treat the position as an index.
     */
    private List<String> selectedPositions = new ArrayList<>();


    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Must be set before OK is pressed with a selection, because the OK handler calls it without a
     * null check.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onClick(List<ChnanelSelectBean> channels);
    }


    @Override
    public void dismiss() {
        // Runs on every dismissal, including the one after OK, so the positions are cleared only
        // after the listener has seen the updated flags.
        super.dismiss();
        for (ChnanelSelectBean chnanelSelectBean : channlenames) {
            chnanelSelectBean.setClear(false);
        }
        selectedPositions.clear();
    }

    public ChannlePopwindow(Context context, List<ChnanelSelectBean> list) {
        super(context);
        mContext = context;
        setPopupFadeEnable(true);
        channlenames.clear();
        channlenames.addAll(list);
        Button btn_clear = findViewById(R.id.btn_clear);
        Button btn_ok = findViewById(R.id.btn_ok);

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear drops the pending positions, sets every bean's clear flag and redraws the
                // list from the updated beans; the popup stays open.
                selectedPositions.clear();
                for (ChnanelSelectBean chnanelSelectBean : channlenames) {
                    chnanelSelectBean.setClear(true);
                }
                chnannelListAdapter.notifyDataSetChanged();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, a toast is shown, the popup stays open and the listener
                // is not called.
                if (selectedPositions.size() == 0) {
                    Toast.makeText(mContext, "请选择渠道", Toast.LENGTH_SHORT).show();
                } else {
                    // Every select flag is reset first so that only the positions in selectedPositions end up
                    // selected.
                    for (ChnanelSelectBean chnanelSelectBean : channlenames) {
                        chnanelSelectBean.setSelect(false);
                    }
                    for (int i = 0; i < selectedPositions.size(); i++) {
                        Log.d("klkejj", "onClick: " + selectedPositions.get(i));
                        // Example: with selectedPositions holding "2" and "0", beans 0 and 2 end
                        // up selected and every other bean unselected.
                        channlenames.get(Integer.parseInt(selectedPositions.get(i))).setSelect(true);
                    }
                    listener.onClick(channlenames);
                    dismiss();
                }
            }
        });
        RecyclerView rv_channel_list = findViewById(R.id.rv_channel_list);
        // The adapter is given channlenames itself, so clearing and refilling that list in
        // setChannlenames changes what it shows once it is notified.
        chnannelListAdapter = new ChnannelListAdapter(R.layout.item_channel, channlenames);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_channel_list.setLayoutManager(layoutManager);
        rv_channel_list.setAdapter(chnannelListAdapter);

        chnannelListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection state is read from the row's own check icon visibility, not from the
                // bean; the icon and the title color flip together, and the position is added or
                // removed to match.
                if (view.findViewById(R.id.iv_isselect).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.iv_isselect).setVisibility(View.INVISIBLE);
                    ((TextView) view.findViewById(R.id.tv_channle_name)).setTextColor(mContext.getResources().getColor(R.color.item_news_font_gray));
                    selectedPositions.remove("" + position);
                } else {
                    view.findViewById(R.id.iv_isselect).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tv_channle_name)).setTextColor(mContext.getResources().getColor(R.color.app_theme));
                    selectedPositions.add("" + position);
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.channel_pop);
    }

    @Override
    public void showPopupWindow(View v) {
        // 在这里追加弹出动画
        initAnimate();
        super.showPopupWindow(v);
    }

    private void initAnimate() {
        // Example with TOP gravity: fromYDelta becomes 1 and toYDelta stays 1, so the popup enters
        // from one parent height below and leaves to there; LEFT gravity shifts both ends one
        // parent width to the right.
        int gravity = getPopupGravity();
        float fromXDelta, toXDelta;
        float fromYDelta = -1, toYDelta = 1;


        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL: {
                fromXDelta = 0;
                toXDelta = 0;
                break;
            }
            case Gravity.LEFT:
            case Gravity.START: {
                fromXDelta = 1;
                toXDelta = 1;
                break;
            }
            case Gravity.RIGHT:
            case Gravity.END: {
                fromXDelta = -1;
                toXDelta = -1;
                break;
            }
            default: {
                fromXDelta = 0;
                toXDelta = 0;
                break;
            }
        }

        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP: {
                fromYDelta = 1;
                break;
            }
            case Gravity.BOTTOM: {
                toYDelta = -1;
                break;
            }
            default:
                fromYDelta = 0;
                toYDelta = 0;
                break;
        }


        // 根据这个方向 来修改 动画的运动

        setShowAnimation(createTranslateAnimate(fromXDelta, 0, fromYDelta, 0));
        // 消失的动画同理
        setDismissAnimation(createTranslateAnimate(
                0, toXDelta, 0, toYDelta));
    }

    public Animation createTranslateAnimate(float fromX, float toX, float fromY, float toY) {
        // Each value is a fraction of the parent size, so 1 is one full parent width or height;
        // both directions last 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT
                , fromX, TranslateAnimation.RELATIVE_TO_PARENT, toX,
                TranslateAnimation.RELATIVE_TO_PARENT, fromY,
                TranslateAnimation.RELATIVE_TO_PARENT, toY);
        translateAnimation.setDuration(500);
        return translateAnimation;
    }


    /**
     * Copies the new beans and adds the indices of those already selected to selectedPositions, so OK keeps
     * them unless they are toggled off.
     */
    public void setChannlenames(List<ChnanelSelectBean> channlenames) {
        this.channlenames.clear();
        this.channlenames.addAll(channlenames);

        // selectedPositions is not cleared first, so indices left from earlier taps or calls stay
        // in it alongside these.
        for (int i = 0; i < this.channlenames.size(); i++) {
            if (this.channlenames.get(i).isSelect()) {
                selectedPositions.add(i + "");
            }
        }
        chnannelListAdapter.notifyDataSetChanged();
    }
}
