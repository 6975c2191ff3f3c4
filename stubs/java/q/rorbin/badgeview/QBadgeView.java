// Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview): draws a number, a text or a dot over the view it is bound to.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DisplayMetrics metrics;
    /** null hides the badge, "" shows a dot. */
    private String text;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private float padding;
    private boolean showShadow = true;
    private Drawable background;

    public QBadgeView(Context context) {
        super(context);
        metrics = getResources().getDisplayMetrics();
        paint.setTextSize(11 * metrics.scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        padding = 5 * metrics.density;
    }

    /** Puts the target and this badge together in a frame that takes the target's place. */
    @Override
    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(target, new FrameLayout.LayoutParams(-1, -1));
            frame.addView(this, new FrameLayout.LayoutParams(-1, -1));
            parent.addView(frame, index, params);
        }
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        // Unlike the library, a negative number shows as its digits rather than as a dot, and
        // numbers above 99 are not shortened to 99+.
        return setBadgeText(number == 0 ? null : String.valueOf(number));
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * metrics.density : offsetX;
        this.offsetY = isDpValue ? offsetY * metrics.density : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? padding * metrics.density : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        paint.setTextSize(isSpValue ? size * metrics.scaledDensity : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackground(Drawable drawable) {
        background = drawable;
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes no room of its own: the frame sizes itself to the target.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null) {
            return;
        }
        Paint.FontMetrics font = paint.getFontMetrics();
        int height = (int) (text.isEmpty() ? 2 * padding : font.descent - font.ascent + 2 * padding);
        int width = Math.max(height, (int) (paint.measureText(text) + 2 * padding));
        Rect bounds = new Rect();
        Gravity.apply(gravity, width, height, new Rect(0, 0, getWidth(), getHeight()),
                (int) offsetX, (int) offsetY, bounds, getLayoutDirection());
        if (background != null) {
            background.setBounds(bounds);
            background.draw(canvas);
        } else {
            paint.setColor(Color.RED);
            if (showShadow) {
                paint.setShadowLayer(metrics.density, 0, metrics.density, 0x55000000);
            }
            canvas.drawRoundRect(new RectF(bounds), height / 2f, height / 2f, paint);
            paint.clearShadowLayer();
        }
        paint.setColor(Color.WHITE);
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (font.ascent + font.descent) / 2, paint);
    }
}
