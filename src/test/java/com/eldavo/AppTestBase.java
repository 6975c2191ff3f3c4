package com.eldavo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldavo.bean.User;
import com.eldavo.bean.UserInfo;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.server.ZingGrowServer;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the replacement server runs on a free port of 127.0.0.1, the app is pointed
 * at it before the Application is created, and each test starts from the server's own data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ZingGrowServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = ZingGrowServer.start(0);
        }
        System.setProperty("zinggrow.host", server.host());
        System.setProperty("zinggrow.webhost", server.host());
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    /**
     * ButterKnife takes no tap until the main looper has run the post of the last one; a test that ended
     * before that would leave every later test's taps ignored, so each test starts with taps taken.
     */
    @Before
    public void enableTaps() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Keeps a test's screens from reaching the next test: they stay registered on the default EventBus (nothing
     * destroys them), so the next test gets a new one; and the requests left in flight answer (the server is
     * local) before Robolectric clears the main looper, rather than in the next test, whose server has
     * forgotten their session.
     */
    @After
    public void isolateNextTest() throws InterruptedException {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        Thread.sleep(200);
    }

    /** Runs the main looper, where the app's network answers arrive, until the condition holds. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Points the app's requests at a port where nothing listens (the server can't be reached), or back at the server. */
    protected static void serverReachable(boolean reachable) {
        System.setProperty("zinggrow.host", reachable ? server.host() : "http://127.0.0.1:1");
        VollyApi.initVollyApi(RuntimeEnvironment.getApplication(), ZingGrowApp.getBaseUrl());
    }

    /** Logs in through the app's VollyApi.Login and caches the user as the login screen does. */
    protected static User login(String account) {
        final ResponseResult[] answer = new ResponseResult[1];
        VollyApi.Login(account, ZingGrowServer.PASSWORD, "0", result -> answer[0] = result);
        idleUntil("login", () -> answer[0] != null);
        User user = ((UserInfo) answer[0]).returnData;
        user.setUserPwd(ZingGrowServer.PASSWORD);
        UserInfoCache.getInstance().updataUserInfo(user);
        return user;
    }
}
