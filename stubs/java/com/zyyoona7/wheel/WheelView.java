// Stand-in for zyyoona7 WheelView (com.zyyoona7.wheel): a vertical wheel that holds its items and selection, turns when dragged and reports the item chosen.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<T> data = new ArrayList<>();
    private int selected;
    private int visibleItems = 5;
    private float lineSpacing;
    private String integerFormat;
    private OnItemSelectedListener<T> listener;
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        // No XML attributes are read here; the library's WheelView also takes settings such as
        // visible items, text size, line spacing and integer format from them.
        super(context, attrs, defStyleAttr);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        lineSpacing = 12 * getResources().getDisplayMetrics().density;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
        invalidate();
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        requestLayout();
        invalidate();
    }

    /** Format for Integer items, such as "%d年". */
    public void setIntegerNeedFormat(String integerFormat) {
        this.integerFormat = integerFormat;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /** Replaces the items and keeps the selection at the given position, or the nearest one that exists. */
    protected void setData(List<T> items, int position) {
        data = items;
        select(position);
        requestLayout();
        invalidate();
    }

    protected int getSelectedPosition() {
        return selected;
    }

    protected T getSelectedItem() {
        return data.get(selected);
    }

    /** A selection that moves is reported to the listener. */
    private void select(int position) {
        position = Math.max(0, Math.min(position, data.size() - 1));
        boolean moved = position != selected;
        selected = position;
        invalidate();
        if (moved && listener != null) {
            listener.onItemSelected(this, data.get(position), position);
        }
    }

    protected static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private String text(T item) {
        return integerFormat != null && item instanceof Integer ? String.format(integerFormat, item) : String.valueOf(item);
    }

    private float itemHeight() {
        Paint.FontMetrics font = paint.getFontMetrics();
        return font.descent - font.ascent + lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (T item : data) {
            widest = Math.max(widest, paint.measureText(text(item)));
        }
        setMeasuredDimension(resolveSize((int) widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * visibleItems) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        Paint.FontMetrics font = paint.getFontMetrics();
        float centerY = getHeight() / 2f;
        int half = visibleItems / 2 + 1;
        int shift = Math.round(dragOffset / itemHeight);
        for (int i = -half - Math.abs(shift); i <= half + Math.abs(shift); i++) {
            int index = selected + i;
            float y = centerY + i * itemHeight + dragOffset;
            if (index < 0 || index >= data.size() || y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // Items are drawn flat, with the middle one black and the rest grey; the library's
            // WheelView can also curve the wheel and draw dividers, with colours it takes from
            // attributes.
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text(data.get(index)), getWidth() / 2f, y - (font.ascent + font.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            // There is no fling here, so releasing only snaps by the rows already dragged; the
            // library's WheelView keeps scrolling with the release velocity.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging up by a row brings the next item to the middle.
                int steps = Math.round(-dragOffset / itemHeight());
                dragOffset = 0;
                select(selected + steps);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
