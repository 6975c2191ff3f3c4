// Stand-in for MPAndroidChart 3.0.x: the base chart view (data, description, legend, viewport, animations); it draws plainly, no full renderer.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData> extends View {

    protected T mData;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected Highlight[] mIndicesToHighlight;
    /** Share of the data drawn along x and along y while an animation runs. */
    protected float mPhaseX = 1f, mPhaseY = 1f;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /** Replaces the highlighted entries; null clears them. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /** Draws the data from left to right over the given time. */
    public void animateX(int durationMillis) {
        animatePhase(true, durationMillis, null);
    }

    /** Draws the data from nothing to its full value over the given time. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animatePhase(false, durationMillis, easing);
    }

    private void animatePhase(final boolean x, int durationMillis, TimeInterpolator easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        if (easing != null) {
            animator.setInterpolator(easing);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = (Float) animation.getAnimatedValue();
                if (x) {
                    mPhaseX = phase;
                } else {
                    mPhaseY = phase;
                }
                invalidate();
            }
        });
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Draws the data into the content area left by the legend and the padding. */
    protected abstract void drawChart(Canvas canvas, RectF content);

    /** Legend entries: one per data set (label, first colour). */
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (DataSet<?> set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        mPaint.setTextSize(dp(11));
        // Without data this stub leaves the view blank. MPAndroidChart draws its no-data text in
        // the middle of the view instead.
        if (mData == null) {
            return;
        }
        drawLegend(canvas, content);
        drawChart(canvas, content);
        Description d = mDescription;
        if (d != null && d.isEnabled() && d.getText() != null && d.getText().length() > 0) {
            mPaint.setTextSize(dp(8));
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(d.getText(), getWidth() - getPaddingRight() - dp(5),
                    getHeight() - getPaddingBottom() - dp(5), mPaint);
            mPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    /** Draws the legend and takes its room off the content area (bottom rows or right column). */
    private void drawLegend(Canvas canvas, RectF content) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        float box = dp(8), gap = dp(4), rowHeight = dp(16);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float textOffset = (rowHeight - fm.ascent - fm.descent) / 2;
        if (mLegend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART) {
            float width = 0;
            for (String label : labels) {
                width = Math.max(width, box + gap + mPaint.measureText(label == null ? "" : label));
            }
            float left = content.right - width;
            float top = content.centerY() - labels.size() * rowHeight / 2;
            for (int i = 0; i < labels.size(); i++) {
                drawLegendEntry(canvas, labels.get(i), colors.get(i), left, top + i * rowHeight, textOffset);
            }
            content.right = left - gap;
            return;
        }
        // Rows are filled from the left; each row is then shifted so it ends at the right edge.
        List<List<Integer>> rows = new ArrayList<>();
        List<Float> widths = new ArrayList<>();
        float rowWidth = 0;
        for (int i = 0; i < labels.size(); i++) {
            float w = box + gap + mPaint.measureText(labels.get(i) == null ? "" : labels.get(i)) + 2 * gap;
            if (rows.isEmpty() || (mLegend.isWordWrapEnabled() && rowWidth + w > content.width())) {
                rows.add(new ArrayList<Integer>());
                widths.add(0f);
                rowWidth = 0;
            }
            rows.get(rows.size() - 1).add(i);
            rowWidth += w;
            widths.set(widths.size() - 1, rowWidth);
        }
        float top = content.bottom - rows.size() * rowHeight;
        for (int r = 0; r < rows.size(); r++) {
            // These rows end at the right edge. MPAndroidChart's default legend sits below the
            // chart and starts at the left edge.
            float x = content.right - widths.get(r);
            for (int i : rows.get(r)) {
                drawLegendEntry(canvas, labels.get(i), colors.get(i), x, top + r * rowHeight, textOffset);
                x += box + gap + mPaint.measureText(labels.get(i) == null ? "" : labels.get(i)) + 2 * gap;
            }
        }
        content.bottom = top - gap;
    }

    private void drawLegendEntry(Canvas canvas, String label, int color, float x, float top, float textOffset) {
        float box = dp(8);
        mPaint.setColor(color);
        float boxTop = top + (dp(16) - box) / 2;
        canvas.drawRect(x, boxTop, x + box, boxTop + box, mPaint);
        if (label != null) {
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(label, x + box + dp(4), top + textOffset, mPaint);
        }
    }
}
