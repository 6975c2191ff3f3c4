// Stand-in for zyyoona7's MonthWheelView (com.zyyoona7.picker.ex): a wheel of months from 1 up to its maximum, starting at this month.
package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.wheel.WheelView;

import java.util.Calendar;

public class MonthWheelView extends WheelView<Integer> {

    public MonthWheelView(Context context) {
        this(context, null);
    }

    public MonthWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setData(range(1, 12), Calendar.getInstance().get(Calendar.MONTH));
    }

    public void setMaxMonth(int maxMonth) {
        setData(range(1, maxMonth), getSelectedPosition());
    }
}
