/*
 * Covers the user-centre screens under Robolectric: the centre's menu, the collections and history
 * pagers, the push-message list and its detail, and paging of the push list through failures.
 * list() and tab() reach the RecyclerView of one pager tab through the pager's fragment adapter
 * and wait for a row count, alongside row(), tap(), next() and open() from the base class. Several
 * tests build their state through earlier screens: history reads items first opened from
 * collections, and a cache clean in settings empties it. The last test enlarges the server's
 * message data and resets the server, so paging is checked over 35 messages.
 */
package com.eldavo.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldavo.R;
import com.eldavo.UserCentreTestBase;
import com.eldavo.ZingGrowApp;
import com.eldavo.activity.news.NewsDetailActivity;
import com.eldavo.activity.news.NewsMoreActivity;
import com.eldavo.activity.news.PushMesDetailActivity;
import com.eldavo.activity.report.ReportDetailActivity;
import com.eldavo.activity.uesrset.UserSettingsActivity;
import com.eldavo.fragment.mFragmentPagerAdapter;
import com.eldavo.server.ZingGrowServer;
import com.eldavo.volly.VollyApi;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UserCenterActivityTest extends UserCentreTestBase {

    /** The list on a tab of the collections or history screen. */
    private static RecyclerView list(Activity screen, int index) {
        // The ids differ by screen: collections use collection_viewpager and swipe_target, and any
        // other screen uses history_viewpager and history_recyclerview. The pager is moved to the
        // tab before the fragment's view is read.
        ViewPager pager = screen.findViewById(screen instanceof UserCollectionActivity ? R.id.collection_viewpager : R.id.history_viewpager);
        pager.setCurrentItem(index);
        return ((mFragmentPagerAdapter) pager.getAdapter()).getItem(index).getView()
                .findViewById(screen instanceof UserCollectionActivity ? R.id.swipe_target : R.id.history_recyclerview);
    }

    /** That list once it holds that many rows. */
    private static RecyclerView tab(Activity screen, int index, int rows) {
        RecyclerView list = list(screen, index);
        // The adapter may still be null while the tab loads, so it is checked first.
        idleUntil(rows + " rows on tab " + index, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void userCenterActivity() {
        Activity from = open(Activity.class);
        UserCenterActivity.start(from);
        UserCenterActivity centre = next(from, UserCenterActivity.class).get();
        Object[][] rows = {{"我的收藏", UserCollectionActivity.class}, {"浏览记录", UserHistoryActivity.class}, {"设置", UserSettingsActivity.class}};
        for (Object[] r : rows) {
            // Each menu row is found by its label and tapped through the label's parent; the
            // started class name is compared, or null when nothing started, and the failure
            // message names the row.
            tap((View) withText(centre.getWindow().getDecorView(), (String) r[0]).getParent());
            Intent started = shadowOf(centre).getNextStartedActivity();
            assertEquals(r[0].toString(), ((Class<?>) r[1]).getName(), started == null ? null : started.getComponent().getClassName());
        }
        back(centre.findViewById(R.id.toolbar));
        assertTrue(centre.isFinishing());
    }

    @Test
    public void collections() {
        UserCollectionActivity screen = open(UserCollectionActivity.class);
        tab(screen, 1, 3);
        tab(screen, 2, 3);
        RecyclerView news = tab(screen, 0, 4);
        // uncollected on the detail page, the list follows the NewsCollectionChangedEvent it posts on leaving
        tap(row(news, 0));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Calling pause, stop and destroy on the controller carries the detail page through
        // leaving; the collection list then drops from 4 to 3 rows.
        ActivityController<NewsDetailActivity> detail = open(NewsDetailActivity.class, intent);
        idleUntil("detail", () -> shadowOf((WebView) detail.get().findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        tap(detail.get().findViewById(R.id.rl_collect));
        idleUntil("uncollected", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.pause().stop().destroy();
        idleUntil("list refreshed", () -> news.getAdapter().getItemCount() == 3);
    }

    @Test
    public void collectionsKeepTheirRowsAfterAFailedRefresh() {
        int[] answers = {0};
        // Nine more news ids are collected directly through the API, and each answer is counted.
        // As the wait labels give it, that makes 12 collected: the first page shows 10 rows, and
        // after the failed refresh and load more, 12 plus the end row make 13.
        for (String id : "1002,1003,1004,1006,1007,1008,1009,1010,1011".split(",")) {
            VollyApi.isCollection(ZingGrowServer.USER, "1", id, 0, "", "4", "监测", r -> answers[0]++);
        }
        idleUntil("12 collected", () -> answers[0] == 9);
        RecyclerView news = tab(open(UserCollectionActivity.class), 0, 10);
        failedRefreshThenLoadMore(news);
        idleUntil("12 and the end row", () -> news.getAdapter().getItemCount() == 13);
    }

    @Test
    public void collectionsRetryAFailedFirstLoad() {
        // With the server unreachable, the first load fails with "网络异常". performClick returns true
        // only if the retry text has a click listener, and that click reloads the four rows.
        serverReachable(false);
        UserCollectionActivity screen = open(UserCollectionActivity.class);
        idleUntil("the failed load", () -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        serverReachable(true);
        TextView retry = withText(screen.getWindow().getDecorView(), "点我重试哦");
        assertTrue(retry.isShown() && retry.performClick());
        tab(screen, 0, 4);
    }

    @Test
    public void history() {
        UserCollectionActivity collections = open(UserCollectionActivity.class);
        // Opening one row each from collection tabs 0, 1 and 3 gives one read item on each
        // matching history tab, while tab 2 stays empty and its list GONE.
        tap(row(tab(collections, 0, 4), 0));
        tap(row(tab(collections, 1, 3), 0));
        tap(row(tab(collections, 3, 4), 0));

        UserHistoryActivity screen = open(UserHistoryActivity.class);
        tab(screen, 1, 1);
        RecyclerView report = tab(screen, 3, 1);
        RecyclerView news = tab(screen, 0, 1);
        assertEquals(View.GONE, list(screen, 2).getVisibility());
        tap(row(news, 0));
        Intent again = shadowOf(screen).getNextStartedActivity();
        // Reopening the article from history passes moduleId "3".
        assertEquals("3", again.getStringExtra("moduleId"));
        assertEquals(NewsDetailActivity.class.getName(), again.getComponent().getClassName());
        tap(row(report, 0));
        next(screen, ReportDetailActivity.class);

        // cleared with the caches in the settings
        UserSettingsActivity settings = open(UserSettingsActivity.class);
        // Cleaning the cache in settings also clears the reading history, so a new history screen
        // hides its news list.
        tap(settings.findViewById(R.id.settings_ll_clean_cache));
        screen = open(UserHistoryActivity.class);
        assertEquals(View.GONE, list(screen, 0).getVisibility());
    }

    @Test
    public void pushMessages() {
        PushmessageHistoryActivity screen = open(PushmessageHistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        idleUntil("messages", () -> list.getAdapter().getItemCount() == 4);
        // Red dots show on rows 0 and 2 only; tapping row 0 hides its dot at once and opens its
        // detail, which loads the detail URL for id 1.
        int[] dots = {View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE};
        for (int i = 0; i < 4; i++) {
            assertEquals(dots[i], row(list, i).findViewById(R.id.img_red_point).getVisibility());
        }
        tap(row(list, 0));
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.img_red_point).getVisibility());

        PushMesDetailActivity detail = next(screen, PushMesDetailActivity.class).get();
        assertEquals(ZingGrowApp.getBaseUrl() + "pushInformInfo/app/detail?id=1",
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        ImageButton like = detail.findViewById(R.id.img_like);
        // The like drawable is set only once the like state arrives; after the tap, the wait
        // checks that it now comes from like_selected_icon.
        idleUntil("like state", () -> like.getDrawable() != null);
        tap(detail.findViewById(R.id.rl_like));
        idleUntil("liked", () -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.like_selected_icon);
        tap(detail.findViewById(R.id.rl_share));
        // Sharing goes through the popup's WeChat button, and success shows "WEIXIN 分享成功啦".
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_share_wechat));
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectedAndReadRowsShowNoSimilarBar() {
        View collected = row(tab(open(UserCollectionActivity.class), 0, 4), 0);
        // A collected news row hides its item_news_no_img_rl_numb bar and shows view_balck.
        assertEquals(View.GONE, collected.findViewById(R.id.item_news_no_img_rl_numb).getVisibility());
        assertEquals(View.VISIBLE, collected.findViewById(R.id.view_balck).getVisibility());

        // a weibo read from its similar list, as its 相似 bar on the home feed opens it
        Activity from = open(Activity.class);
        NewsMoreActivity.start(from, 1, "g2", "1");
        RecyclerView similar = next(from, NewsMoreActivity.class).get().findViewById(R.id.swipe_target);
        idleUntil("similar weibos", () -> similar.getAdapter().getItemCount() > 0);
        tap(row(similar, 0));
        // A weibo opened from the similar list lands on history tab 0 with its
        // item_news_weibo_rl_numb bar GONE.
        View read = row(tab(open(UserHistoryActivity.class), 0, 1), 0);
        assertEquals(View.GONE, read.findViewById(R.id.item_news_weibo_rl_numb).getVisibility());
    }

    @Test
    public void pushMessagesListEachPageOnce() throws Exception {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        // Messages 5 to 35 are added to the four already there, 35 in all, so paging by 10 gives
        // 10, 20, 30 and then 35 rows.
        for (int id = 5; id <= 35; id++) {
            data.getJSONArray("messages").add(new JSONObject().fluentPut("id", id).fluentPut("h", id).fluentPut("title", "消息" + id).fluentPut("content", ""));
        }
        Path file = Files.createTempFile("data", ".json");
        Files.write(file, data.toJSONString().getBytes(StandardCharsets.UTF_8));
        // The property is set only for the server.reset() call and cleared right after it; the
        // login comes after the reset.
        System.setProperty("zinggrow.data", file.toString());
        server.reset();
        System.clearProperty("zinggrow.data");
        login(ZingGrowServer.USER);
        PushmessageHistoryActivity screen = open(PushmessageHistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = screen.findViewById(R.id.swipeToLoadLayout);
        idleUntil("page 1", () -> list.getAdapter().getItemCount() == 10);
        // pulled up, then down, with no network: the rows stay, and the next pull up adds page 2
        ConnectivityManager net = (ConnectivityManager) screen.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = net.getActiveNetworkInfo();
        // With no active network, load more and refresh both leave the 10 rows shown; restoring
        // the saved network info lets the next pull up add page 2.
        shadowOf(net).setActiveNetworkInfo(null);
        swipe.setLoadingMore(true);
        swipe.setRefreshing(true);
        shadowOf(net).setActiveNetworkInfo(connected);
        assertTrue(list.isShown());
        swipe.setLoadingMore(true);
        idleUntil("page 2", () -> list.getAdapter().getItemCount() == 20);
        // a failed pull up, then a good one
        serverReachable(false);
        swipe.setLoadingMore(true);
        // The failed page and the failed refresh are recognised by the running toast count, 3 and
        // then 4.
        idleUntil("the failed page", () -> ShadowToast.shownToastCount() == 3);
        serverReachable(true);
        swipe.setLoadingMore(true);
        idleUntil("page 3", () -> list.getAdapter().getItemCount() == 30);
        // a failed refresh, then a pull up
        serverReachable(false);
        swipe.setRefreshing(true);
        idleUntil("the failed refresh", () -> ShadowToast.shownToastCount() == 4);
        serverReachable(true);
        swipe.setLoadingMore(true);
        idleUntil("page 4", () -> list.getAdapter().getItemCount() == 35);
    }
}
