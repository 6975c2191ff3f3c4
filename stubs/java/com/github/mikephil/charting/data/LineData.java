// Stand-in for MPAndroidChart 3.0.x: the line series of a LineChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData {

    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
