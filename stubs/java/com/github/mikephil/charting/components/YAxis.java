// Stand-in for MPAndroidChart 3.0.x: a chart's left or right y axis, labels outside the data area.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpaceTop = 10f;

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    /** Room left above the largest value, in percent of the value range. */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }
}
