/*
 * Tests the screen a tapped push opens. Each push goes through PushRouterActivity.start, the
 * router is built from the intent that start produced, and the router must finish after starting
 * the screen its extras name. An unknown article id or extras that do not parse lead home with a
 * toast. Without a cached user, the guide opens instead.
 */
package com.eldavo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldavo.PushTestBase;
import com.eldavo.activity.news.MangguoTvnewsActvity;
import com.eldavo.activity.news.NewsDetailActivity;
import com.eldavo.activity.news.PushMesDetailActivity;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.server.ZingGrowServer;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A tapped push, routed by its extras to the screen of its kind. */
public class PushRouterActivityTest extends PushTestBase {

    /**
     * The router may reach the server before it starts anything, so each target screen is awaited
     * rather than read at once.
     */
    private Intent open(String extras, Class<?> screen) {
        PushRouterActivity.start(app, "推送", extras);
        PushRouterActivity router = Robolectric.buildActivity(PushRouterActivity.class,
                started(PushRouterActivity.class)).setup().get();
        Intent intent = started(screen);
        assertTrue(router.isFinishing());
        return intent;
    }

    @Test
    public void pushOpensTheScreenOfItsKind() {
        login(ZingGrowServer.USER);

        Intent news = open(NEWS, NewsDetailActivity.class);
        // The news push arrives with module 4 and pushtag 0; the next push, of another category,
        // gets pushtag 1.
        assertEquals("1001 1 4 0", news.getStringExtra("articleId") + " " + news.getStringExtra("ifmId")
                + " " + news.getStringExtra("moduleId") + " " + news.getStringExtra("pushtag"));
        assertEquals("1", open(GUBA, NewsDetailActivity.class).getStringExtra("pushtag"));
        assertEquals("6001", open(VIDEO, MangguoTvnewsActvity.class).getStringExtra("articleId"));

        Intent message = open(MESSAGE, PushMesDetailActivity.class);
        assertEquals(1, message.getIntExtra("PUSHID", 0));
        assertEquals("系统升级通知", message.getStringExtra("TITLE"));
    }

    @Test
    public void pushFallsBackToHomeOrGuide() {
        login(ZingGrowServer.USER);
        Intent home = open("{\"articleId\":\"9999\",\"ifmId\":\"1\",\"category\":\"监测\"}", HomePagerActivity.class);
        assertEquals(1, home.getIntExtra("login", 0));
        assertEquals("消息打开失败", ShadowToast.getTextOfLatestToast());

        open("articleId=1001", HomePagerActivity.class);
        assertEquals("推送内容解析失败", ShadowToast.getTextOfLatestToast());

        // With the cached user removed, even a valid push must lead to the launch guide.
        UserInfoCache.getInstance().deleteUserInfo();
        open(NEWS, GuideActivity.class);
    }
}
