/*
 * Covers the home screen's start-up paths and its bottom tab badges against the test server. Home
 * is created in one of two ways. From a cached login with login=1, it restores the session and
 * then builds a pager of four pages. With EXTRA_SESSION_READY set, it is created directly, as the
 * helpers do. A failed restore must send the user to login without building the pager. A guest
 * gets a login button whose dialog logs in and starts home again. Badges are read from the view
 * drawn beside each tab icon; they appear for channels with unread news and for a newer server
 * version, and they clear when the channel is shown.
 */
package com.eldavo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eldavo.AppTestBase;
import com.eldavo.R;
import com.eldavo.ZingGrowApp;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.bean.User;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.server.ZingGrowServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class HomePagerActivityTest extends AppTestBase {

    /**
     * Clears what home starts while it is created, so a test's next-started check sees only what
     * its own steps cause.
     */
    private static HomePagerActivity home(Intent intent) {
        HomePagerActivity home = Robolectric.buildActivity(HomePagerActivity.class, intent).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    /**
     * Logs in and opens home with the session marked ready, the path every badge test uses.
     */
    private static HomePagerActivity homeWithSession(String account) {
        login(account);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePagerActivity.class);
        return home(intent.putExtra(HomePagerActivity.EXTRA_SESSION_READY, true));
    }

    /** The badge drawn over a bottom tab: null hidden, "" a dot. */
    private static String badge(HomePagerActivity home, int tab) {
        // The badge is the second child of the tab item's frame, and its text is read by
        // reflection from its text field.
        ViewGroup frame = (ViewGroup) home.findViewById(tab).getParent();
        return ReflectionHelpers.getField(frame.getChildAt(1), "text");
    }

    private static ViewPager pager(HomePagerActivity home) {
        return home.findViewById(R.id.homepager_viewpager);
    }

    @Test
    public void homeRestoresSession() {
        login(ZingGrowServer.USER);
        // Saved to show that the restore opened a new server session.
        String old = ZingGrowApp.getJSESSIONID();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePagerActivity.class);
        // login=1 makes home restore the cached user's session before it builds its pages.
        HomePagerActivity home = Robolectric.buildActivity(HomePagerActivity.class, intent.putExtra("login", 1)).setup().get();
        idleUntil("home", () -> pager(home).getAdapter() != null);
        assertEquals(4, pager(home).getAdapter().getCount());
        assertNotEquals(old, ZingGrowApp.getJSESSIONID());
        assertEquals(ZingGrowServer.PASSWORD, UserInfoCache.getInstance().getUserInfo().getUserPwd());
        // On this path, home also opens the board screen.
        assertEquals(CommentActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedRestoreOpensLoginWithMessage() {
        User user = login(ZingGrowServer.USER);
        // A wrong stored password makes the restore fail at the server.
        user.setUserPwd("654321");
        UserInfoCache.getInstance().updataUserInfo(user);
        HomePagerActivity home = Robolectric.setupActivity(HomePagerActivity.class);
        idleUntil("login", home::isFinishing);
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // No adapter means home built no pages after the failed restore.
        assertEquals(null, pager(home).getAdapter());
        // The login screen shows the toast when it starts, so it is built from the intent home
        // sent.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        assertEquals("登录失败，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestDialogLogsIn() {
        // A guest session shows the floating login button.
        HomePagerActivity home = homeWithSession(ZingGrowServer.GUEST);
        assertEquals(View.VISIBLE, home.findViewById(R.id.homepager_bt_login).getVisibility());
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_user_center);
        // the dialog opens when the button's scale-out ends, as frames are drawn
        View screen = home.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Ten 100 ms steps, each followed by a draw of the whole window, give the scale-out a full
        // second to run and end.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            screen.draw(new Canvas(frame));
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.homepager_dialog_login).getVisibility());
        // Choosing the user-centre tab as a guest must leave the pager on page 0; the login dialog
        // shows instead.
        assertEquals(0, pager(home).getCurrentItem());
        ((EditText) home.findViewById(R.id.dialog_et_username)).setText(ZingGrowServer.USER);
        ((EditText) home.findViewById(R.id.dialog_et_password)).setText(ZingGrowServer.PASSWORD);
        home.findViewById(R.id.dialog_bt_login).performClick();
        idleUntil("login", home::isFinishing);
        Intent next = shadowOf(home).getNextStartedActivity();
        // A successful dialog login finishes this home and starts a new one with the session
        // marked ready.
        assertTrue(next.getBooleanExtra(HomePagerActivity.EXTRA_SESSION_READY, false));
        assertEquals(ZingGrowServer.USER, UserInfoCache.getInstance().getUserInfo().getUserAccount());
    }

    @Test
    public void redPointsMarkTabAndClearOnEntry() {
        // all of the user's channels have news the server has not listed to it; the first of each pager
        // is shown at once, so the second video channel marks the video tab
        HomePagerActivity home = homeWithSession(ZingGrowServer.USER);
        idleUntil("red points", () -> badge(home, R.id.navigation_video) != null);
        assertNotNull(badge(home, R.id.navigation_information));
        assertNotNull(badge(home, R.id.navigation_report));
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_video);
        ((ViewPager) home.findViewById(R.id.fragment_vp)).setCurrentItem(1);
        idleUntil("second video channel shown", () -> badge(home, R.id.navigation_video) == null);
        assertNotNull(badge(home, R.id.navigation_information));
    }

    @Test
    public void newerServerVersionMarksUserCentre() {
        // the server names version 1; the installed app is older
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.eldavo").versionCode = 0;
        HomePagerActivity home = homeWithSession(ZingGrowServer.USER);
        idleUntil("update mark", () -> badge(home, R.id.navigation_user_center) != null);
    }
}
