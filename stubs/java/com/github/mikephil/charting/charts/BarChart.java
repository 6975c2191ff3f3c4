// Stand-in for MPAndroidChart 3.0.x: a bar chart view, single or grouped bars with their values, drawn plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Values above the bar's top, or just inside it. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /**
     * Moves the bars of each x index side by side: group g starts at fromX + g × group width,
     * where group width = groupSpace + n × (bar width + barSpace) for n data sets.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        List<DataSet<?>> sets = mData.getDataSets();
        float barWidth = mData.getBarWidth();
        float groupWidth = groupSpace + sets.size() * (barWidth + barSpace);
        int groups = 0;
        for (DataSet<?> set : sets) {
            groups = Math.max(groups, set.getEntries().size());
        }
        for (int g = 0; g < groups; g++) {
            float x = fromX + g * groupWidth + groupSpace / 2 + barSpace / 2 + barWidth / 2;
            for (DataSet<?> set : sets) {
                if (g < set.getEntries().size()) {
                    set.getEntries().get(g).setX(x);
                }
                x += barWidth + barSpace;
            }
        }
        invalidate();
    }

    @Override
    protected float getXOffset() {
        return mData.getBarWidth() / 2;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2;
        boolean drawValues = mData.getEntryCount() < mMaxVisibleCount * mViewPortHandler.getScaleX();
        List<DataSet<?>> sets = mData.getDataSets();
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < sets.size(); i++) {
            BarDataSet set = (BarDataSet) sets.get(i);
            mPaint.setTextSize(dp(set.getValueTextSize()));
            for (int j = 0; j < set.getEntries().size(); j++) {
                BarEntry e = set.getEntries().get(j);
                float left = px(e.getX() - half), right = px(e.getX() + half);
                if (mDrawBarShadow) {
                    mPaint.setColor(set.getBarShadowColor());
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
                }
                float top = py(Math.max(e.getY(), 0f)), bottom = py(Math.min(e.getY(), 0f));
                mPaint.setColor(set.getColor(j));
                canvas.drawRect(left, Math.max(top, mContent.top), right, Math.min(bottom, mContent.bottom), mPaint);
                if (drawValues && set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getValueTextColor());
                    // For a negative bar this still puts the value by the bar's top, at the zero
                    // line. MPAndroidChart sets values of negative bars beside their lower end
                    // instead, below it when values are drawn above bars.
                    float y = mDrawValueAboveBar ? top - dp(3) : top + mPaint.getTextSize() + dp(2);
                    canvas.drawText(set.getFormattedValue(e.getY(), e, i, mViewPortHandler),
                            (left + right) / 2, y, mPaint);
                }
            }
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }
}
