/*
 * Shows a popup listing keyword strings for a NewsDetailActivity; tapping a row asks the activity
 * to find that keyword in its page. The constructor stores the activity and list, enables fading
 * and wires the list and click handler. Callers that change the keyword data call
 * refreshKeywordList to redraw it. Each showPopupWindow call rebuilds the slide-in and slide-out
 * animations from the popup's current gravity before showing.
 */
package com.eldavo.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldavo.R;
import com.eldavo.activity.news.NewsDetailActivity;
import com.eldavo.adapt.SerchlistAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SerachPopwindow extends BasePopupWindow {
    private List<String> keywords;
    private NewsDetailActivity newsDetailActivity;
    private SerchlistAdapter searchListAdapter;

    public SerachPopwindow(NewsDetailActivity newsDetailActivity, List<String> keywords) {
        super(newsDetailActivity);
        this.newsDetailActivity = newsDetailActivity;
        this.keywords = keywords;
        setPopupFadeEnable(true);
        // Runs after both fields are assigned because the adapter, layout manager and click
        // handler read them.
        bindEvent();
    }

    /**
     * 在这里绑定事件
     */
    private void bindEvent() {
        RecyclerView rc_guanjian = findViewById(R.id.rc_guanjian);
        searchListAdapter = new SerchlistAdapter(R.layout.item_serachlist, keywords);
        LinearLayoutManager layoutManager = new LinearLayoutManager(newsDetailActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_guanjian.setLayoutManager(layoutManager);
        rc_guanjian.setAdapter(searchListAdapter);
        searchListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the same keywords list the adapter was built with,
                // so the two must describe the same rows.
                newsDetailActivity.findKeywordInPage(keywords.get(position));
            }
        });
        // Four or fewer keywords shrink the list to its rows. Longer lists keep the height set in
        // the layout XML. The cast requires the list's parent to be a LinearLayout.
        if (keywords.size() <= 4) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rc_guanjian.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rc_guanjian.setLayoutParams(lp);
        }
    }

    @Override
    public View onCreateContentView() {
        // The inflated layout must contain rc_guanjian, which bindEvent looks up.
        return createPopupById(R.layout.seacher_layout);
    }

    @Override
    public void showPopupWindow(View anchorView) {
        // Animations are rebuilt on every show so a gravity changed since the last show is
        // reflected.
        initPopupAnimation();
        super.showPopupWindow(anchorView);
    }

    public void refreshKeywordList() {
        // Redraws all rows.
        searchListAdapter.notifyDataSetChanged();
    }

    /**
     * Values are fractions of the parent's size. For example, LEFT|TOP gives startX=1 and
     * startY=1: the popup starts one parent width right and one height down, then slides into
     * place.
     */
    private void initPopupAnimation() {
        //初始化动画起始位置
        float startX = 0.0F;
        float endX = 0.0F;
        float startY = 0.0F;
        float endY = 0.0F;
        //通过位置标签转换动画的位置
        int gravity = getPopupGravity();
        // A gravity with no horizontal bits matches no case and leaves X at 0, so there is no
        // sideways motion.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL: {
                //水平居中不产生位移
                break;
            }
            case Gravity.START: {
                startX = 1.0F;
                endX = 1.0F;
                break;
            }
            case Gravity.LEFT: {
                startX = 1.0F;
                endX = 1.0F;
                break;
            }

            case Gravity.END: {
                startX = -1.0F;
                endX = -1.0F;
                break;

            }
            case Gravity.RIGHT: {
                startX = -1.0F;
                endX = -1.0F;
                break;
            }
        }
        // Likewise, no vertical bits means no vertical motion. TOP starts the popup below and
        // slides it up, while BOTTOM starts it above and slides it down.
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL: {
                //垂直居中不产生位移
                break;
            }
            case Gravity.TOP: {
                startY = 1.0F;
                endY = 1.0F;

                break;
            }
            case Gravity.BOTTOM: {
                startY = -1.0F;
                endY = -1.0F;
                break;

            }
        }
        //内置位移动画创建，如果Gravity包含CENTER,意味着这个方向不需要位移
        Animation showAnimation = createTranslateAnimate(startX, 0.0F, startY, 0.0F);
        Animation dismissAnimation = createTranslateAnimate(0.0F, endX, 0.0F, endY);
        //设置动画
        setShowAnimation(showAnimation);
        setDismissAnimation(dismissAnimation);
    }

    private Animation createTranslateAnimate(float fromXValue, float toXValue, float fromYValue, float toYValue) {
        // RELATIVE_TO_PARENT makes each value a multiple of the parent's width or height, and each
        // animation lasts 500 ms.
        Animation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, fromXValue, TranslateAnimation.RELATIVE_TO_PARENT, toXValue, TranslateAnimation.RELATIVE_TO_PARENT, fromYValue, TranslateAnimation.RELATIVE_TO_PARENT, toYValue);
        translateAnimation.setDuration(500L);
        return translateAnimation;
    }
}
