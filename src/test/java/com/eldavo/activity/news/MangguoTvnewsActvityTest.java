/*
 * Opens a video item from the home screen's video tab and walks its detail screen. It checks the
 * title and source, the speech and keyword panels, and the original-page button, which starts an
 * ACTION_VIEW intent. Like and collect report through toasts. The web chrome client switches to
 * landscape full screen for a custom view, and the back key leaves it without closing the screen.
 */
package com.eldavo.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

import com.eldavo.NewsTestBase;
import com.eldavo.R;
import com.eldavo.activity.HomePagerActivity;
import com.eldavo.server.ZingGrowServer;
import com.eldavo.tencentx5.MyX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MangguoTvnewsActvityTest extends NewsTestBase {

    @Test
    public void watchVideoItem() {
        // home, click, tapRow, next and find come from NewsTestBase; next builds the activity from
        // the intent the given screen started last.
        HomePagerActivity home = home(ZingGrowServer.USER);
        click(home, R.id.navigation_video);
        tapRow(home.getWindow().getDecorView(), "央行降准新闻发布会");
        MangguoTvnewsActvity video = next(home, MangguoTvnewsActvity.class).get();
        View screen = video.getWindow().getDecorView();
        find(screen, "央行降准新闻发布会");
        find(screen, "央视网");

        // the speech-to-text panel and its keywords
        assertEquals(View.VISIBLE, video.findViewById(R.id.btn_speech).getVisibility());
        video.findViewById(R.id.btn_speech).performClick();
        find(screen, "查找关键字").performClick();

        find(screen, "查看原文").performClick();
        Intent browser = shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/news/6001.html"));

        // This item starts collected in the server's data, so the first collect click removes it
        // and toasts the cancel message.
        click(video, R.id.rl_like);
        assertEquals("已添加到喜欢", ShadowToast.getTextOfLatestToast());
        click(video, R.id.rl_collect);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());

        // the page's video full screen, and back leaves it
        MyX5WebChromeClient chrome = (MyX5WebChromeClient) ((WebView) video.findViewById(R.id.webView)).getWebChromeClient();
        // Any View can be passed as the custom view; the hide callback does nothing here.
        View player = new View(video);
        chrome.onShowCustomView(player, () -> { });
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        assertTrue(chrome.inCustomView());
        // While a custom view is shown, back leaves full screen and restores portrait instead of
        // finishing the activity.
        video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(chrome.inCustomView());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertFalse(video.isFinishing());
    }
}
