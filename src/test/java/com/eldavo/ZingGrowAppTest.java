/*
 * Tests the application object in three ways: its state at start-up, whether its caches keep their
 * values through a second onCreate, and its update check. Each test takes the Robolectric
 * application, which is the app's own class. The caches are singletons, so calling onCreate again
 * shows what a new start reads back from storage. The update check answers later, as an EventBus
 * event. A registered subscriber records each answer, and the test idles until the expected number
 * has arrived.
 */
package com.eldavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.eldavo.bean.User;
import com.eldavo.cache.PushCache;
import com.eldavo.cache.SearchInfoCache;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.crash.CrashManager;
import com.eldavo.event.UpGradeEventBus;
import com.eldavo.server.ZingGrowServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZingGrowAppTest extends AppTestBase {

    @Test
    public void appStarts() {
        ZingGrowApp app = (ZingGrowApp) RuntimeEnvironment.getApplication();
        // Both static accessors must return the very object the test runtime created.
        assertSame(app, ZingGrowApp.getInstances());
        assertSame(app, ZingGrowApp.getContext());
        // onCreate ran to its last line
        assertSame(CrashManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // A fresh install has scale 1; the second test shows that a stored index changes it.
        assertEquals(1f, app.getFontScale(), 0.001f);
        assertNull(UserInfoCache.getInstance().getUserInfo());
        // A fresh start must give an empty list, not null, since assertEquals compares it to an
        // empty ArrayList.
        assertEquals(new ArrayList<String>(), SearchInfoCache.getInstance().getSearchKeys());
        assertEquals("", PushCache.getInstance().getUserName());
    }

    /** The caches keep their values in SharedPreUtil and SPUtils, and a new start reads them back. */
    @Test
    public void cachedValuesSurviveANewInstance() {
        ZingGrowApp app = (ZingGrowApp) RuntimeEnvironment.getApplication();
        User user = login(ZingGrowServer.USER);
        // Eleven keys go in so the reload can show the cache keeps only the first ten.
        List<String> keys = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k"));
        SearchInfoCache.getInstance().updateSearchKeys(keys);
        PushCache.getInstance().updataUserName("张三");
        // The index is stored raw through the preferences helper; after the restart, index 3 must
        // come back as a font scale of 1.3.
        app.getPreferencesHelper().setValue("currentIndex", 3);

        app.onCreate();

        User cached = UserInfoCache.getInstance().getUserInfo();
        // A different object with equal fields shows the user was rebuilt from storage, not kept
        // in memory.
        assertNotSame(user, cached);
        assertEquals(ZingGrowServer.USER, cached.getUserAccount());
        assertEquals(ZingGrowServer.PASSWORD, cached.getUserPwd());
        // The rebuilt user keeps its cycle list, which has three entries for this server account.
        assertEquals(3, cached.getCyclelist().size());
        assertEquals(keys.subList(0, 10), SearchInfoCache.getInstance().getSearchKeys());
        assertEquals("张三", PushCache.getInstance().getUserName());
        assertEquals(1.3f, app.getFontScale(), 0.001f);
    }

    /**
     * A subscriber separate from the test, so it can be unregistered in finally; the default
     * EventBus is shared, so a leftover registration would keep receiving events in later tests.
     */
    public static class UpGradeEvents {
        final List<Boolean> upgrades = new ArrayList<>();

        @Subscribe
        public void onUpGrade(UpGradeEventBus event) {
            upgrades.add(event.getIsUpGrade());
        }
    }

    /** The server's data names version 1, the manifest's versionCode: the same, then an installed 0 is older. */
    @Test
    public void updateCheckPostsWhetherANewerVersionExists() {
        ZingGrowApp app = (ZingGrowApp) RuntimeEnvironment.getApplication();
        UpGradeEvents events = new UpGradeEvents();
        EventBus.getDefault().register(events);
        try {
            // The call returns true at once; the verdict comes later as an event, so the test
            // waits for it.
            assertTrue(ZingGrowApp.checkAppUpdate(app));
            idleUntil("same version", () -> events.upgrades.size() == 1);
            assertEquals(false, events.upgrades.get(0));

            // With an installed versionCode of 0, the server's version 1 is newer, and the app is
            // created again before the second check.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
            app.onCreate();
            assertTrue(ZingGrowApp.checkAppUpdate(app));
            idleUntil("newer version", () -> events.upgrades.size() == 2);
            assertEquals(true, events.upgrades.get(1));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
