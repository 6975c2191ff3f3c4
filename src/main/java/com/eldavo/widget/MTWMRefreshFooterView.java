/*
 * Drives the footer shown while pulling up to load more in a swipe-to-load layout, with an
 * animated icon and a row that fades in. Inflation binds the icon and row views and starts the
 * icon's frame animation, so every trigger callback needs onFinishInflate to have run first. While
 * the user pulls, onMove scales the icon and sets the row's alpha from the pull distance.
 * onRelease and onReset stop the animation, and onPrepare and onLoadMore start it again.
 */
package com.eldavo.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.eldavo.R;

public class MTWMRefreshFooterView extends RelativeLayout implements SwipeTrigger, SwipeLoadMoreTrigger {

    /**
     * All three fields are set only in onFinishInflate, so the trigger callbacks need the view to
     * be inflated from a layout that contains ivRefresh and llRefresh.
     */
    private ImageView ivRefresh;
    private LinearLayout llRefresh;
    private AnimationDrawable mAnimDrawable;

    /**
     * Pull distance in pixels at which the icon reaches full size and the row full opacity. The
     * three-argument constructor reads it from a dimension resource, and the two-argument one
     * delegates there; the one-argument constructor leaves it at 0.
     */
    private int mFooterHeight;

    public MTWMRefreshFooterView(Context context) {
        super(context);
    }

    public MTWMRefreshFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MTWMRefreshFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mFooterHeight = context.getResources().getDimensionPixelOffset(R.dimen.refresh_footer_height_100);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivRefresh = findViewById(R.id.ivRefresh);
        llRefresh = findViewById(R.id.llRefresh);

        // The cast needs ivRefresh's background to be an AnimationDrawable, or it throws
        // ClassCastException. The animation starts as soon as inflation finishes.
        mAnimDrawable = (AnimationDrawable) ivRefresh.getBackground();

        if (!mAnimDrawable.isRunning()) {
            mAnimDrawable.start();
        }
    }

    @Override
    public void onLoadMore() {
        // The isRunning check means an animation that is already running is left alone rather than
        // restarted.
        if (!mAnimDrawable.isRunning()) {
            mAnimDrawable.start();
        }
    }


    @Override
    public void onPrepare() {
        // Sets the faded starting look (row alpha 0.3, icon at 0.4 scale) before any movement.
        // onMove then replaces these values from the pull distance.
        llRefresh.setAlpha(0.3f);
        ivRefresh.setScaleX(0.4f);
        ivRefresh.setScaleY(0.4f);
        if (!mAnimDrawable.isRunning()) {
            mAnimDrawable.start();
        }
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // A pull upward gives a negative y, so -fraction is the pull fraction. With a height of 100
            // px, y = -50 gives scale and alpha 0.5.
            float fraction = (float) y / mFooterHeight;
            // Once the pull reaches the footer height, scale and alpha clamp at 1 so the icon
            // never grows past its natural size. Below that they follow the fraction, which starts
            // from 0 rather than from the 0.4 and 0.3 set in onPrepare.
            if (-y >= mFooterHeight) {
                ivRefresh.setScaleX(1);
                ivRefresh.setScaleY(1);
                llRefresh.setAlpha(1);
            } else if (-y < mFooterHeight) {
                ivRefresh.setScaleX(-fraction);
                ivRefresh.setScaleY(-fraction);
                llRefresh.setAlpha(-fraction);
            } else {
                ivRefresh.setScaleX(0.4f);
                ivRefresh.setScaleY(0.4f);
                llRefresh.setAlpha(0.3f);
            }
        }
    }

    @Override
    public void onRelease() {
        // Stopping here and restarting in onLoadMore freezes the animation on release and runs it
        // again while loading.
        mAnimDrawable.stop();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onReset() {
        // Restores full row opacity for the next pull; the icon's scale stays at whatever onMove
        // last set.
        mAnimDrawable.stop();
        llRefresh.setAlpha(1f);
    }
}
