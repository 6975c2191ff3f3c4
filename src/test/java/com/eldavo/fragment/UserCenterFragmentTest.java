/*
 * Tests the user-centre tab of the home screen for a logged-in user. openUserCentre builds
 * HomePagerActivity with a ready session, selects the user-centre item and waits until the
 * collection count reads 10 and the history count reads 4. It stores the controller and activity
 * in fields that the text and click helpers use. The tests check the profile, version and update
 * mark, which activity each entry opens, cache clearing, logout (including an answer that arrives
 * after the screen is gone), counts that follow read messages and removed collections, an update
 * answer that arrives before the views exist, and clearing of the push badge count.
 */
package com.eldavo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.eldavo.PushTestBase;
import com.eldavo.R;
import com.eldavo.UserCentreTestBase;
import com.eldavo.activity.HomePagerActivity;
import com.eldavo.activity.TextHotkeyActivity;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.activity.news.PushMesDetailActivity;
import com.eldavo.activity.uesrset.AboutActivity;
import com.eldavo.activity.uesrset.ChangePasswordActivity;
import com.eldavo.activity.uesrset.PrivacyActivity;
import com.eldavo.activity.uesrset.PushSettingActivity;
import com.eldavo.activity.uesrset.SettingtxtActivity;
import com.eldavo.activity.usercenter.PushmessageHistoryActivity;
import com.eldavo.activity.usercenter.UserCollectionActivity;
import com.eldavo.activity.usercenter.UserHistoryActivity;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

public class UserCenterFragmentTest extends UserCentreTestBase {

    private ActivityController<HomePagerActivity> controller;
    private HomePagerActivity home;

