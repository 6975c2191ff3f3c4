/*
 * Tests the news column screen. Its pages follow the user's columns, and the column popup lists
 * them in the same order. Tapping a column closes the popup and moves the pager, while a long
 * press and drag reorders both the grid and the pager. Touches go straight to the grid with one
 * shared down time, so the grid sees each sequence as a single gesture. The helpers set the pager
 * and popup fields, and the asserts read them.
 */
package com.eldavo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.eldavo.AppTestBase;
import com.eldavo.R;
import com.eldavo.server.ZingGrowServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.eldavo.activity.search.SearchActivityTest.text;

public class MainActivityTest extends AppTestBase {

    private ViewPager pager;
    private PopupWindow columns;

    /**
     * Opens the screen through its own start helper, so the intent that helper builds is the one
     * under test.
     */
    private MainActivity start() {
        login(ZingGrowServer.USER);
        Activity from = Robolectric.setupActivity(Activity.class);
        MainActivity.start(from);
        MainActivity m = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        pager = m.findViewById(R.id.main_viewpager);
        idleUntil("columns", () -> pager.getAdapter() != null);
        return m;
    }

    private RecyclerView openColumns(MainActivity m) {
        m.findViewById(R.id.indicator).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        columns = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The indicator tap must have shown the popup before its grid is searched.
        assertTrue(columns.isShowing());
        return columns.getContentView().findViewById(R.id.column_recyclerview);
    }

    /**
     * Joins the trimmed titles with a bar after each, so seven columns give seven bars.
     */
    private static String titles(ViewPager pager) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            b.append(pager.getAdapter().getPageTitle(i).toString().trim()).append('|');
        }
        return b.toString();
    }

    /** Waits until the page the pager shows (laid out at its index, whatever the scroll) lists the given news. */
    private void assertShows(String news) {
        // Each poll moves the clock on 100 ms, so page loads and scrolls can progress between
        // checks.
        idleUntil("the page with " + news, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                // Cached neighbour pages are children too; only the page whose left edge equals
                // the current index times the width is the one in view, so index 1 at a width of
                // 480 sits at 480.
                if (page.getLeft() == pager.getCurrentItem() * pager.getWidth() && text(page).contains(news)) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void columnHome() {
        MainActivity m = start();
        assertEquals("要闻|财经|科技|敏感信息|股吧热议|新闻视频|财经视频|", titles(pager));
        assertShows("央行宣布下调存款准备金率0.25个百分点");

        RecyclerView grid = openColumns(m);
        assertEquals("要闻|财经|科技|敏感信息|股吧热议|新闻视频|财经视频|", text(grid));
        // The grid's second cell is column index 1, so tapping it must select page 1.
        View column = grid.getChildAt(1);
        float x = column.getLeft() + column.getWidth() / 2f, y = column.getTop() + column.getHeight() / 2f;
        // Down and up share one down time, so together they form a single tap.
        long down = SystemClock.uptimeMillis();
        touch(grid, down, MotionEvent.ACTION_DOWN, x, y);
        touch(grid, down, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(columns.isShowing());
        assertEquals(1, pager.getCurrentItem());
        assertShows("人民币汇率企稳回升");
    }

    @Test
    public void draggingAColumnMovesItsPage() {
        MainActivity m = start();
        RecyclerView grid = openColumns(m);
        View first = grid.getChildAt(0), third = grid.getChildAt(2);
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        // Aims 20 px past the third cell's centre, so the dragged item crosses it and lands at
        // index 2.
        float to = third.getLeft() + third.getWidth() / 2f + 20;
        long down = SystemClock.uptimeMillis();
        touch(grid, down, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // long press picks the column up
        for (int k = 1; k <= 10; k++) {
            // Each step covers a tenth of the way; at k = 5 the finger is halfway between the two
            // centres.
            touch(grid, down, MotionEvent.ACTION_MOVE, x + (to - x) * k / 10, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        touch(grid, down, MotionEvent.ACTION_UP, to, y);
        // Lets the drop and the page reorder finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("财经|科技|要闻|敏感信息|股吧热议|新闻视频|财经视频|", titles(pager));
        // The pager stays at index 0, which now holds the column that was second.
        assertEquals(0, pager.getCurrentItem());
        assertShows("人民币汇率企稳回升");
        columns.dismiss();
        pager.setCurrentItem(2);
        // The first column moved to page 2.
        assertShows("央行宣布下调存款准备金率0.25个百分点");
    }
}
