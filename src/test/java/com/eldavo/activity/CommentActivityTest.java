/*
 * Drives the board screen against the test server through three cases: its figures and two web
 * charts, the sensitive panel turning home to its first tab, and a request still open when the
 * screen is rotated. The board loads only after onEnterAnimationComplete and a short delay, so the
 * tests call it and then move the main looper's clock on. The rotation test sends requests to a
 * local socket. That socket accepts the connection and drops it after recreation, so the old
 * board's failure arrives late.
 */
package com.eldavo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldavo.AppTestBase;
import com.eldavo.R;
import com.eldavo.ZingGrowApp;
import com.eldavo.server.ZingGrowServer;
import com.eldavo.volly.VollyApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

public class CommentActivityTest extends AppTestBase {

    /**
     * Reads the current text of a TextView by id; the tests poll it until the load fills it in.
     */
    private static String text(CommentActivity board, int id) {
        return ((TextView) board.findViewById(id)).getText().toString();
    }

    @Test
    public void boardShowsServerFigures() {
        login(ZingGrowServer.USER);
        CommentActivity board = Robolectric.setupActivity(CommentActivity.class);
        // the system calls this when the enter transition ends; the board loads after it
        board.onEnterAnimationComplete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idleUntil("figures", () -> text(board, R.id.tv_numberyu).length() > 0);
        // 16 articles of the user's channels in the last 24 hours against 7 the day before; 1 sensitive against 1
        assertEquals("示例集团舆情看板", text(board, R.id.tv_title_kanban));
        assertEquals("16", text(board, R.id.tv_numberyu));
        // Worked through, (16 − 7) / 7 = 1.2857, shown as 128%; 1 against 1 gives 0%.
        assertEquals("128%", text(board, R.id.tv_baifen));
        assertEquals("1", text(board, R.id.tv_numberyu1));
        assertEquals("0%", text(board, R.id.tv_baifen1));
        // The shadow reports which drawable resource the image was created from, here the rise
        // arrow.
        assertEquals(R.drawable.rise, shadowOf(((ImageView) board.findViewById(R.id.img_qushi)).getDrawable()).getCreatedFromResId());
        // The web charts load after the figures, so the clock moves on two more seconds before
        // their URLs are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String base = ZingGrowApp.getBaseUrl();
        // Both charts are server pages keyed by the logged-in user's id, which is 1 for this
        // account.
        assertEquals(base + "appciyun.html?userId=1", shadowOf((WebView) board.findViewById(R.id.web_cloudeword)).getLastLoadedUrl());
        assertEquals(base + "appline.html?userId=1", shadowOf((WebView) board.findViewById(R.id.web_hc)).getLastLoadedUrl());
    }

    @Test
    public void sensitivePanelTurnsHomeToMonitoring() {
        login(ZingGrowServer.USER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePagerActivity.class);
        // Home is created first, with the session marked ready, so a pager exists for the board to
        // switch.
        HomePagerActivity home = Robolectric.buildActivity(HomePagerActivity.class, intent.putExtra(HomePagerActivity.EXTRA_SESSION_READY, true)).setup().get();
        ViewPager tabs = home.findViewById(R.id.homepager_viewpager);
        // Starting away from tab 0 means that reaching it proves the panel moved the pager.
        tabs.setCurrentItem(2);
        CommentActivity board = Robolectric.setupActivity(CommentActivity.class);
        board.findViewById(R.id.rl_conten2).performClick();
        // the board then injects a back key, which Robolectric doesn't deliver
        idleUntil("monitoring tab", () -> tabs.getCurrentItem() == 0);
    }

    @Test
    public void lateFailureReachesNoBoardLeftByARotation() throws IOException {
        login(ZingGrowServer.USER);
        ActivityController<CommentActivity> screen = Robolectric.buildActivity(CommentActivity.class).setup();
        // a server that takes the board request and drops it once the screen is rotated
        try (ServerSocket silent = new ServerSocket(0)) {
            // Bounds accept() to ten seconds, so a board that never connects fails the test rather
            // than hanging it.
            silent.setSoTimeout(10000);
            // Port 0 picks a free port. The host property is set and the request layer is started
            // again with the base URL, so the board's request reaches this socket.
            System.setProperty("zinggrow.host", "http://127.0.0.1:" + silent.getLocalPort());
            VollyApi.initVollyApi(RuntimeEnvironment.getApplication(), ZingGrowApp.getBaseUrl());
            screen.get().onEnterAnimationComplete();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // Rotation replaces the board while its request is still open.
            screen.recreate();
            // Closing the accepted connection at once makes the old board's request fail only now,
            // after the rotation.
            silent.accept().close();
        }
        // The server is made reachable again before the remaining queued work is run out.
        serverReachable(true);
        settle();
        assertFalse("the old board's loading dialog", ShadowDialog.getLatestDialog().isShowing());
    }
}
