/*
 * Sends pushes as broadcasts with the push intent actions, then checks red points, badge counts,
 * posted events and which screen each opened notification starts. broadcast builds and sends one
 * intent and then idles the main looper. opened adds a check that the started intent carries
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.eldavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.eldavo.activity.news.MangguoTvnewsActvity;
import com.eldavo.activity.news.PushMesDetailActivity;
import com.eldavo.activity.report.ReportDetailActivity;
import com.eldavo.bean.PushMessageEventbean;
import com.eldavo.bean.ReportInfoBean;
import com.eldavo.server.ZingGrowServer;

import org.junit.Test;

/** The broadcast path for the same pushes, through the receiver the manifest registers. */
public class MyReceiverTest extends PushTestBase {

    private void broadcast(String action, String title, String extras) {
        Intent intent = new Intent("cn.jpush.android.intent." + action);
        intent.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title);
        intent.putExtra("cn.jpush.android.EXTRA", extras);
        app.sendBroadcast(intent);
        // Without this idle, work the receiver posts to the main thread would not have run when
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent opened(String title, String extras, Class<?> screen) {
        broadcast("NOTIFICATION_OPENED", title, extras);
        Intent intent = started(screen);
        // Android requires this flag when an activity is started from a context that is not an
        // activity, as it is here from a receiver.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent;
    }

    @Test
    public void pushArrives() {
        broadcast("NOTIFICATION_RECEIVED", "舆情日报", REPORT);
        broadcast("NOTIFICATION_RECEIVED", "股吧热议", GUBA);
        assertRedPoints("cycle:1", "ifm:5:");
        assertEquals(2, badge());
        assertEquals(2, launcherBadge());

        // A third push, of the message type, adds an event at index 2 and raises the badge to 3.
        broadcast("NOTIFICATION_RECEIVED", "系统升级通知", MESSAGE);
        assertTrue(events.get(2) instanceof PushMessageEventbean);
        assertEquals(3, badge());
    }

    @Test
    public void pushOpened() {
        login(ZingGrowServer.USER);
        broadcast("NOTIFICATION_RECEIVED", "舆情日报", REPORT);

        Intent report = opened("舆情日报", REPORT, ReportDetailActivity.class);
        assertEquals(101, ((ReportInfoBean) report.getSerializableExtra("data")).getId());
        // Opening the one received report brings the badge back to 0.
        assertEquals(0, badge());

        Intent video = opened("新闻视频", VIDEO, MangguoTvnewsActvity.class);
        assertEquals("6001", video.getStringExtra("articleId"));

        Intent message = opened("系统升级通知", MESSAGE, PushMesDetailActivity.class);
        assertEquals(1, message.getIntExtra("PUSHID", 0));
        assertEquals("系统将升级", message.getStringExtra("CONTENT"));
    }
}
