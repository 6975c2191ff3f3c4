// Stand-in for MPAndroidChart 3.0.x: the type BarData's data sets are listed under (BarDataSet).
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
