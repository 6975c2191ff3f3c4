package com.eldavo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.eldavo.bean.PushMessageEventbean;
import com.eldavo.bean.RedPointInfo;
import com.eldavo.event.RedPointEventBus;
import com.eldavo.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pushes the push service would hand the app (the extras it parses), and what they change: the red
 * points, the events the screens receive, the launcher badge, the screen opened.
 */
public abstract class PushTestBase extends AppTestBase {

    public static final String REPORT = "{\"articleId\":\"0\",\"cycleId\":\"1\",\"repId\":\"101\","
            + "\"moduleSort\":\"1,2,3,14,16\",\"rptUrl2\":\"rpt/page.html?id=101\"}";
    public static final String NEWS = "{\"articleId\":\"1001\",\"ifmId\":\"1\",\"category\":\"监测\"}";
    public static final String GUBA = "{\"articleId\":\"5001\",\"ifmId\":\"5\",\"category\":\"股吧\"}";
    public static final String VIDEO = "{\"articleId\":\"6001\",\"ifmId\":\"6\",\"category\":\"视频\"}";
    public static final String MESSAGE = "{\"type\":\"1\",\"id\":\"1\",\"title\":\"系统升级通知\",\"content\":\"系统将升级\"}";

    /** Events the pushes post, as the home screen and the user centre receive them. */
    protected final List<Object> events = new ArrayList<>();
    protected Application app;

    @Before
    public void listen() {
        app = RuntimeEnvironment.getApplication();
        // the red points live in a static list, which outlives each test's Application
        ZingGrowApp.setRedPointInfoList(new ArrayList<RedPointInfo>());
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRedPoint(RedPointEventBus event) {
        events.add(event);
    }

    @Subscribe
    public void onPushMessage(PushMessageEventbean event) {
        events.add(event);
    }

    protected static int badge() {
        return new SPUtils("BADGE_COUNT").getInt("badgenum");
    }

    /** The count the launcher was last told. */
    protected int launcherBadge() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    /** Asserts the red points, each as "cycle:id" or "ifm:id:category". */
    protected static void assertRedPoints(String... expected) {
        List<String> points = new ArrayList<>();
        for (RedPointInfo info : ZingGrowApp.getRedPointInfoList()) {
            points.add(info.getCycleId() != 0 ? "cycle:" + info.getCycleId() : "ifm:" + info.getIfmId() + ":" + info.getCategory());
        }
        assertEquals(Arrays.asList(expected), points);
    }

    /** The next screen the app starts, once the network answers that lead to it have arrived. */
    protected Intent started(Class<?> screen) {
        final Intent[] next = new Intent[1];
        idleUntil("a screen started", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
