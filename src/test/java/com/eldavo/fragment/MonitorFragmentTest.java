/*
 * Robolectric tests of the monitoring tab of the home screen, with data served by the test server
 * for the USER and QUIET accounts. Static helpers walk the fragment tree from HomePagerActivity to
 * MonitorFragment, then to its visible InformationFragment channel group and that group's current
 * NewsFragment. From there they read the tab strip texts and the ITEM_TYPE of each news row. The
 * tests cover paging and refresh, switching channels and category groups, a refresh that overtakes
 * a pending load-more, an empty channel, drag-reordering of tabs that survives a restart, and the
 * no-network and server-failure pages.
 */
package com.eldavo.fragment;

import static com.eldavo.adapt.NewsAdapt.ITEM_TYPE.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eldavo.NewsTestBase;
import com.eldavo.R;
import com.eldavo.activity.HomePagerActivity;
import com.eldavo.adapt.NewsAdapt.ITEM_TYPE;
import com.eldavo.server.ZingGrowServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MonitorFragmentTest extends NewsTestBase {

    /**
     * Searches the activity's top-level fragments for MonitorFragment, then that fragment's child
     * fragments for the visible group; when several groups exist, only the shown one counts.
     */
    private static InformationFragment shownGroup(HomePagerActivity home) {
        for (Fragment monitor : home.getSupportFragmentManager().getFragments()) {
            if (monitor instanceof MonitorFragment) {
                for (Fragment f : monitor.getChildFragmentManager().getFragments()) {
                    if (f instanceof InformationFragment && f.isVisible()) {
                        return (InformationFragment) f;
                    }
                }
            }
        }
        // Fails the test when no group is visible; the return that follows exists only to satisfy
        // the compiler.
        fail("no channel group shown");
        return null;
    }

    private static NewsFragment shownChannel(HomePagerActivity home) {
        InformationFragment group = shownGroup(home);
        // Looks up the pager's adapter item at the current index, so the result follows whichever
        // tab is selected; callers must fetch it again after a tab switch.
        return (NewsFragment) ((NewsFragmentPagerAdapter) group.mainViewpager.getAdapter()).getItem(group.mainViewpager.getCurrentItem());
    }

    private static List<String> tabs(HomePagerActivity home) {
        return texts(shownGroup(home).fragmentInforgmentTablayout);
    }

    private static List<ITEM_TYPE> styles(NewsFragment channel) {
        RecyclerView.Adapter<?> adapter = channel.swipeTarget.getAdapter();
        List<ITEM_TYPE> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each view type is used as an index into ITEM_TYPE.values(), so the adapter's
            // view-type numbers must match the enum's declaration order.
            out.add(ITEM_TYPE.values()[adapter.getItemViewType(i)]);
        }
        return out;
    }

    @Test
    public void browseNewsByChannel() {
        HomePagerActivity home = home(ZingGrowServer.USER);
        assertEquals("舆情监测", ((TextView) home.findViewById(R.id.fragment_monitor_tv_type)).getText().toString());
        assertEquals(Arrays.asList("要闻", "财经"), tabs(home));
        NewsFragment channel = shownChannel(home);
        assertEquals(Arrays.asList(ITEM_NO_IMAGE, ITEM_WEIBO), styles(channel).subList(0, 2));
        // The first page holds ten rows.
        assertEquals(10, styles(channel).size());
        find(channel.swipeTarget, "央行宣布下调存款准备金率0.25个百分点");
        find(channel.swipeTarget, "财经观察");

        // the next page starts after the last row's timestamp: 2 more and the end row
        channel.swipeToLoadLayout.setLoadingMore(true);
        settle();
        // Ten rows from the first page, two more from the next page and one end row make thirteen,
        // with the end row at index 12.
        assertEquals(13, styles(channel).size());
        assertEquals(ITEM_LOAD_ALL, styles(channel).get(12));
        channel.swipeToLoadLayout.setRefreshing(true);
        settle();
        // A refresh replaces the list with the first page only, dropping the loaded extra rows.
        assertEquals(10, styles(channel).size());

        tapRow(shownGroup(home).fragmentInforgmentTablayout, "财经");
        channel = shownChannel(home);
        // The 财经 channel has three plain rows followed by the end row.
        assertEquals(Arrays.asList(ITEM_NO_IMAGE, ITEM_NO_IMAGE, ITEM_NO_IMAGE, ITEM_LOAD_ALL), styles(channel));
        // a tap on the end row opens nothing
        channel.swipeTarget.scrollToPosition(3);
        // The looper is run for 100 ms so the scroll lays out row 3 before it is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tapRow(channel.swipeTarget, "已经到底了");
        // No started activity is queued, so the end row's tap did nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        click(home, R.id.fragment_monitor_ll_type_select);
        // grouped by category name in the server's order; the video group belongs to the video tab
        assertEquals(Arrays.asList("舆情监测", "行业监测", "股吧"), texts(popup().findViewById(R.id.popup_monitor_recycler)));
        tapRow(popup(), "股吧");
        // Picking another category group replaces the tab strip with that group's channels.
        assertEquals(Arrays.asList("股吧热议"), tabs(home));
        channel = shownChannel(home);
        assertEquals(Arrays.asList(ITEM_GUBA, ITEM_GUBA, ITEM_GUBA, ITEM_LOAD_ALL), styles(channel));
        // Guba rows show the comment count.
        find(channel.swipeTarget, "评论数:11");
    }

    @Test
    public void refreshDuringAPullUpShowsTheFirstPage() throws InterruptedException {
        HomePagerActivity home = home(ZingGrowServer.USER);
        ViewPager pages = shownGroup(home).mainViewpager;
        NewsFragment channel = shownChannel(home);
        // 要闻 shown again: a later return refreshes it if news has come meanwhile
        pages.setCurrentItem(1);
        pages.setCurrentItem(0);
        settle();
        // news for 要闻 is pushed; the user pulls up and looks at 财经 and back while the page's answer waits
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        // The push names article 1001 in channel 1 (要闻).
        push.putExtra("cn.jpush.android.EXTRA", "{\"articleId\":\"1001\",\"ifmId\":\"1\",\"category\":\"监测\"}");
        home.sendBroadcast(push);
        settle();
        channel.swipeToLoadLayout.setLoadingMore(true);
        // A real-time sleep rather than a looper idle lets the load-more request leave while its
        // answer is still pending.
        Thread.sleep(300);
        pages.setCurrentItem(1);
        pages.setCurrentItem(0);
        settle();
        // The refresh on return wins over the pending page: the list holds the ten first-page rows
        // with the pushed article at the top, not the extra rows the pull-up asked for.
        assertEquals(10, styles(channel).size());
        find(channel.swipeTarget.getLayoutManager().findViewByPosition(0), "央行宣布下调存款准备金率");
    }

    /** A long press on the first tab, then a drag past the second one. */
    private static void dragFirstTabBehindSecond(HomePagerActivity home) {
        RecyclerView strip = shownGroup(home).fragmentInforgmentTablayout;
        View first = strip.getChildAt(0), second = strip.getChildAt(1);
        // The touch point is the middle of the first tab in the strip's own coordinates, since
        // getLeft is relative to the parent.
        float y = first.getHeight() / 2f, x = first.getLeft() + first.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(strip, down, MotionEvent.ACTION_DOWN, x, y);
        // Holding the press for 600 ms on the looper makes it a long press before any move is
        // sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Moves in 10-pixel steps until the point is 5 pixels past the second tab's right edge,
        // idling 20 ms after each step so the drag can follow.
        for (float to = x; to <= second.getRight() + 5; to += 10) {
            touch(strip, down, MotionEvent.ACTION_MOVE, to, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        touch(strip, down, MotionEvent.ACTION_UP, second.getRight() + 5, y);
        // The looper runs for 1.5 seconds after the release so the drop completes before settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        settle();
    }

    @Test
    public void channelWithoutNewsShowsTheEmptyRow() {
        HomePagerActivity home = home(ZingGrowServer.QUIET);
        // The QUIET account has a single channel, which has no news.
        assertEquals(Arrays.asList("地方舆情"), tabs(home));
        NewsFragment channel = shownChannel(home);
        assertEquals(Arrays.asList(ITEM_EMPTY), styles(channel));
        channel.swipeToLoadLayout.setRefreshing(true);
        settle();
        // A refresh of an empty channel still leaves just the one empty row.
        assertEquals(Arrays.asList(ITEM_EMPTY), styles(channel));
        find(channel.swipeTarget, "暂无数据");
    }

    @Test
    public void reorderChannelTabs() {
        HomePagerActivity home = home(ZingGrowServer.USER);
        dragFirstTabBehindSecond(home);
        assertEquals("长按频道可拖动排序", ShadowToast.getTextOfLatestToast());
        // After the drop the two tabs have swapped places.
        assertEquals(Arrays.asList("财经", "要闻"), tabs(home));
        // the page follows its tab
        find(shownChannel(home).swipeTarget, "央行宣布下调存款准备金率");

        // the next start shows the saved order; the other group of the same category keeps its own
        home = home(ZingGrowServer.USER);
        assertEquals(Arrays.asList("财经", "要闻"), tabs(home));
        pickType(home, "行业监测");
        // Each group keeps its own tab order, so this group's tabs are unaffected by the earlier
        // swap.
        assertEquals(Arrays.asList("科技", "敏感信息"), tabs(home));
    }

    @Test
    public void monitoringKeepsTheNoNetworkPageAndTheServerMessage() {
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // With no active network info, the monitoring tab starts in its no-network state.
        shadowOf(net).setActiveNetworkInfo(null);
        HomePagerActivity home = home(ZingGrowServer.USER);
        find(home.findViewById(R.id.fragment_monitor_loading_layout), "网络断开了，快连上吧～");

        // on line again, with the server away: the failure's message stays through the next resume
        shadowOf(net).setActiveNetworkInfo(online);
        // The server is made unreachable before this second home screen is built, so its category
        // request fails.
        serverReachable(false);
        ActivityController<HomePagerActivity> again = Robolectric.buildActivity(HomePagerActivity.class,
                new Intent().putExtra(HomePagerActivity.EXTRA_SESSION_READY, true)).setup();
        settle();
        serverReachable(true);
        again.pause().resume();
        find(again.get().findViewById(R.id.fragment_monitor_loading_layout), "网络异常");

        // retried, and the home screen closed before the categories arrive
        find(again.get().findViewById(R.id.fragment_monitor_loading_layout), "点我重试哦").performClick();
        // The screen is destroyed right after the retry, and settle then delivers the answer to
        // it; the test passes if nothing throws.
        again.pause().stop().destroy();
        settle();
    }
}
