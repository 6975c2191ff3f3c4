/*
 * Shows the user settings screen: version, cache size, password change, cache cleaning, about,
 * feedback, update check and logout. onCreate binds the views, takes the cached user into mUser
 * and then calls initView, which fills the labels and hides the password row for the trial
 * account. initView and onClick both read mUser, so it must be loaded first. onClick handles the
 * five bound rows. Cache cleaning clears files, both history tables and saved search keys, then
 * shows a confirmation after one second. Logout calls the server and, only on return code 10000,
 * clears the same local data plus the cached user before opening the login screen.
 */
package com.eldavo.activity.uesrset;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.eldavo.R;
import com.eldavo.ZingGrowApp;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.base.BaseActivity;
import com.eldavo.cache.SearchInfoCache;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.db.manager.HistoryNewsDaoManager;
import com.eldavo.db.manager.HistoryReportDaoManager;
import com.eldavo.utils.DataCleanManager;
import com.eldavo.utils.ToastUtils;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

public class UserSettingsActivity extends BaseActivity {
    @BindView(R.id.setting_toolbar)
    Toolbar settingToolbar;
    @BindView(R.id.settings_ll_change_password)
    LinearLayout settingsLlChangePassword;
    @BindView(R.id.settings_ll_clean_cache)
    LinearLayout settingsLlCleanCache;
    @BindView(R.id.settings_tv_version)
    TextView settingsTvVersion;
    @BindView(R.id.settings_ll_about)
    LinearLayout settingsLlAbout;
    @BindView(R.id.settings_ll_feedback)
    LinearLayout settingsLlFeedback;
    @BindView(R.id.settings_bt_login_out)
    Button settingsBtLoginOut;
    @BindView(R.id.settings_tv_cache)
    TextView settingsTvCache;
    @BindView(R.id.settings_tv_new_version_no)
    TextView settingsTvNewVersionNo;
    @BindView(R.id.settings_tv_new_version_yes)
    TextView settingsTvNewVersionYes;
    @BindView(R.id.settings_ll_version)
    LinearLayout settingsLlVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_settings);
        // mContext must be set before any click handler runs, because toasts and activity starts
        // use it.
        mContext = this;
        ButterKnife.bind(this);

        // mUser is read again by initView and by every password or logout click; the cached
        // account is taken once and not reloaded while the screen is open.
        mUser = UserInfoCache.getInstance().getUserInfo();

        initView();
    }

    private void initView() {
        settingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserSettingsActivity.this.finish();
            }
        });

        // Shows "v" plus the package versionName, or "v" followed by getVersion's fallback text
        // when the lookup fails.
        settingsTvVersion.setText("v"+ getVersion());

        settingsTvNewVersionNo.setVisibility(View.VISIBLE);

        try {
            // Any failure computing the size is ignored, and this label keeps whatever text the
            // layout gives it.
            settingsTvCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
        }

        //检查应用更新
        settingsLlVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The version row gets its own listener here because its id is not among those
                // routed to onClick.
                ZingGrowApp.checkAppUpdate(UserSettingsActivity.this);
            }
        });

        // Hides the row for the trial account; onClick checks the same account again and shows a
        // toast instead. mUser must be non-null here.
        if(mUser.getUserAccount().equals("trialaccount")){
            settingsLlChangePassword.setVisibility(View.GONE);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UserSettingsActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.settings_ll_change_password, R.id.settings_ll_clean_cache, R.id.settings_ll_about,
            R.id.settings_ll_feedback, R.id.settings_bt_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settings_ll_change_password:
                if (!mUser.getUserAccount().equals("trialaccount")){
                    ChangePasswordActivity.start(mContext);
                }else{
                    ToastUtils.showShortToast(mContext, "体验帐号不能修改密码");
                }

                break;
            case R.id.settings_ll_clean_cache:

                // The clearing below runs synchronously on the UI thread; the dialog is dismissed
                // after a fixed one-second delay, not when the work ends.
                showRoundProcessDialogWithString("正在清理...");
                DataCleanManager.clearAllCache(mContext);
                HistoryNewsDaoManager.getInstance().getSession().getHistoryNewsDao().deleteAll();
                HistoryReportDaoManager.getInstance().getSession().getHistoryReportDao().deleteAll();
                SearchInfoCache.getInstance().deleteSearchKeys();
                // The delay is counted from after all clears return, so the dialog stays up at
                // least one second; the label is set to "0.0M" rather than recomputed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRoundProcessDialogCancel();
                        ToastUtils.showShortToast(mContext, "清理完成");
                        // Fixed text: the caches were just emptied.
                        settingsTvCache.setText("0.0M");
                    }
                }, 1000);
                break;
            case R.id.settings_ll_about:
                AboutActivity.start(mContext);
                break;
            case R.id.settings_ll_feedback:
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.settings_bt_login_out:
                // The button stays disabled until the server answers, so taps on it cannot send a
                // second logout request while one is pending.
                settingsBtLoginOut.setEnabled(false);
                VollyApi.LoginOut(mUser.getUserAccount(), new OnApiDataReceivedCallback() {
                    @Override
                    public void onResponse(ResponseResult result) {
                        // Only this return code clears local state; any other code leaves the user
                        // logged in and shows the server's message.
                        if (result.getReturnCode() == 10000) {
                            // Notifications are cancelled, and search keys, both history tables
                            // and the cached user are deleted before the login screen starts.
                            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.cancelAll();
                            SearchInfoCache.getInstance().deleteSearchKeys();
                            HistoryNewsDaoManager.getInstance().getSession().getHistoryNewsDao().deleteAll();
                            HistoryReportDaoManager.getInstance().getSession().getHistoryReportDao().deleteAll();
                            UserInfoCache.getInstance().deleteUserInfo();
                            LoginActivity.start(mContext);
                            UserSettingsActivity.this.finish();
                        } else {
                            ToastUtils.showShortToast(mContext, result.getReturnMessage());
                        }
                        // Re-enabled on both outcomes; after a success the activity is already
                        // finishing.
                        settingsBtLoginOut.setEnabled(true);
                    }
                });
                break;
        }
    }

    /**
     * 获得版本号
     * @return 版本号
     */
    public String getVersion() {
        // Returns the versionName from the package manager; any exception, such as the package not
        // being found, returns the fixed fallback text instead of propagating.
        try {
           PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "未知版本";
        }
    }

}
