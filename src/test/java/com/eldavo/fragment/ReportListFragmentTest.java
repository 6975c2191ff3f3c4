/*
 * Tests the collected-reports page, page 3 of the collections screen. The first test removes a
 * report through the row's dialog, opens another report from the list, and removes that one
 * through the report screen, checking that the list follows each change. The second test adds nine
 * collected reports through VollyApi and checks that loading more after a failed refresh still
 * brings the list to thirteen rows. The helpers follow and layOut come from
 * NewRepoterFragmentTest.
 */
package com.eldavo.fragment;

import static com.eldavo.fragment.NewRepoterFragmentTest.follow;
import static com.eldavo.fragment.NewRepoterFragmentTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldavo.AppTestBase;
import com.eldavo.R;
import com.eldavo.activity.HomePagerActivity;
import com.eldavo.activity.report.ReportDetailActivity;
import com.eldavo.activity.usercenter.UserCollectionActivity;
import com.eldavo.server.ZingGrowServer;
import com.eldavo.volly.VollyApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ReportListFragmentTest extends AppTestBase {

    private static String title(RecyclerView rows, int position) {
        // Lays the list out again before reading, because removals change which row sits at a
        // given position.
        layOut(rows);
        return ((TextView) rows.getChildAt(position).findViewById(R.id.item_repoart_tv_title)).getText().toString();
    }

    @Test
    public void reportCollections() {
        login(ZingGrowServer.USER);
        Intent intent = new Intent().putExtra(HomePagerActivity.EXTRA_SESSION_READY, true);
        HomePagerActivity home = Robolectric.buildActivity(HomePagerActivity.class, intent).setup().get();
        home.findViewById(R.id.navigation_user_center).performClick();
        UserCollectionActivity collections = follow(home.findViewById(R.id.user_center_ll_collection), UserCollectionActivity.class);
        ViewPager tabs = collections.findViewById(R.id.collection_viewpager);
        tabs.setCurrentItem(3);
        // Idling the main looper lets the pager create page 3's fragment and its view before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        ReportListFragment reports = (ReportListFragment) ((mFragmentPagerAdapter) tabs.getAdapter()).getItem(3);
        RecyclerView rows = reports.getView().findViewById(R.id.swipe_target);
        idleUntil("the collected reports", () -> rows.getAdapter().getItemCount() == 4);
        // The second row's title is kept so the test can check it moves to the top once the first
        // row is removed.
        String second = title(rows, 1);

        rows.getChildAt(0).findViewById(R.id.img_collectop).performClick();
        // Removal goes through the dialog the row's collect icon opens.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消收藏").performClick();
        idleUntil("the list without it", () -> rows.getAdapter().getItemCount() == 3);
        assertEquals(second, title(rows, 0));

        ReportDetailActivity detail = follow(rows.getChildAt(0), ReportDetailActivity.class);
        // Reports opened from the collections list carry operationId 2.
        assertEquals(2, detail.getIntent().getIntExtra("operationId", 0));
        // The report's collect icon is clicked only after its progress view is gone, so the click
        // acts on a known collection state.
        idleUntil("the collection state", () -> detail.findViewById(R.id.repoart_rl_progress).getVisibility() == View.GONE);
        detail.findViewById(R.id.img_collect).performClick();
        // The list shrinks on its own after the report screen removes the collection, without
        // being reopened.
        idleUntil("the list following the report's uncollecting", () -> rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void reportCollectionsAfterAFailedRefresh() {
        login(ZingGrowServer.USER);
        int[] answers = {0};
        for (int id = 103; id <= 111; id++) {
            // Nine requests, for ids 103 to 111; each answer bumps the counter in the one-element
            // array, which the lambda can change.
            VollyApi.ReportIsCollection("" + id, "1", 1, 2, r -> answers[0]++);
        }
        idleUntil("12 collected", () -> answers[0] == 9);
        ViewPager tabs = Robolectric.buildActivity(UserCollectionActivity.class).setup().get().findViewById(R.id.collection_viewpager);
        tabs.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((mFragmentPagerAdapter) tabs.getAdapter()).getItem(3).getView().findViewById(R.id.swipe_target);
        // The first page holds ten rows.
        idleUntil("the first page", () -> rows.getAdapter().getItemCount() == 10);
        failedRefreshThenLoadMore(rows);
        // Thirteen rows, which the wait's label reads as twelve reports and the end row.
        idleUntil("12 and the end row", () -> rows.getAdapter().getItemCount() == 13);
    }
}
