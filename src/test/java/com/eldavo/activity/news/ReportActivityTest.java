/*
 * Starts ReportActivity through its own start method from a plain activity. It checks the floating
 * button's message and that lifting a finger on the scroll view adds more text.
 */
package com.eldavo.activity.news;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.eldavo.NewsTestBase;
import com.eldavo.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReportActivityTest extends NewsTestBase {

    @Test
    public void reportActivityFromItsOwnStart() {
        // A bare Activity is enough to call start, since only its started intent is used.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ReportActivity.start(from);
        ReportActivity report = next(from, ReportActivity.class).get();
        report.findViewById(R.id.fab).performClick();
        settle();
        // The floating button shows a fixed message, found anywhere in the window.
        find(report.getWindow().getDecorView(), "Replace with your own action");

        // lifting the finger at the bottom of the text adds more of it
        TextView text = report.findViewById(R.id.report_activity_tv_content);
        int before = text.length();
        // An ACTION_UP at (10, 10) is dispatched straight to the scroll view; the assertion
        // requires the text to grow after it.
        report.findViewById(R.id.report_activity_scrollview).dispatchTouchEvent(MotionEvent.obtain(
                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(text.length() > before);
    }
}
