/*
 * Calls VollyApi against the local ZingGrowServer and checks what reaches the listener. Each call
 * passes answers::add as its listener, and await waits through idleUntil until the list grows,
 * then returns its newest entry. The tests cover return codes for a live, a forgotten and a
 * replaced session and for a closed port, the session cookie taken at login and sent back on GET
 * and POST, and the jump to the login screen when the account logs in elsewhere.
 */
package com.eldavo.volly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldavo.AppTestBase;
import com.eldavo.ZingGrowApp;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.bean.CollectionBean;
import com.eldavo.bean.PushReadnumBean;
import com.eldavo.server.ZingGrowServer;
import com.eldavo.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VollyJsonObjectRequestTest extends AppTestBase {

    /**
     * Filled only by listener callbacks; await judges arrival solely by this list's growth.
     */
    private final List<ResponseResult> answers = new ArrayList<>();

    private ResponseResult await(String what) {
        // Taking the size before waiting keeps earlier answers from counting: with 3 already
        // stored it waits for a fourth and returns the entry at index 3, or the newest if more
        // came.
        int before = answers.size();
        idleUntil(what, () -> answers.size() > before);
        return answers.get(answers.size() - 1);
    }

    /**
     * Each use appends one answer before returning it, so the calls in a test are read back
     * strictly in order.
     */
    private ResponseResult unreadCount() {
        VollyApi.getPushmesReadNum(answers::add);
        return await("unread count");
    }

    @Test
    public void returnCodeHandling() throws IOException {
        login(ZingGrowServer.USER);
        assertEquals(10000, unreadCount().getReturnCode());

        // The server forgets every session: 99994 logs in again with the cached user and answers 10010.
        server.reset();
        String oldSession = ZingGrowApp.getJSESSIONID();
        assertEquals(10010, unreadCount().getReturnCode());
        // The session id must change, proving the re-login stored a new cookie, and the following
        // call with it gets 10000 again.
        assertNotEquals(oldSession, ZingGrowApp.getJSESSIONID());
        assertEquals(10000, unreadCount().getReturnCode());

        // Binding port 0 picks a free port, and the try block closes it at once, so connections to
        // it are refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        VollyApi.initVollyApi(ZingGrowApp.getContext(), "http://127.0.0.1:" + closedPort + "/HandleAdmin/");
        // With nothing listening on that port the request fails without an answer, and VollyApi
        // reports it as 1001; the base URL stays pointed there for the rest of this test.
        assertEquals(1001, unreadCount().getReturnCode());
    }

    @Test
    public void sessionCookieTakenAtLoginAndSentBack() {
        login(ZingGrowServer.USER);
        String session = ZingGrowApp.getJSESSIONID();
        // The stored id keeps the cookie name, so it holds the whole name=value pair.
        assertTrue(session, session.startsWith("bjg_sid="));

        // GET: the user's 4 push messages, 2 of them read
        PushReadnumBean unread = (PushReadnumBean) unreadCount();
        assertEquals(10000, unread.getReturnCode());
        assertEquals(2, unread.getReturnData().getUnreadCount());
        // POST: the user's 7 collected articles and 3 collected reports
        VollyApi.getCollectionNumber(answers::add);
        CollectionBean collections = (CollectionBean) await("collection number");
        assertEquals(10000, collections.getReturnCode());
        // The count is the two kinds added together, 7 + 3 = 10.
        assertEquals(10, collections.getReturnData());

        // The home screen stores the session; the next login sends it as preSessionId and the server drops it.
        new SPUtils("widthResolving").put("seesion", session);
        login(ZingGrowServer.USER);
        // Putting the first login's id back after the second login makes the next call use the
        // session the server dropped, hence 10010.
        ZingGrowApp.setJSESSIONID(session);
        assertEquals(10010, unreadCount().getReturnCode());
    }

    @Test
    public void sessionEndedElsewhereOpensLoginWithMessage() throws IOException {
        login(ZingGrowServer.EXPIRED);
        // the single-login account logs in on another device
        new URL(server.host() + "/HandleAdmin/user/login.do?account=" + ZingGrowServer.EXPIRED
                + "&password=" + ZingGrowServer.PASSWORD).openStream().close();
        VollyApi.getDatalookboard(answers::add);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Waits for a started activity rather than an answer, because this path delivers nothing
        // to the listener, as the last assertion checks.
        idleUntil("login screen", () -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Masking tests only the NEW_TASK bit, so other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Setting up the login screen from the captured intent must bring up the message toast
        // that is checked next.
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        assertEquals("您的账号已在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(answers.isEmpty());
    }
}
