/*
 * Tests crash logging through CrashManager and CrashStore. Before each test, the singleton is
 * cleared by reflection and init runs against the current Application, so each test starts with
 * one fresh manager. The first test checks that an activity resume keeps that same instance as the
 * default uncaught-exception handler, and that a test crash log written as JSON records the
 * exception message, the current activity, the logged-in account and the package name. The second
 * test seeds twenty aged log files and checks that the listing runs oldest first and holds twenty
 * entries once a new log is added.
 */
package com.eldavo.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.eldavo.AppTestBase;
import com.eldavo.activity.uesrset.AboutActivity;
import com.eldavo.server.ZingGrowServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;

/** Crash logs through the handler the app installs; its uncaught path ends the process, so not that one. */
public class CrashManagerTest extends AppTestBase {

    private Application app;

    @Before
    public void installAsInANewProcess() throws Exception {
        // Robolectric keeps statics from test to test while each test has a new Application
        Field instance = CrashManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // Static field, so the instance argument is null; setting it to null makes the init below
        // build a new manager instead of returning one bound to the previous test's Application.
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        CrashManager.init(app);
    }

    @Test
    public void crashLogWrittenAndReadBack() throws Exception {
        login(ZingGrowServer.USER);
        CrashManager crashManager = CrashManager.getInstance();
        // every resume installs it again
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        about.pause().resume();
        // Both checks together show that the resume re-registers the existing instance rather than
        // creating another one.
        assertSame(crashManager, CrashManager.getInstance());
        assertSame(crashManager, Thread.getDefaultUncaughtExceptionHandler());

        // The returned path is the file just written, so it must also be the newest one the
        // manager reports.
        String path = crashManager.createTestCrashLog("推送测试");
        assertEquals(path, crashManager.getLatestCrashLogPath());
        JSONObject log = new JSONObject(crashManager.getLatestCrashLogContent());
        assertEquals("推送测试", log.getJSONObject("exception").getString("message"));
        // The activity recorded is the one resumed last, AboutActivity, not the activity the
        // handler was first installed from.
        assertEquals("AboutActivity", log.getJSONObject("activity").getString("currentActivity"));
        assertEquals(ZingGrowServer.USER, log.getJSONObject("user").getString("userAccount"));
        assertEquals("com.eldavo", log.getJSONObject("app").getString("packageName"));
    }

    @Test
    public void crashLogsListedOldestFirstAndCapped() throws Exception {
        CrashStore store = new CrashStore(app);
        File dir = store.getCrashDir();
        assertTrue(dir.mkdirs());
        long now = System.currentTimeMillis();
        for (int i = 0; i < 20; i++) {
            // Index i gives the date digit i / 10 and the last digit i % 10: i = 0 gives
            // crash_20240100_000000_android.txt and i = 13 gives
            // crash_20240101_000003_android.txt.
            File old = new File(dir, "crash_2024010" + (i / 10) + "_00000" + (i % 10) + "_android.txt");
            assertTrue(old.createNewFile());
            // Modification times rise with i: i = 0 is 20 minutes old and i = 19 is 1 minute old,
            // so age order matches index order.
            assertTrue(old.setLastModified(now - (20 - i) * 60000L));
        }

        // A null message still produces a log; the default text it receives is checked at the end.
        String path = CrashManager.getInstance().createTestCrashLog(null);
        File[] files = store.getCrashFiles();
        assertEquals(20, files.length);
        // Twenty-one files exist but twenty are listed: the entry for i = 0 is gone, the entry for
        // i = 1 comes first, and the new log comes last.
        assertEquals("crash_20240100_000001_android.txt", files[0].getName());
        assertEquals(path, files[19].getAbsolutePath());
        assertTrue(store.getLatestCrashContent().contains("手动生成的测试崩溃日志"));
    }
}
