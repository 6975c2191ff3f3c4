// Stand-in for MPAndroidChart 3.0.x: a pie chart view (slices, values or percentages, hole, rotation and tap highlight), drawn plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private boolean mDrawSliceText = true;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadius = 50f, mTransparentCircleRadius = 55f;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private final float[] mExtraOffsets = new float[4];
    private float mCenterX, mCenterY, mRadius;
    private float mTouchStartAngle, mDownX, mDownY;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Slices show their share of the total in percent instead of their value. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /** Extra room around the pie, in dp: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    /** Whether each slice shows its entry label. */
    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    /** No fling is rebuilt: rotation always stops when the finger lifts. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    /** No centre text is ever given, so there is none to draw. */
    public void setDrawCenterText(boolean enabled) {
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntries().size(); i++) {
            labels.add(set.getEntries().get(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    private float total() {
        float total = 0;
        for (PieEntry e : mData.getDataSet().getEntries()) {
            total += Math.abs(e.getValue());
        }
        return total;
    }

    private boolean isHighlighted(int index) {
        if (mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                if (h != null && (int) h.getX() == index) {
                    return true;
                }
            }
        }
        return false;
    }

    /** While animateY runs, the slices together cover phase × 360 degrees. */
    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSet();
        float shift = dp(set.getSelectionShift());
        content.left += dp(mExtraOffsets[0]);
        content.top += dp(mExtraOffsets[1]);
        content.right -= dp(mExtraOffsets[2]);
        content.bottom -= dp(mExtraOffsets[3]);
        mCenterX = content.centerX();
        mCenterY = content.centerY();
        mRadius = Math.max(0f, Math.min(content.width(), content.height()) / 2 - shift);
        float total = total();
        if (total <= 0) {
            return;
        }
        List<PieEntry> entries = set.getEntries();
        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / Math.max(mRadius, 1f));
        float angle = mRotationAngle;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2);
            float dx = 0, dy = 0;
            if (isHighlighted(i)) {
                dx = (float) Math.cos(mid) * shift;
                dy = (float) Math.sin(mid) * shift;
            }
            mPaint.setColor(set.getColor(i));
            RectF oval = new RectF(mCenterX - mRadius + dx, mCenterY - mRadius + dy,
                    mCenterX + mRadius + dx, mCenterY + mRadius + dy);
            canvas.drawArc(oval, angle + gap / 2, Math.max(0f, sweep - gap), true, mPaint);
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mTransparentCircleRadius / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mHoleRadius / 100f, mPaint);
        }
        // Texts sit midway across the ring that the slices show.
        float textRadius = mDrawHole ? mRadius * (1 + mHoleRadius / 100f) / 2 : mRadius * 0.6f;
        angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2);
            float x = mCenterX + (float) Math.cos(mid) * textRadius;
            float y = mCenterY + (float) Math.sin(mid) * textRadius;
            angle += sweep;
            mPaint.setTextSize(dp(set.getValueTextSize()));
            mPaint.setColor(set.getValueTextColor());
            if (set.isDrawValuesEnabled()) {
                float value = mUsePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
                canvas.drawText(set.getFormattedValue(value, e, 0, mViewPortHandler), x, y, mPaint);
                y += mPaint.getTextSize() + dp(2);
            }
            if (mDrawSliceText && e.getLabel() != null) {
                // The label uses the data set's value text colour and size. MPAndroidChart draws
                // entry labels with a paint of their own, which is white by default.
                canvas.drawText(e.getLabel(), x, y, mPaint);
            }
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private float angleAt(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX));
    }

    /** A drag turns the pie; a tap on a slice highlights it, a second tap or one beside the pie clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mTouchStartAngle = angleAt(x, y) - mRotationAngle;
                getParent().requestDisallowInterceptTouchEvent(mRotationEnabled);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRotationEnabled) {
                    mRotationAngle = angleAt(x, y) - mTouchStartAngle;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mHighlightPerTapEnabled && Math.hypot(x - mDownX, y - mDownY) < dp(8)) {
                    int index = sliceAt(x, y);
                    highlightValues(index < 0 || isHighlighted(index) ? null
                            : new Highlight[]{new Highlight(index)});
                }
                break;
        }
        return true;
    }

    private int sliceAt(float x, float y) {
        PieDataSet set = mData.getDataSet();
        if (!set.isHighlightEnabled() || Math.hypot(x - mCenterX, y - mCenterY) > mRadius) {
            return -1;
        }
        float angle = ((angleAt(x, y) - mRotationAngle) % 360f + 360f) % 360f;
        float total = total(), start = 0;
        for (int i = 0; i < set.getEntries().size(); i++) {
            start += Math.abs(set.getEntries().get(i).getValue()) / total * 360f;
            if (angle < start) {
                return i;
            }
        }
        return -1;
    }
}
