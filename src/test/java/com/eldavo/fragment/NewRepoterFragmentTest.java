/*
 * Tests the report tab's shelf and provides static helpers that other report tests reuse.
 * openShelf logs in, opens the report tab, waits for the expected row count and lays the shelf out
 * so its rows can be reached by index. follow clicks a view, checks which activity the click
 * started and builds that activity from the same intent. inHistory and cycleRedPoints read the
 * history database and the per-cycle red points. The tests check titles, new marks, red points,
 * and what opening a cycle's list or a report card changes; a second test checks that a cycle with
 * one report hides its unused slots.
 */
package com.eldavo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldavo.AppTestBase;
import com.eldavo.R;
import com.eldavo.activity.HomePagerActivity;
import com.eldavo.activity.report.ReportDetailActivity;
import com.eldavo.activity.report.ReportListActivity;
import com.eldavo.bean.RedPointInfo;
import com.eldavo.bean.ReportInfoBean;
import com.eldavo.bean.ifmBean;
import com.eldavo.db.gen.HistoryReportDao;
import com.eldavo.db.manager.HistoryReportDaoManager;
import com.eldavo.helper.RedPointManager;
import com.eldavo.server.ZingGrowServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Set;
import java.util.TreeSet;

public class NewRepoterFragmentTest extends AppTestBase {

    /** Logs the user in, opens the home screen's report tab and waits for its three cycles (title and shelf each). */
    public static RecyclerView openShelf(String account) {
        // Six rows means three cycles, each with a title row and a card row.
        return openShelf(account, 6);
    }

    /** The same for a user whose cycles make the given number of rows. */
    public static RecyclerView openShelf(String account, int rows) {
        login(account);
        Intent intent = new Intent().putExtra(HomePagerActivity.EXTRA_SESSION_READY, true);
        HomePagerActivity home = Robolectric.buildActivity(HomePagerActivity.class, intent).setup().get();
        home.findViewById(R.id.navigation_report).performClick();
        RecyclerView shelf = home.findViewById(R.id.ry_report_home);
        // The wait is on the adapter's count, which can be reached before any layout has happened;
        // the layout that follows creates the child views.
        idleUntil("the shelf", () -> shelf.getAdapter().getItemCount() == rows);
        layOut(shelf);
        return shelf;
    }

    public static void layOut(View view) {
        // A fixed, tall size makes the RecyclerView lay out every row, so getChildAt can reach
        // rows lower down the shelf.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    /** Clicks the view and builds the activity the click started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(View view, Class<T> type) {
        view.performClick();
        // Takes the intent the click queued, checks its target class, then builds the activity
        // from that intent so the activity sees the click's extras.
        Intent intent = shadowOf((Activity) view.getContext()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks a shelf card (row 1 daily, 3 weekly, 5 monthly) and builds the report it opens. */
    public static ReportDetailActivity openCard(RecyclerView shelf, int row, int card) {
        return follow(shelf.getChildAt(row).findViewById(card), ReportDetailActivity.class);
    }

    public static boolean inHistory(int reportId) {
        // unique() is null when no history row has this id, so any non-null result means the
        // report was recorded.
        return HistoryReportDaoManager.getInstance().getSession().getHistoryReportDao().queryBuilder()
                .where(HistoryReportDao.Properties.Id.eq(reportId)).unique() != null;
    }

    static Set<Integer> cycleRedPoints() {
        Set<Integer> cycles = new TreeSet<>();
        for (RedPointInfo info : RedPointManager.getCurrentRedPoints()) {
            cycles.add(info.getCycleId());
        }
        // Red points with cycle id 0 are dropped so only per-cycle ones remain; the TreeSet keeps
        // them sorted, so toString gives a stable string like [1, 2, 3].
        cycles.remove(0);
        return cycles;
    }

    @Test
    public void shelf() {
        RecyclerView shelf = openShelf(ZingGrowServer.USER);
        assertEquals("日报告", ((TextView) shelf.getChildAt(0).findViewById(R.id.tv_report_title)).getText().toString());
        assertEquals("月报告", ((TextView) shelf.getChildAt(4).findViewById(R.id.tv_report_title)).getText().toString());
        View weekly = shelf.getChildAt(3);
        assertEquals("周报", ((TextView) weekly.findViewById(R.id.tv_10)).getText().toString());
        // The weekly cycle's first slot shows a report whose name begins 示例20.
        assertTrue(((TextView) weekly.findViewById(R.id.tv_1)).getText().toString().startsWith("示例20"));
        // the newest of each cycle is unread: its card is marked new and each cycle has its red point
        assertEquals(View.VISIBLE, weekly.findViewById(R.id.lv_ship).getVisibility());
        assertEquals("[1, 2, 3]", cycleRedPoints().toString());

        // Row 2 is the weekly cycle's title row, and its more link opens the weekly list.
        ReportListActivity list = follow(shelf.getChildAt(2).findViewById(R.id.tv_dayrepoter_more), ReportListActivity.class);
        assertEquals("周报", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // The weekly list is opened for ifm id 2.
        assertEquals(2, ((ifmBean) list.getIntent().getSerializableExtra("IFMBEAN")).getIfm_id());
        assertEquals("the weekly list consumes its cycle's red point", "[1, 3]", cycleRedPoints().toString());

        // Row 1 is the daily card row; card_view0 there opens report 101.
        ReportDetailActivity detail = openCard(shelf, 1, R.id.card_view0);
        ReportInfoBean report = (ReportInfoBean) detail.getIntent().getSerializableExtra("data");
        assertEquals(101, report.getId());
        // Reports opened from the shelf carry operationId 1.
        assertEquals(1, detail.getIntent().getIntExtra("operationId", 0));
        assertTrue("the card is recorded in the history", inHistory(101));
        // The shelf is laid out again so the re-bound row shows the read state.
        layOut(shelf);
        assertEquals("read, so no longer new", View.INVISIBLE, shelf.getChildAt(1).findViewById(R.id.lv_ship).getVisibility());
    }

    @Test
    public void shelfWithOneReportHidesTheOtherSlots() {
        // the quiet user's quarterly cycle has a single report
        RecyclerView shelf = openShelf(ZingGrowServer.QUIET, 4);
        assertEquals("季报告", ((TextView) shelf.getChildAt(2).findViewById(R.id.tv_report_title)).getText().toString());
        View quarterly = shelf.getChildAt(3);
        // isShown needs the view and every ancestor to be visible, so a hidden slot fails it even
        // when the view itself is still marked visible.
        assertTrue(quarterly.findViewById(R.id.card_view0).isShown());
        assertFalse(quarterly.findViewById(R.id.card_view1).isShown());
        assertFalse(quarterly.findViewById(R.id.tv_report_d_name3).isShown());
    }
}
