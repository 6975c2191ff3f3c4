// Stand-in for SwipeBackLayout (me.imid.swipebacklayout): holds the activity's page and closes the activity when the page is dragged off from the tracked edge.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;

    private final Activity activity;
    private final int edgeSize;
    private final int touchSlop;
    private boolean enabled = true;
    private int edges = EDGE_LEFT;
    private float downX;
    private boolean fromLeft;
    private boolean tracking;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        edges = edgeFlags;
    }

    /** Moves the window's page into this layout. */
    public void attachToActivity() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View page = decor.getChildAt(0);
        decor.removeView(page);
        addView(page);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            fromLeft = (edges & EDGE_LEFT) != 0 && downX < edgeSize;
            tracking = enabled && (fromLeft || (edges & EDGE_RIGHT) != 0 && downX > getWidth() - edgeSize);
        }
        return tracking && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!tracking) {
            return super.onTouchEvent(ev);
        }
        View page = getChildAt(0);
        // The page follows the finger only away from the edge it was taken at.
        float dx = fromLeft ? Math.max(0, ev.getX() - downX) : Math.min(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                page.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                // Unlike the library, which also finishes on a fling toward the far side and first
                // slides the page off the screen, this stub looks only at the distance dragged
                // (more than a third of the width), then finishes or snaps back at once without
                // animation.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 3f) {
                    activity.finish();
                } else {
                    page.setTranslationX(0);
                }
                break;
        }
        return true;
    }
}
