/*
 * Checks where the launcher entry sends the user. The launch intent must name GuideActivity, which
 * finishes at once and forwards a new user to the intro and a cached user to home.
 */
package com.eldavo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldavo.AppTestBase;
import com.eldavo.server.ZingGrowServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GuideActivityTest extends AppTestBase {

    /**
     * Builds the launch screen from the package's launch intent, so the manifest's launcher entry
     * is tested too, and returns the intent the screen started.
     */
    private static Intent launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.eldavo");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        return shadowOf(guide).getNextStartedActivity();
    }

    @Test
    public void launcherSendsNewUserToGuide() {
        assertEquals(FiveLeadActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void launcherSendsCachedUserHome() {
        login(ZingGrowServer.USER);
        Intent home = launch();
        assertEquals(HomePagerActivity.class.getName(), home.getComponent().getClassName());
        // This is the same extra that, in the home tests, makes home restore the cached user's
        // session.
        assertEquals(1, home.getIntExtra("login", 0));
    }
}
