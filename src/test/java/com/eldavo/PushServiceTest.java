/*
 * Checks how the manifest wires the push service and the share callback screen. The channel
 * action, limited to this package, must resolve to PushService, which must then survive create,
 * one start and destroy. The share screen must be declared and must not finish on setup.
 */
package com.eldavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.eldavo.activity.WBShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushServiceTest extends AppTestBase {

    @Test
    public void pushServiceAndShareCallbackRegisteredAndStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        Intent channel = new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName());
        assertEquals(PushService.class.getName(), packageManager.resolveService(channel, 0).serviceInfo.name);
        Robolectric.buildService(PushService.class, channel).create().startCommand(0, 1).destroy();

        // Throws NameNotFoundException when the screen is not declared, so this call fails the
        // test without an assert.
        packageManager.getActivityInfo(new ComponentName(app, WBShareActivity.class), 0);
        assertFalse(Robolectric.buildActivity(WBShareActivity.class).setup().get().isFinishing());
    }
}
