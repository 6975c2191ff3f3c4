/*
 * Opens the daily report list from the shelf's first row and checks read colours, paging and pulls
 * with no network. A title turns grey once the report is in the local read history. The second
 * page holds one more report and then an end row that opens nothing. A refresh goes back to the
 * first ten rows. With no active network, a pull keeps the rows and shows a toast.
 */
package com.eldavo.activity.report;

import static com.eldavo.fragment.NewRepoterFragmentTest.follow;
import static com.eldavo.fragment.NewRepoterFragmentTest.inHistory;
import static com.eldavo.fragment.NewRepoterFragmentTest.layOut;
import static com.eldavo.fragment.NewRepoterFragmentTest.openShelf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldavo.AppTestBase;
import com.eldavo.R;
import com.eldavo.bean.ReportInfoBean;
import com.eldavo.server.ZingGrowServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReportListActivityTest extends AppTestBase {

    /**
     * Both fields are set by openDailyList, which each test calls first.
     */
    private ReportListActivity list;
    private RecyclerView rows;

    private void openDailyList() {
        list = follow(openShelf(ZingGrowServer.USER).getChildAt(0).findViewById(R.id.tv_dayrepoter_more), ReportListActivity.class);
        rows = list.findViewById(R.id.swipe_target);
        // The first page holds ten rows; layOut makes their child views exist for getChildAt.
        idleUntil("the first page", () -> rows.getAdapter().getItemCount() == 10);
        layOut(rows);
    }

    private String title(int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.item_repoart_tv_title)).getText().toString();
    }

    private int titleColor(int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.item_repoart_tv_title)).getCurrentTextColor();
    }

    @Test
    public void reportList() {
        openDailyList();
        // Unread titles use repoart_font_color; row 1 starts unread.
        int unread = list.getResources().getColor(R.color.repoart_font_color);
        assertTrue(title(0).startsWith("示例集团舆情日报"));
        assertEquals(unread, titleColor(1));

        // Opening row 1 passes report 102 in the "data" extra and stores it in the local history;
        // after a new layout its title is grey while row 0 keeps the unread colour.
        ReportDetailActivity detail = follow(rows.getChildAt(1), ReportDetailActivity.class);
        assertEquals(102, ((ReportInfoBean) detail.getIntent().getSerializableExtra("data")).getId());
        assertTrue(inHistory(102));
        layOut(rows);
        assertEquals("read, from the local history", list.getResources().getColor(R.color.item_news_font_gray), titleColor(1));
        assertEquals(unread, titleColor(0));
    }

    @Test
    public void pagingEndsWithEndRowAndRefreshStartsOver() {
        openDailyList();
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        // Twelve items means ten from the first page, one more report at position 10 and an end
        // row of view type 1 at position 11.
        idleUntil("the second page", () -> rows.getAdapter().getItemCount() == 12);
        layOut(rows);
        assertTrue(title(10).contains("日报"));
        assertEquals("the short page ends the list", 1, rows.getAdapter().getItemViewType(11));
        rows.getChildAt(11).performClick();
        assertNull("End opens nothing", shadowOf(list).getNextStartedActivity());
        // load more is off after the end (else it would be running and hold the refresh back)
        swipe.setLoadingMore(true);
        // The refresh drops back to ten rows, and load more then fetches the second page again.
        swipe.setRefreshing(true);
        idleUntil("the refresh", () -> rows.getAdapter().getItemCount() == 10);
        swipe.setLoadingMore(true);
        idleUntil("the second page again", () -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void pullsWithNoNetworkKeepTheRows() {
        openDailyList();
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoadLayout);
        ConnectivityManager net = (ConnectivityManager) list.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = net.getActiveNetworkInfo();
        // A null active network counts as offline: the load-more pull only toasts, and the rows
        // stay.
        shadowOf(net).setActiveNetworkInfo(null);
        swipe.setLoadingMore(true);
        assertTrue("the rows stay", rows.isShown());
        assertEquals("网络不可用，请稍后重试", ShadowToast.getTextOfLatestToast());
        shadowOf(net).setActiveNetworkInfo(connected);
        swipe.setLoadingMore(true);
        idleUntil("the second page", () -> rows.getAdapter().getItemCount() == 12);
        // A refresh while offline also keeps the twelve rows; after reconnecting, the refresh
        // reloads the first ten.
        shadowOf(net).setActiveNetworkInfo(null);
        swipe.setRefreshing(true);
        assertTrue("the rows stay", rows.isShown());
        shadowOf(net).setActiveNetworkInfo(connected);
        swipe.setRefreshing(true);
        idleUntil("the refresh", () -> rows.getAdapter().getItemCount() == 10);
    }
}
