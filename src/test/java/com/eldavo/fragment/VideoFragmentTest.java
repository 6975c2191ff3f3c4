/*
 * Drives the home screen's video tab under Robolectric against the local test server, using
 * helpers inherited from NewsTestBase. videoTab is the shared entry point: it clicks the video
 * navigation item and returns the fragment. Each test then checks one case: the channel tabs and a
 * row tap, a retry answered after the activity is destroyed, or the empty state.
 */
package com.eldavo.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.eldavo.NewsTestBase;
import com.eldavo.R;
import com.eldavo.activity.HomePagerActivity;
import com.eldavo.activity.news.MangguoTvnewsActvity;
import com.eldavo.server.ZingGrowServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class VideoFragmentTest extends NewsTestBase {

    /**
     * Relies on the video fragment being second in the fragment manager's list after the click;
     * any other order makes the cast fail.
     */
    private static VideoFragment videoTab(HomePagerActivity home) {
        click(home, R.id.navigation_video);
        return (VideoFragment) home.getSupportFragmentManager().getFragments().get(1);
    }

    @Test
    public void browseVideos() {
        HomePagerActivity home = home(ZingGrowServer.USER);
        VideoFragment videos = videoTab(home);
        // the channels of the video category only
        assertEquals(Arrays.asList("新闻视频  ", "财经视频  "), texts(videos.fragmentVideoTablayout));
        View page = videos.fragmentVp;
        find(page, "一分钟看懂CPI");
        find(page, "芒果TV");
        // Tapping this row is expected to start MangguoTvnewsActvity, which the next line checks.
        tapRow(page, "央行降准新闻发布会");
        next(home, MangguoTvnewsActvity.class);
    }

    @Test
    public void retriedChannelsAnsweredAfterTheHomeScreenClosed() {
        login(ZingGrowServer.USER);
        // With the server unreachable during setup the channel load fails, which leaves the retry
        // text in loadingLayout for the later click.
        serverReachable(false);
        ActivityController<HomePagerActivity> home = Robolectric.buildActivity(HomePagerActivity.class,
                new Intent().putExtra(HomePagerActivity.EXTRA_SESSION_READY, true)).setup();
        settle();
        VideoFragment videos = videoTab(home.get());
        serverReachable(true);
        // the server answers the retry only once the user has left the home screen
        synchronized (server) {
            withText(videos.loadingLayout, "点我重试哦").performClick();
            home.pause().stop().destroy();
        }
        // The test asserts nothing, so it passes as long as settling, and with it delivering the
        // late answer to the torn-down fragment, throws nothing.
        settle();
    }

    @Test
    public void userWithoutVideoChannelSeesTheEmptyState() {
        VideoFragment videos = videoTab(home(ZingGrowServer.QUIET));
        assertEquals(View.VISIBLE, videos.videoEmptyContainer.getVisibility());
        assertEquals(View.GONE, videos.fragmentVideoTablayout.getVisibility());
    }
}
