// Stand-in for MPAndroidChart 3.0.x: the type LineData's data sets are listed under (LineDataSet).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
