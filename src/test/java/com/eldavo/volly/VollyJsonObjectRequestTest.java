package com.eldavo.volly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldavo.AppTestBase;
import com.eldavo.ZingGrowApp;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.server.ZingGrowServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

public class VollyJsonObjectRequestTest extends AppTestBase {

    private final ResponseResult[] answer = new ResponseResult[1];

    @Test
    public void sessionEndedElsewhereOpensLoginWithMessage() throws Exception {
        login(ZingGrowServer.EXPIRED);
        // the single-login account logs in on another device
        new URL(server.host() + "/HandleAdmin/user/login.do?account=" + ZingGrowServer.EXPIRED
                + "&password=" + ZingGrowServer.PASSWORD).openStream().close();
        VollyApi.getDatalookboard(result -> answer[0] = result);
        idleUntil("login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        assertEquals("您的账号已在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(answer[0]);
    }

    @Test
    public void expiredSessionLogsInAgain() {
        login(ZingGrowServer.USER);
        String expired = ZingGrowApp.getJSESSIONID();
        server.reset();
        VollyApi.getDatalookboard(result -> answer[0] = result);
        idleUntil("answer", () -> answer[0] != null);
        assertEquals(10010, answer[0].getReturnCode());
        assertNotEquals(expired, ZingGrowApp.getJSESSIONID());
        answer[0] = null;
        VollyApi.getDatalookboard(result -> answer[0] = result);
        idleUntil("answer", () -> answer[0] != null);
        assertEquals(10000, answer[0].getReturnCode());
    }
}
