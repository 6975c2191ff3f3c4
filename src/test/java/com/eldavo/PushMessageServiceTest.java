/*
 * Calls the push service's arrived and opened handlers directly with built notification messages,
 * then checks red points, events, badge counts and the screens started. An opened report goes
 * through PushRouterActivity, which the test then builds to follow the push on to the report
 * detail screen.
 */
package com.eldavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eldavo.activity.PushRouterActivity;
import com.eldavo.activity.report.ReportDetailActivity;
import com.eldavo.bean.PushMessageEventbean;
import com.eldavo.bean.ReportInfoBean;
import com.eldavo.server.ZingGrowServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jpush.android.api.NotificationMessage;

/** The push service's handlers, called as the push service would. */
public class PushMessageServiceTest extends PushTestBase {

    private static NotificationMessage message(String title, String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = title;
        message.notificationExtras = extras;
        return message;
    }

    @Test
    public void pushArrives() {
        PushMessageService service = Robolectric.setupService(PushMessageService.class);

        service.onNotifyMessageArrived(app, message("舆情日报", REPORT));
        service.onNotifyMessageArrived(app, message("新闻视频", VIDEO));
        // A video push adds a red point carrying its name, next to the report's "cycle:1".
        assertRedPoints("cycle:1", "ifm:6:视频");
        assertEquals(2, events.size());
        assertEquals(2, badge());
        assertEquals(2, launcherBadge());

        service.onNotifyMessageArrived(app, message("要闻", NEWS));
        service.onNotifyMessageArrived(app, message("系统升级通知", MESSAGE));
        // Red points accumulate: the earlier two stay as the news push adds "ifm:1:".
        assertRedPoints("cycle:1", "ifm:6:视频", "ifm:1:");
        assertTrue(events.get(3) instanceof PushMessageEventbean);
        assertEquals(4, badge());
    }

    @Test
    public void pushOpened() {
        login(ZingGrowServer.USER);
        PushMessageService service = Robolectric.setupService(PushMessageService.class);
        service.onNotifyMessageArrived(app, message("舆情日报", REPORT));
        // Two arrivals of the same report raise the badge to 2, so the single open below brings it
        // to 1: an open takes one off rather than clearing the badge.
        service.onNotifyMessageArrived(app, message("舆情日报", REPORT));

        service.onNotifyMessageOpened(app, message("舆情日报", REPORT));
        assertEquals(1, badge());
        Intent router = started(PushRouterActivity.class);
        // The router is handed the raw extras string unchanged.
        assertEquals(REPORT, router.getStringExtra("extra_push_content"));

        Robolectric.buildActivity(PushRouterActivity.class, router).setup();
        Intent detail = started(ReportDetailActivity.class);
        // The operationId and the report fields checked below are what the router derives from the
        // REPORT extras.
        assertEquals(4, detail.getIntExtra("operationId", 0));
        ReportInfoBean report = (ReportInfoBean) detail.getSerializableExtra("data");
        assertEquals("舆情日报 101 1 1,2,3,14,16 rpt/page.html?id=101", report.getName() + " " + report.getId()
                + " " + report.getCycleId() + " " + report.getModuleSort() + " " + report.getUrl());
    }
}
