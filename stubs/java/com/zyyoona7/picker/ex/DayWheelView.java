// Stand-in for zyyoona7's DayWheelView (com.zyyoona7.picker.ex): a wheel of the days of its year and month, up to a maximum date, starting at today.
package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.wheel.WheelView;

import java.util.Calendar;

public class DayWheelView extends WheelView<Integer> {
    private int year;
    private int month;
    private int maxYear;
    private int maxMonth;
    private int maxDay;

    public DayWheelView(Context context) {
        this(context, null);
    }

    public DayWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        updateDays(today.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setYear(int year) {
        this.year = year;
        updateDays(getSelectedPosition());
    }

    public void setMonth(int month) {
        this.month = month;
        updateDays(getSelectedPosition());
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getSelectedDay() {
        return getSelectedItem();
    }

    /** In the maximum date's month the days stop at its day. */
    public void setMaxYearMonthAndDay(int maxYear, int maxMonth, int maxDay) {
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
        this.maxDay = maxDay;
        updateDays(getSelectedPosition());
    }

    private void updateDays(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == maxYear && month == maxMonth) {
            days = Math.min(days, maxDay);
        }
        setData(range(1, days), position);
    }
}
