/*
 * Turns a chart x-axis value into a label: the value is cut to an int index and wrapped around the
 * label list.
 */
package com.eldavo.Formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class MyCustomXAxisValueFormatter implements IAxisValueFormatter {

    private List<String> labels;

    public MyCustomXAxisValueFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        if (index >= 0) {
            // Modulo wraps indexes past the end, e.g. 5.7 with 3 labels gives index 5 and label 2;
            // negative values get "".
            return labels.get(index % labels.size());
        }
        return "";
    }
}
