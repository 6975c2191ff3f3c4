// Stand-in for zyyoona7's YearWheelView (com.zyyoona7.picker.ex): a wheel of years from 1900 up to its maximum, starting at this year.
package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.wheel.WheelView;

import java.util.Calendar;

public class YearWheelView extends WheelView<Integer> {
    private static final int FIRST_YEAR = 1900;

    public YearWheelView(Context context) {
        this(context, null);
    }

    public YearWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YearWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setData(range(FIRST_YEAR, 2100), Calendar.getInstance().get(Calendar.YEAR) - FIRST_YEAR);
    }

    public void setMaxYear(int maxYear) {
        setData(range(FIRST_YEAR, maxYear), getSelectedPosition());
    }

    public int getSelectedYear() {
        return getSelectedItem();
    }
}
