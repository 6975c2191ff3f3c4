// Stand-in for SwipeToLoadLayout: a layout around its swipe_target child; pull down refreshes, pull up loads more, driving the header and footer triggers.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Children: the target (id swipe_target, else the first child that is no trigger), the footer
 * (the child implementing SwipeLoadMoreTrigger) and optionally a header (any other child). The
 * header sits above the target and the footer below it; a pull moves the target by half the
 * finger's way and shows them. Released past the header's or footer's height (64dp without one),
 * the layout refreshes or loads more and holds that view in sight until setRefreshing(false) or
 * setLoadingMore(false).
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int IDLE = 0, REFRESHING = 1, LOADING_MORE = 2;

    private View mHeaderView, mTargetView, mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnabled = true;
    private int mStatus = IDLE;
    /** How far the target is moved: above 0 down (header shows), below 0 up (footer shows). */
    private int mOffset;
    private float mDownY;
    private boolean mDragging, mDragDown;
    private final int mTouchSlop;
    private final int mDefaultDistance;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Whether a pull up (or setLoadingMore(true)) may start loading more. */
    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /** true starts a refresh (and calls onRefresh) unless one is running; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mStatus == IDLE) {
                start(true, true);
            }
        } else if (mStatus == REFRESHING) {
            finish(mHeaderView);
        }
    }

    /** true starts loading more (and calls onLoadMore) when enabled and idle; false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (mStatus == IDLE && mLoadMoreEnabled) {
                start(false, true);
            }
        } else if (mStatus == LOADING_MORE) {
            finish(mFooterView);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    /**
     * Here the header and footer are told apart by the interfaces they implement; the library
     * instead looks up its three children by the ids swipe_refresh_header, swipe_target and
     * swipe_load_more_footer.
     */
    private void findChildren() {
        int targetId = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        for (int i = 0; i < getChildCount(); i++) {
            if (targetId != 0 && getChildAt(i).getId() == targetId) {
                mTargetView = getChildAt(i);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mTargetView) {
                continue;
            }
            if (child instanceof SwipeLoadMoreTrigger) {
                mFooterView = child;
            } else if (mTargetView == null && !(child instanceof SwipeTrigger)) {
                mTargetView = child;
            } else {
                mHeaderView = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (mTargetView == null) {
            findChildren();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mTargetView) {
                child.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        int bottom = getHeight() - getPaddingBottom() + mOffset;
        if (mTargetView != null) {
            mTargetView.layout(left, top, left + mTargetView.getMeasuredWidth(), bottom);
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(),
                    left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(),
                    bottom + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            tryStartDrag(ev.getY());
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                tryStartDrag(ev.getY());
                if (mDragging) {
                    int offset = (int) ((ev.getY() - mDownY) / 2);
                    mOffset = mDragDown ? Math.max(0, offset) : Math.min(0, offset);
                    SwipeTrigger trigger = trigger(mDragDown ? mHeaderView : mFooterView);
                    if (trigger != null) {
                        trigger.onMove(mOffset, false, false);
                    }
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        return true;
    }

    /** A pull starts once the finger passes the touch slop and the target can't scroll that way. */
    private void tryStartDrag(float y) {
        if (mDragging || mStatus != IDLE || mTargetView == null) {
            return;
        }
        float dy = y - mDownY;
        boolean down = dy > mTouchSlop && mRefreshListener != null && !mTargetView.canScrollVertically(-1);
        boolean up = dy < -mTouchSlop && mLoadMoreEnabled && mLoadMoreListener != null
                && !mTargetView.canScrollVertically(1);
        if (down || up) {
            mDragging = true;
            mDragDown = down;
            mDownY = y;
            SwipeTrigger trigger = trigger(down ? mHeaderView : mFooterView);
            if (trigger != null) {
                trigger.onPrepare();
            }
        }
    }

    private void release() {
        View view = mDragDown ? mHeaderView : mFooterView;
        SwipeTrigger trigger = trigger(view);
        if (trigger != null) {
            trigger.onRelease();
        }
        if (Math.abs(mOffset) >= distance(view)) {
            start(mDragDown, false);
        } else {
            // A pull that falls short snaps back at once here, whereas the library scrolls the
            // target back with an animation.
            mOffset = 0;
            requestLayout();
            if (trigger != null) {
                trigger.onReset();
            }
        }
    }

    private void start(boolean refresh, boolean automatic) {
        View view = refresh ? mHeaderView : mFooterView;
        SwipeTrigger trigger = trigger(view);
        mDragging = false;
        mStatus = refresh ? REFRESHING : LOADING_MORE;
        if (automatic && trigger != null) {
            trigger.onPrepare();
            trigger.onMove(refresh ? distance(view) : -distance(view), false, true);
        }
        // The layout jumps straight to the held offset here; the library scrolls there over a set
        // duration.
        mOffset = view == null ? 0 : refresh ? view.getMeasuredHeight() : -view.getMeasuredHeight();
        requestLayout();
        if (refresh) {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        } else {
            if (view instanceof SwipeLoadMoreTrigger) {
                ((SwipeLoadMoreTrigger) view).onLoadMore();
            }
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        }
    }

    private void finish(View view) {
        SwipeTrigger trigger = trigger(view);
        mStatus = IDLE;
        if (trigger != null) {
            trigger.onComplete();
        }
        // The target returns to its place at once, without the library's scrolling animation back.
        mOffset = 0;
        requestLayout();
        if (trigger != null) {
            trigger.onReset();
        }
    }

    private SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : null;
    }

    private int distance(View view) {
        return view != null && view.getMeasuredHeight() > 0 ? view.getMeasuredHeight() : mDefaultDistance;
    }
}
