// Stand-in for MPAndroidChart 3.0.x: where a chart lists its data sets (or pie slices) with their colours.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition {
        BELOW_CHART_RIGHT, RIGHT_OF_CHART
    }

    private LegendPosition mPosition = LegendPosition.BELOW_CHART_RIGHT;
    private boolean mWordWrapEnabled;

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public LegendPosition getPosition() {
        return mPosition;
    }

    /** With word wrap, entries that don't fit the chart's width go on to further rows. */
    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return mWordWrapEnabled;
    }
}