    /** The home screen of a logged-in user on its tab 3, once the counts have arrived. */
    private void openUserCentre() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePagerActivity.class)
                .putExtra(HomePagerActivity.EXTRA_SESSION_READY, true);
        controller = open(HomePagerActivity.class, intent);
        home = controller.get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_user_center);
        // Both counts must match before a test goes on, so later assertions do not race the count
        // requests.
        idleUntil("counts", () -> text(R.id.tv_collect_number).equals("10") && text(R.id.tv_history_number).equals("4"));
    }

    private String text(int id) {
        return text(home, id);
    }

    private void click(int id) {
        tap(home.findViewById(id));
    }

    @Test
    public void userCentre() throws Exception {
        cacheAndOldVersion();
        openUserCentre();
        // Selecting the user-centre item moves the home pager to page 3.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.homepager_viewpager)).getCurrentItem());
        assertEquals("张三", text(R.id.user_center_tv_username));
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_redpointpush).getVisibility());
        assertEquals("V 1.0", text(R.id.user_center_tv_version));
        ImageView head = home.findViewById(R.id.user_center_iv_userhead);
        // Waits until the head image holds a bitmap 64 pixels wide.
        idleUntil("group image", () -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 64);
        click(R.id.user_center_ll_setting);
        // Opening settings shows the update mark, since the installed version was set older than
        // the server's.
        idleUntil("update mark", () -> home.findViewById(R.id.tv_updata_tips).getVisibility() == View.VISIBLE);

        Object[][] entries = {{R.id.user_center_ll_collection, UserCollectionActivity.class},
                {R.id.user_center_ll_historycontent, UserHistoryActivity.class}, {R.id.user_history, PushmessageHistoryActivity.class},
                {R.id.ll_push_setting, PushSettingActivity.class}, {R.id.ll_text_setting, SettingtxtActivity.class},
                {R.id.ll_text_hotkey, TextHotkeyActivity.class}, {R.id.user_about, AboutActivity.class},
                {R.id.user_show_privacy_agreement, PrivacyActivity.class}, {R.id.user_changepassword, ChangePasswordActivity.class}};
        for (Object[] entry : entries) {
            click((Integer) entry[0]);
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // intent from its own click.
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // feedback goes to the feedback service (a stand-in here); the cancellation notice only says whom to call
        click(R.id.user_feedback);
        click(R.id.account_cance);
        press("确定");
        // After the confirm, no further activity is queued.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void clearCacheShowsTheSizeBeforeAndAfter() throws Exception {
        File cache = cacheAndOldVersion();
        openUserCentre();
        assertEquals("1.5M", text(R.id.tv_clear_number));
        click(R.id.user_center_ll_history);
        press("确定");
        // The size reads 0.0M right after the confirm; the completion toast appears only after the
        // looper has run for a second.
        assertEquals("0.0M", text(R.id.tv_clear_number));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertFalse(cache.exists());
    }

    @Test
    public void logOut() {
        openUserCentre();
        click(R.id.btn_login_out);
        press("确定");
        // The wait ends when the home screen is finishing, and the login screen is then expected
        // as its next activity.
        idleUntil("login screen", home::isFinishing);
        next(home, LoginActivity.class);
        // Logout also clears the cached user info.
        assertNull(UserInfoCache.getInstance().getUserInfo());
    }

    @Test
    public void logOutAnsweredAfterTheHomeScreenClosed() {
        openUserCentre();
        click(R.id.btn_login_out);
        // the server answers the logout only once the user has left the home screen
        synchronized (server) {
            // Holding the server's monitor while confirming and destroying delays the server's
            // logout answer until the screen is gone.
            press("确定");
            controller.pause().stop().destroy();
        }
        settle();
        // The destroyed screen starts no login screen, yet the cached user is still cleared.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(UserInfoCache.getInstance().getUserInfo());
    }

    @Test
    public void unreadCountsAndCollectionCountFollowChanges() throws Exception {
        openUserCentre();
        click(R.id.user_history);
        PushmessageHistoryActivity messages = next(home, PushmessageHistoryActivity.class).get();
        RecyclerView list = messages.findViewById(R.id.swipe_target);
        idleUntil("messages", () -> list.getAdapter().getItemCount() == 4);
        for (int position : new int[]{0, 2}) {
            // Rows 0 and 2 are opened, leaving the other messages unread.
            tap(row(list, position));
            // its WebView loads the page with the session cookie, which marks the message read
            String url = shadowOf((WebView) next(messages, PushMesDetailActivity.class).get().findViewById(R.id.webView)).getLastLoadedUrl();
            // The shadow WebView only records the URL, so the test fetches the page itself with
            // the session cookie to mark the message read on the server.
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            page.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
            assertEquals(200, page.getResponseCode());
        }
        click(R.id.user_center_ll_collection);
        UserCollectionActivity collections = next(home, UserCollectionActivity.class).get();
        // The collections pager's first child holds the news list.
        RecyclerView news = ((ViewPager) collections.findViewById(R.id.collection_viewpager)).getChildAt(0).findViewById(R.id.swipe_target);
        idleUntil("collections", () -> news.getAdapter().getItemCount() == 4);
        tap(row(news, 0).findViewById(R.id.img_collectop));
        press("取消收藏");
        idleUntil("uncollected", () -> news.getAdapter().getItemCount() == 3);

        // Resuming the home screen reloads the counts: one fewer collection, no push red point,
        // and an unchanged history count.
        controller.pause().resume();
        idleUntil("counts", () -> text(R.id.tv_collect_number).equals("9")
                && home.findViewById(R.id.img_redpointpush).getVisibility() == View.GONE);
        assertEquals("4", text(R.id.tv_history_number));
    }

    @Test
    public void updateAnswerBeforeTheViewsStillMarksUserCentre() throws Exception {
        cacheAndOldVersion();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePagerActivity.class)
                .putExtra(HomePagerActivity.EXTRA_SESSION_READY, true);
        // the version check answers (its dialog shows) before the pages are laid out
        controller = Robolectric.buildActivity(HomePagerActivity.class, intent).create();
        idleUntil("update answer", () -> ShadowDialog.getLatestDialog() != null);
        home = controller.start().postCreate(null).resume().visible().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_user_center);
        shadowOf(Looper.getMainLooper()).idle();
        // The mark still shows even though the version answer arrived before the user-centre views
        // existed.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_updata_tips).getVisibility());
    }

    @Test
    public void homeClearsThePushCountAndPushSettingsShowLoading() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", PushTestBase.MESSAGE));
        shadowOf(Looper.getMainLooper()).idle();
        // The pushed message raises the stored badge count to 1.
        assertEquals(1, new SPUtils("BADGE_COUNT").getInt("badgenum"));
        openUserCentre();
        // Opening the home screen resets the badge count to 0.
        assertEquals(0, new SPUtils("BADGE_COUNT").getInt("badgenum"));
        click(R.id.ll_push_setting);
        next(home, PushSettingActivity.class);
        // The push settings screen shows a loading dialog when it opens.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_loadingmsg));
    }
}
