// Stand-in for BasePopup 2.x: a full-screen popup window holding the view from onCreateContentView() beside its anchor, over a dimmed background.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * With an anchor, the gravity says on which side of it the content goes: TOP above it, BOTTOM
 * below it, LEFT or RIGHT beside it, CENTER_HORIZONTAL centred on it (no horizontal gravity: its
 * left edges line up). Without an anchor the content sits in the screen by the gravity. A tap on
 * the dimmed background or the back key dismisses the popup; the show animation runs on showing,
 * the dismiss animation before the window closes, and with fade the background fades in and out.
 */
public abstract class BasePopupWindow {

    private static final int FADE_MILLIS = 300;

    private final Context mContext;
    private final PopupRoot mRoot;
    private final View mMask;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private int mPopupGravity = Gravity.CENTER;
    private boolean mFadeEnable;
    private Animation mShowAnimation, mDismissAnimation;
    private boolean mAlignBackground;
    private int mAlignBackgroundGravity = Gravity.NO_GRAVITY;
    private View mAnchor;
    private boolean mDismissing;

    public BasePopupWindow(Context context) {
        mContext = context;
        mRoot = new PopupRoot(context);
        mMask = new View(context);
        mMask.setBackgroundColor(0x99000000);
        mMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRoot.addView(mMask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mContentView = onCreateContentView();
        // Taps on the content stay there instead of reaching the background.
        mContentView.setClickable(true);
        mRoot.addView(mContentView);
        mPopupWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closed by the system (back key): run dismiss() too, so subclasses see it.
                boolean ours = mDismissing;
                mDismissing = false;
                if (!ours) {
                    dismiss();
                }
            }
        });
    }

    public abstract View onCreateContentView();

    /** Inflates the layout with the popup's root as its parent, so its own size attributes hold. */
    protected View createPopupById(int layoutResId) {
        return LayoutInflater.from(mContext).inflate(layoutResId, mRoot, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }

    /** The colour of the background behind the content (transparent: no dimming). */
    public BasePopupWindow setBackground(int color) {
        mMask.setBackgroundColor(color);
        return this;
    }

    public void setPopupFadeEnable(boolean enable) {
        mFadeEnable = enable;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        mPopupGravity = gravity;
        return this;
    }

    public int getPopupGravity() {
        return mPopupGravity;
    }

    public BasePopupWindow setShowAnimation(Animation animation) {
        mShowAnimation = animation;
        return this;
    }

    public BasePopupWindow setDismissAnimation(Animation animation) {
        mDismissAnimation = animation;
        return this;
    }

    /** The dimmed background covers only the anchor's side where the content is, not the whole screen. */
    public void setAlignBackground(boolean align) {
        mAlignBackground = align;
        mRoot.requestLayout();
    }

    /** TOP dims above the anchor, BOTTOM below it; NO_GRAVITY follows the popup's gravity. */
    public void setAlignBackgroundGravity(int gravity) {
        mAlignBackgroundGravity = gravity;
        mRoot.requestLayout();
    }

    public void showPopupWindow(View anchorView) {
        mAnchor = anchorView;
        View parent = anchorView != null ? anchorView : ((Activity) mContext).getWindow().getDecorView();
        mDismissing = false;
        mMask.clearAnimation();
        mContentView.clearAnimation();
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        if (mFadeEnable) {
            Animation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(FADE_MILLIS);
            mMask.startAnimation(fade);
        }
        if (mShowAnimation != null) {
            mContentView.startAnimation(mShowAnimation);
        }
    }

    /** Runs the dismiss animation (and the fade), then closes the window. */
    public void dismiss() {
        if (!mPopupWindow.isShowing() || mDismissing) {
            return;
        }
        mDismissing = true;
        long delay = 0;
        if (mDismissAnimation != null) {
            mDismissAnimation.setFillAfter(true);
            mContentView.startAnimation(mDismissAnimation);
            delay = mDismissAnimation.getDuration();
        }
        if (mFadeEnable) {
            Animation fade = new AlphaAnimation(1f, 0f);
            fade.setDuration(delay > 0 ? delay : FADE_MILLIS);
            fade.setFillAfter(true);
            mMask.startAnimation(fade);
            delay = fade.getDuration();
        }
        mRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPopupWindow.dismiss();
            }
        }, delay);
    }

    /** Places the content beside the anchor and the dimmed background over the screen or the content's side. */
    private class PopupRoot extends FrameLayout {

        PopupRoot(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = r - l, h = b - t;
            Rect anchor = new Rect(0, h / 2, w, h / 2);
            if (mAnchor != null) {
                int[] a = new int[2], self = new int[2];
                mAnchor.getLocationOnScreen(a);
                getLocationOnScreen(self);
                anchor.set(a[0] - self[0], a[1] - self[1], a[0] - self[0] + mAnchor.getWidth(),
                        a[1] - self[1] + mAnchor.getHeight());
            }
            int vertical = mPopupGravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (mContentView.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT && mAnchor != null
                    && (vertical == Gravity.TOP || vertical == Gravity.BOTTOM)) {
                int height = vertical == Gravity.TOP ? anchor.top : h - anchor.bottom;
                mContentView.measure(MeasureSpec.makeMeasureSpec(mContentView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
            }
            int cw = mContentView.getMeasuredWidth(), ch = mContentView.getMeasuredHeight();
            Rect content = new Rect();
            if (mAnchor == null) {
                Gravity.apply(mPopupGravity, cw, ch, new Rect(0, 0, w, h), content);
            } else {
                int x, y;
                switch (mPopupGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                    case Gravity.LEFT:
                        x = anchor.left - cw;
                        break;
                    case Gravity.RIGHT:
                        x = anchor.right;
                        break;
                    case Gravity.CENTER_HORIZONTAL:
                        x = anchor.centerX() - cw / 2;
                        break;
                    default:
                        x = anchor.left;
                }
                if (vertical == Gravity.TOP) {
                    y = anchor.top - ch;
                } else if (vertical == Gravity.CENTER_VERTICAL) {
                    y = anchor.centerY() - ch / 2;
                } else {
                    y = anchor.bottom;
                }
                x = Math.max(0, Math.min(x, w - cw));
                y = Math.max(0, Math.min(y, h - ch));
                content.set(x, y, x + cw, y + ch);
            }
            mContentView.layout(content.left, content.top, content.right, content.bottom);
            int maskTop = 0, maskBottom = h;
            int side = mAlignBackgroundGravity != Gravity.NO_GRAVITY
                    ? mAlignBackgroundGravity & Gravity.VERTICAL_GRAVITY_MASK : vertical;
            if (mAlignBackground && mAnchor != null) {
                if (side == Gravity.TOP) {
                    maskBottom = anchor.top;
                } else if (side == Gravity.BOTTOM) {
                    maskTop = anchor.bottom;
                }
            }
            mMask.layout(0, maskTop, w, maskBottom);
        }
    }
}
