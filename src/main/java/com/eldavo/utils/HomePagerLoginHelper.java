/*
 * Checks the username and password typed into two fields and submits them to the login API. On a
 * successful reply it caches the user, records the account for push, and replaces the current
 * activity with a fresh HomePagerActivity; on any other reply it shows a toast.
 */
package com.eldavo.utils;

import android.app.Activity;
import android.widget.EditText;

import com.eldavo.activity.HomePagerActivity;
import com.eldavo.bean.UserInfo;
import com.eldavo.cache.PushCache;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

/**
 * 文件描述：HomePagerLoginHelper 负责处理 HomePagerActivity 中的登录提交逻辑
 */
public class HomePagerLoginHelper {

    private final Activity activity;
    private final EditText usernameInput;
    private final EditText passwordInput;

    public HomePagerLoginHelper(Activity activity, EditText usernameInput, EditText passwordInput) {
        this.activity = activity;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
    }

    public void submitLogin() {
        // Both values are trimmed, so surrounding spaces are never sent or cached.
        String username = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        if (!isValidInput(username)) {
            ToastUtils.showShortToast(activity, "用户名输入错误");
            return;
        }
        if (!isValidInput(password)) {
            ToastUtils.showShortToast(activity, "密码输入错误");
            return;
        }

        VollyApi.Login(username, password, "0", new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                if (result == null) {
                    ToastUtils.showShortToast(activity, "登录失败，请稍后重试");
                    return;
                }
                // The instanceof check guards the cast. Any other reply, including return code
                // 10000 with a different result type, shows the server message instead.
                if (result.getReturnCode() == 10000 && result instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) result;
                    // The typed password is stored on the returned user data before that data is
                    // cached.
                    userInfo.returnData.setUserPwd(password);
                    UserInfoCache.getInstance().updataUserInfo(userInfo.returnData);
                    PushCache.getInstance().updataUserName(userInfo.returnData.getUserAccount());
                    activity.finish();
                    HomePagerActivity.startWithReadySession(activity);
                } else {
                    ToastUtils.showShortToast(activity, result.getReturnMessage());
                }
            }
        });
    }

    private boolean isValidInput(String input) {
        // Accepts 1 to 19 characters, so an empty string or a 20-character one fails.
        return input != null && input.length() > 0 && input.length() < 20;
    }
}
