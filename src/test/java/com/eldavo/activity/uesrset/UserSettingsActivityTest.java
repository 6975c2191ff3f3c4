/*
 * Exercises the user-settings screens under Robolectric: the settings page with its cache,
 * version, password, about and logout rows; the password change; push-time settings with their
 * number-picker dialogs; the font-size page; and the about, privacy and host-selection pages.
 * Tests open screens through the base-class helpers, fill fields with type(), tap rows and then
 * wait with idleUntil for a toast, a finished activity or the next started activity. The
 * push-settings tests save through one screen and read the values back through a new one, so each
 * later step depends on the earlier save having reached the server.
 */
package com.eldavo.activity.uesrset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.eldavo.R;
import com.eldavo.UserCentreTestBase;
import com.eldavo.ZingGrowApp;
import com.eldavo.activity.AboutUserActivity;
import com.eldavo.activity.SelectHTTPActivity;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.event.NewsDisplayStyleChangedEvent;
import com.eldavo.server.ZingGrowServer;
import com.eldavo.volly.VollyApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class UserSettingsActivityTest extends UserCentreTestBase {

    /**
     * Fills a field by id with setText, leaving it as typing would.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void settings() throws Exception {
        // cacheAndOldVersion prepares a cache file that the page reports as "1.5M"; cleaning needs
        // a second of looper time before the size reads "0.0M" and the file is gone.
        File cache = cacheAndOldVersion();
        UserSettingsActivity s = open(UserSettingsActivity.class);
        assertEquals("v1.0", text(s, R.id.settings_tv_version));
        assertEquals("1.5M", text(s, R.id.settings_tv_cache));
        tap(s.findViewById(R.id.settings_ll_clean_cache));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0.0M", text(s, R.id.settings_tv_cache));
        assertFalse(cache.exists());

        tap(s.findViewById(R.id.settings_ll_version));
        // The version row shows an AlertDialog titled with the version found, so the wait is on
        // that dialog type.
        idleUntil("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("发现新版本 1.0", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        tap(s.findViewById(R.id.settings_ll_change_password));
        next(s, ChangePasswordActivity.class);
        tap(s.findViewById(R.id.settings_ll_about));
        next(s, AboutActivity.class);
        // Logging out finishes the page, starts LoginActivity and leaves no stored user.
        tap(s.findViewById(R.id.settings_bt_login_out));
        idleUntil("logged out", s::isFinishing);
        next(s, LoginActivity.class);
        assertNull(UserInfoCache.getInstance().getUserInfo());
    }

    @Test
    public void changePassword() {
        ChangePasswordActivity a = open(ChangePasswordActivity.class);
        // The first field gets the account's current password and the other two get the same new
        // "654321"; success shows "修改成功", returns to login and leaves the stored password as "".
        type(a, R.id.change_password_et_new_password, ZingGrowServer.PASSWORD);
        type(a, R.id.change_password_et_repeat_password, "654321");
        type(a, R.id.change_password_et_repeat_password_realdy, "654321");
        tap(a.findViewById(R.id.change_password_bt_confirm));
        idleUntil("changed", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        next(a, LoginActivity.class);
        assertEquals("", UserInfoCache.getInstance().getUserInfo().getUserPwd());
    }

    @Test
    public void changePasswordRefusesAWrongOldPasswordOrAnEmptyField() {
        ChangePasswordActivity a = open(ChangePasswordActivity.class);
        // With empty fields the length toast comes at once, before any request. With "1234567" in
        // the first field, the refusal arrives with the server's answer, so that step needs
        // idleUntil, and no screen is started.
        tap(a.findViewById(R.id.change_password_bt_confirm));
        assertEquals("请输入6-12的密码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.change_password_et_new_password, "1234567");
        type(a, R.id.change_password_et_repeat_password, "654321");
        type(a, R.id.change_password_et_repeat_password_realdy, "654321");
        tap(a.findViewById(R.id.change_password_bt_confirm));
        idleUntil("server's answer", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Sets the wheels of the picker just opened and confirms. */
    private static void pick(int... values) {
        // The picker dialog's content root holds the wheels in its second child, one NumberPicker
        // per value in order; with one value only the first wheel, the hour, is set, and
        // press("确定") confirms.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
        }
        press("确定");
    }

    private static PushSettingActivity openPushSettings() {
        PushSettingActivity a = open(PushSettingActivity.class);
        // The end time reading "22:00" shows that the saved settings have loaded into the page.
        idleUntil("push settings", () -> text(a, R.id.btn_endtime).equals("22:00"));
        return a;
    }

    @Test
    public void pushSettings() {
        PushSettingActivity a = openPushSettings();
        assertEquals("08:00", text(a, R.id.btn_starttime));
        assertEquals("30分钟", text(a, R.id.btn_timejiange));
        tap(a.findViewById(R.id.btn_starttime));
        // Picking 9 sets the start to "09:00", and picking 1 and 30 sets the interval to
        // "1小时30分钟", as the reopened page confirms.
        pick(9);
        tap(a.findViewById(R.id.btn_timejiange));
        pick(1, 30);
        tap(a.findViewById(R.id.swb_weekpush));
        tap(a.findViewById(R.id.btn_send));
        idleUntil("saved", a::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        PushSettingActivity again = openPushSettings();
        assertEquals("09:00", text(again, R.id.btn_starttime));
        assertEquals("1小时30分钟", text(again, R.id.btn_timejiange));
        assertTrue(((CompoundButton) again.findViewById(R.id.swb_weekpush)).isChecked());
        // changed, back asks first; unchanged, it just leaves
        tap(again.findViewById(R.id.swb_openpush));
        assertEquals(View.GONE, again.findViewById(R.id.rl_time).getVisibility());
        // After one change, the toolbar back asks first and "取消" keeps the page open; toggling the
        // switch back leaves nothing changed, so back just finishes.
        back(again.findViewById(R.id.toolbar));
        press("取消");
        assertFalse(again.isFinishing());
        tap(again.findViewById(R.id.swb_openpush));
        back(again.findViewById(R.id.toolbar));
        assertTrue(again.isFinishing());
    }

    @Test
    public void pushTimesAreChecked() {
        PushSettingActivity a = openPushSettings();
        tap(a.findViewById(R.id.btn_starttime));
        // A 22:00 start equal to the 22:00 end is refused, so equal times count as the start being
        // after the end.
        pick(22);
        tap(a.findViewById(R.id.btn_send));
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.btn_starttime));
        // From 20:00 to 22:00 the range is 2 hours, and an interval of 2 h 0 min equals it, which
        // is refused; the page stays open.
        pick(20);
        tap(a.findViewById(R.id.btn_timejiange));
        pick(2, 0);
        tap(a.findViewById(R.id.btn_send));
        assertEquals("间隔时间不能超出或等于推送时间范围", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void firstPushSettingsOfAUserWhoNeverSetThem() {
        // The QUIET account has no saved settings, so loading shows the "服务器超时" toast, yet the
        // page still saves after the push switch is toggled.
        login(ZingGrowServer.QUIET);
        PushSettingActivity a = open(PushSettingActivity.class);
        idleUntil("no settings yet", () -> "服务器超时".equals(ShadowToast.getTextOfLatestToast()));
        tap(a.findViewById(R.id.swb_openpush));
        tap(a.findViewById(R.id.btn_send));
        idleUntil("saved", a::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Set by onStyle while this test instance is registered with EventBus; fontSize reads it after
     * the back key.
     */
    private boolean styleChanged;

    @Subscribe
    public void onStyle(NewsDisplayStyleChangedEvent event) {
        styleChanged = true;
    }

    @Test
    public void fontSize() {
        SettingtxtActivity a = open(SettingtxtActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_biaozhun).getVisibility());
        tap(a.findViewById(R.id.ll_text_setting2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_big).getVisibility());
        // The test is registered only around the back key, so only the event posted on leaving can
        // set styleChanged.
        EventBus.getDefault().register(this);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        EventBus.getDefault().unregister(this);
        assertTrue(styleChanged && a.isFinishing());
        // Leaving with the big size chosen stores 3 under "newsdetail" and sets the app font scale
        // to 1.3.
        assertEquals(3, ZingGrowApp.getInstances().getPreferencesHelper().getValueInt("newsdetail", 0));
        assertEquals(1.3f, ZingGrowApp.getInstances().getFontScale(), 0.01f);
    }

    @Test
    public void aboutAndPrivacy() throws Exception {
        AboutActivity about = open(AboutActivity.class);
        for (int row : new int[]{R.id.ll_yis, R.id.ll_user_c}) {
            // Both rows open AboutUserActivity, whose WebView loads a page from the test server's
            // host.
            tap(about.findViewById(row));
            String url = shadowOf((WebView) next(about, AboutUserActivity.class).get().findViewById(R.id.about_web)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(server.host()));
        }
        PrivacyActivity privacy = open(PrivacyActivity.class);
        assertEquals(server.host() + "/imageDir/Picture/app_Privacyagreement2.html",
                shadowOf((WebView) privacy.findViewById(R.id.about_web)).getLastLoadedUrl());
        tap(privacy.findViewById(R.id.btn_select_http));
        SelectHTTPActivity select = next(privacy, SelectHTTPActivity.class).get();

        // the typed host serves the app's calls from then on
        int[] codes = new int[2];
        String[] hosts = {"127.0.0.1:1", server.host().substring(7)};
        for (int i = 0; i < 2; i++) {
            type(select, R.id.select_http_et, hosts[i]);
            tap(select.findViewById(R.id.select_http_bt));
            assertEquals("以选择" + hosts[i], ShadowToast.getTextOfLatestToast());
            // codes start at 0, so a non-zero entry marks the answer; n copies i because the
            // lambda needs an effectively final index.
            final int n = i;
            VollyApi.getPushSetting(r -> codes[n] = r.getReturnCode());
            idleUntil("answer", () -> codes[n] != 0);
        }
        assertEquals(1001, codes[0]);
        assertEquals(10000, codes[1]);

        // Before any crash, the latest-log button has nothing to show; after the create button,
        // the latest JSON log shown in the field carries the test crash's message.
        tap(select.findViewById(R.id.select_http_bt_crash_latest));
        assertEquals("暂无崩溃日志", ShadowToast.getTextOfLatestToast());
        tap(select.findViewById(R.id.select_http_bt_crash_handler));
        assertEquals("当前异常处理器已显示到输入框", ShadowToast.getTextOfLatestToast());
        tap(select.findViewById(R.id.select_http_bt_crash_create));
        tap(select.findViewById(R.id.select_http_bt_crash_latest));
        assertEquals("最新 JSON 日志已显示到输入框", ShadowToast.getTextOfLatestToast());
        assertTrue(text(select, R.id.select_http_et).contains("SelectHTTPActivity 一键生成测试崩溃日志"));
    }
}
