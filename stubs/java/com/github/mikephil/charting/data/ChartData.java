// Stand-in for MPAndroidChart 3.0.x: the data sets a chart draws, with settings that apply to all of them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData {

    private final List<DataSet<?>> mDataSets = new ArrayList<>();

    /**
     * The sets are copied into this object's own list, so sets added later to the list passed in
     * are not drawn, unlike MPAndroidChart, which keeps that list itself.
     */
    protected ChartData(List<?> dataSets) {
        for (Object set : dataSets) {
            mDataSets.add((DataSet<?>) set);
        }
    }

    public List<DataSet<?>> getDataSets() {
        return mDataSets;
    }

    public void setDrawValues(boolean enabled) {
        for (DataSet<?> set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setValueFormatter(IValueFormatter formatter) {
        for (DataSet<?> set : mDataSets) {
            set.setValueFormatter(formatter);
        }
    }

    public void setValueTextSize(float size) {
        for (DataSet<?> set : mDataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (DataSet<?> set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    /** {xMin, xMax, yMin, yMax} over all entries, or null when there are none. */
    public float[] getBounds() {
        float[] b = null;
        for (DataSet<?> set : mDataSets) {
            for (Entry e : set.getEntries()) {
                if (b == null) {
                    b = new float[]{e.getX(), e.getX(), e.getY(), e.getY()};
                }
                b[0] = Math.min(b[0], e.getX());
                b[1] = Math.max(b[1], e.getX());
                b[2] = Math.min(b[2], e.getY());
                b[3] = Math.max(b[3], e.getY());
            }
        }
        return b;
    }

    public int getEntryCount() {
        int count = 0;
        for (DataSet<?> set : mDataSets) {
            count += set.getEntries().size();
        }
        return count;
    }
}
