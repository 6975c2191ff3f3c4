/*
 * Drives the login screen against the test server through three cases. A good account reaches the
 * home screen and is cached. A wrong password leaves the screen open with the server's message.
 * Empty fields are rejected before anything is sent. Each case builds a fresh LoginActivity
 * through submit, so no screen state carries between cases.
 */
package com.eldavo.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.eldavo.AppTestBase;
import com.eldavo.R;
import com.eldavo.ZingGrowApp;
import com.eldavo.activity.HomePagerActivity;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.server.ZingGrowServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    /**
     * Fills both fields and presses login without idling, so each caller decides what to wait for:
     * a started activity, a toast, or nothing when validation answers at once.
     */
    private LoginActivity submit(String account, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_et_username)).setText(account);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        login.findViewById(R.id.login_bt_login).performClick();
        return login;
    }

    @Test
    public void loginWithGoodAccountReachesHomeWithFourTabs() {
        LoginActivity login = submit(ZingGrowServer.USER, ZingGrowServer.PASSWORD);
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below still finds it.
        idleUntil("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomePagerActivity.class.getName(), next.getComponent().getClassName());
        // After a successful login the screen finishes itself, and the user cache holds the
        // account that was typed.
        assertTrue(login.isFinishing());
        assertEquals(ZingGrowServer.USER, UserInfoCache.getInstance().getUserInfo().getUserAccount());
        HomePagerActivity home = Robolectric.buildActivity(HomePagerActivity.class, next).setup().get();
        // The home screen built from the login's own intent must have four bottom tabs and four
        // pager pages, one for each tab.
        assertEquals(4, ((BottomNavigationView) home.findViewById(R.id.navigation)).getMenu().size());
        assertEquals(4, ((ViewPager) home.findViewById(R.id.homepager_viewpager)).getAdapter().getCount());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = submit(ZingGrowServer.USER, "654321");
        // The server's refusal shows as a toast, so the wait is for any toast; the screen stays
        // open and no user is cached.
        idleUntil("answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(UserInfoCache.getInstance().getUserInfo());
    }

    @Test
    public void emptyFieldRefusedBeforeAnyRequest() {
        // VollyApi.Login clears the session first: an untouched one shows that no request was made
        ZingGrowApp.setJSESSIONID("JSESSIONID=before");
        // The toasts are read with no idling, so field validation must show its message
        // synchronously on the click.
        submit("", ZingGrowServer.PASSWORD);
        assertEquals("用户名输入错误", ShadowToast.getTextOfLatestToast());
        // A password made only of a space is treated as missing, just like an empty user name.
        submit(ZingGrowServer.USER, " ");
        assertEquals("密码输入错误", ShadowToast.getTextOfLatestToast());
        assertEquals("JSESSIONID=before", ZingGrowApp.getJSESSIONID());
    }
}
