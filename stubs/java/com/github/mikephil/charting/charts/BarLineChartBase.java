// Stand-in for MPAndroidChart 3.0.x: the base of bar and line charts (x axis, left and right y axes, horizontal pan).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData> extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground;
    protected int mMaxVisibleCount = 100;
    /** The data area of the last drawing, and the value ranges mapped onto it. */
    protected final RectF mContent = new RectF();
    private float mXMin, mXRange, mYMin, mYRange;
    private float mLastTouchX;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Values are drawn only while fewer entries than this are on screen. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    // Zoom gestures and highlighting by drag are not rebuilt here: the view zooms only through
    // its ViewPortHandler and pans by horizontal drag, so these settings change nothing.
    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    /** Half the space the data keeps from the x axis ends (half a bar for bar charts). */
    protected abstract float getXOffset();

    protected abstract void drawData(Canvas canvas);

    protected float px(float x) {
        return mContent.left + (x - mXMin) / mXRange * mContent.width() * mViewPortHandler.getScaleX()
                + mViewPortHandler.getTransX();
    }

    protected float py(float y) {
        return mContent.bottom - (y - mYMin) / mYRange * mContent.height();
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        float[] b = mData.getBounds();
        if (b == null) {
            return;
        }
        float offset = getXOffset();
        mXMin = mXAxis.getAxisMinimum(b[0] - offset);
        mXRange = Math.max(mXAxis.getAxisMaximum(b[1] + offset) - mXMin, 1e-3f);
        mYMin = mAxisLeft.getAxisMinimum(Math.min(0f, b[2]));
        float yMax = Math.max(b[3], mYMin + 1f);
        yMax = mAxisLeft.getAxisMaximum(yMax + (yMax - mYMin) * mAxisLeft.getSpaceTop() / 100f);
        mYRange = Math.max(yMax - mYMin, 1e-3f);

        mPaint.setTextSize(dp(10));
        int labelCount = mAxisLeft.getLabelCount();
        float labelWidth = 0;
        for (int i = 0; i < labelCount; i++) {
            labelWidth = Math.max(labelWidth, mPaint.measureText(yLabel(i, labelCount)));
        }
        mContent.set(content);
        mContent.top += dp(6);
        if (mAxisLeft.isEnabled()) {
            mContent.left += labelWidth + dp(6);
        }
        if (mAxisRight.isEnabled()) {
            mContent.right -= labelWidth + dp(6);
        }
        if (mXAxis.isEnabled()) {
            mContent.bottom -= dp(16);
        }
        // No panning past either end of the zoomed data.
        float minTrans = -(mViewPortHandler.getScaleX() - 1f) * mContent.width();
        if (mViewPortHandler.getTransX() < minTrans) {
            pan(minTrans - mViewPortHandler.getTransX(), false);
        }
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }

        drawYAxis(canvas, mAxisLeft, mContent.left, Paint.Align.RIGHT, -dp(4));
        // The right axis is drawn on the left axis's range, and its label width is taken from the
        // left axis. MPAndroidChart works out a separate range for the right axis from the data
        // sets tied to it.
        drawYAxis(canvas, mAxisRight, mContent.right, Paint.Align.LEFT, dp(4));
        drawXAxis(canvas);

        canvas.save();
        canvas.clipRect(mContent.left, content.top, mContent.right, mContent.bottom);
        drawData(canvas);
        canvas.restore();
    }

    private String yLabel(int i, int count) {
        return mAxisLeft.getFormattedLabel(mYMin + mYRange * i / (count - 1));
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float textShift) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = axis.getLabelCount();
        mPaint.setStrokeWidth(dp(0.5f));
        for (int i = 0; i < count; i++) {
            float y = py(mYMin + mYRange * i / (count - 1));
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(align);
            canvas.drawText(axis.getFormattedLabel(mYMin + mYRange * i / (count - 1)), x + textShift,
                    y + dp(3), mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(axis.getAxisLineColor());
        mPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
    }

    /** Labels every granularity step (1 when unset); centred labels sit midway to the next step. */
    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float step = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        float shift = mXAxis.isCenterAxisLabelsEnabled() ? step / 2 : 0f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeWidth(dp(0.5f));
        for (float v = (float) Math.ceil(mXMin / step) * step; v + shift <= mXMin + mXRange; v += step) {
            float x = px(v + shift);
            if (x < mContent.left - 1 || x > mContent.right + 1) {
                continue;
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(mXAxis.getFormattedLabel(v), x, mContent.bottom + dp(13), mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(mXAxis.getAxisLineColor());
        mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
        canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
    }

    private void pan(float dx, boolean invalidate) {
        Matrix m = new Matrix();
        m.setScale(mViewPortHandler.getScaleX(), 1f);
        m.postTranslate(mViewPortHandler.getTransX() + dx, 0f);
        mViewPortHandler.refresh(m, this, invalidate);
    }

    /** A zoomed chart pans with a horizontal drag. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastTouchX = event.getX();
            getParent().requestDisallowInterceptTouchEvent(mViewPortHandler.getScaleX() > 1f);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pan(event.getX() - mLastTouchX, true);
            mLastTouchX = event.getX();
        }
        return true;
    }
}
