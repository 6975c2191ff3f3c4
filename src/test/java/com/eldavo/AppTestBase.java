package com.eldavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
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

    /** A pull-to-refresh of the list that fails, the server out of reach, then a pull up. */
    protected static void failedRefreshThenLoadMore(RecyclerView list) {
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list.getParent();
        serverReachable(false);
        swipe.setRefreshing(true);
        idleUntil("the failed refresh", () -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        serverReachable(true);
        swipe.setLoadingMore(true);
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

    /** Lets the answers of the requests under way arrive. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Builds the screen the given one asked for, as the host does, after checking it is the expected one. */
    protected static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        settle();
        return screen;
    }

    /** A touch event of a gesture that began at down. */
    protected static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The first TextView under view that shows this text, or null. */
    protected static TextView withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static List<String> texts(View root) {
        return texts(root, false);
    }

    /**
     * The texts of the visible views under root, in order (onScreen: of those within the screen alone): an empty
     * field gives its hint in brackets, a password stars.
     */
    protected static List<String> texts(View root, boolean onScreen) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE || onScreen && !root.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (root instanceof TextView) {
            TextView text = (TextView) root;
            if (text.getText().length() > 0) {
                out.add(text.getTransformationMethod() instanceof PasswordTransformationMethod
                        ? text.getText().toString().replaceAll(".", "*") : text.getText().toString());
            } else if (text.getHint() != null) {
                out.add("[" + text.getHint() + "]");
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) root).getChildAt(i), onScreen));
        }
        return out;
    }
}
