// Stand-in for MPAndroidChart 3.0.x: the settings shared by a chart's x and y axes.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase {

    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("0.#");

    private boolean mEnabled = true;
    private boolean mDrawGridLines = true;
    private float mGranularity;
    private IAxisValueFormatter mValueFormatter;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;
    private boolean mHasMinimum, mHasMaximum;
    private float mMinimum, mMaximum;
    private int mLabelCount = 6;
    private boolean mCenterAxisLabels;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /** The smallest step between two labels; 0 lets the chart choose. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The label of a value: the formatter's text, or the value with at most one decimal. */
    public String getFormattedLabel(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value, this)
                : DEFAULT_FORMAT.format(value);
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** In dp. */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setAxisMinimum(float min) {
        mHasMinimum = true;
        mMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mHasMaximum = true;
        mMaximum = max;
    }

    /** The minimum that was set, or the given automatic one. */
    public float getAxisMinimum(float auto) {
        return mHasMinimum ? mMinimum : auto;
    }

    public float getAxisMaximum(float auto) {
        return mHasMaximum ? mMaximum : auto;
    }

    /** The y axis draws this many labels; the x axis steps by its granularity. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /** Centred labels sit in the middle of each step instead of on its start (grouped bars). */
    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }
}
