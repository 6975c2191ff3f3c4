/*
 * Login screen: onCreate builds a HomePagerLoginHelper over the username and password fields and
 * lets the login button call its submitLogin. start opens it plainly, while startWithMessage also
 * clears the task and passes a message, which onCreate shows as a short toast when it is not
 * empty.
 */
package com.eldavo.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eldavo.R;
import com.eldavo.base.BaseActivity;
import com.eldavo.utils.HomePagerLoginHelper;
import com.eldavo.utils.ToastUtils;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {

    private static final String EXTRA_MESSAGE = "message";

    private HomePagerLoginHelper loginHelper;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Called with the application context when the session is no longer valid, so the login
     * screen starts a new task in place of the old one and shows why.
     */
    public static void startWithMessage(Context context, String message) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.putExtra(EXTRA_MESSAGE, message);
        // NEW_TASK lets a non-activity context start it, and CLEAR_TASK removes every activity
        // already in that task, so Back cannot reach earlier screens.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        closeSwipeBack();
        loginHelper = new HomePagerLoginHelper(this,
                (EditText) findViewById(R.id.login_et_username),
                (EditText) findViewById(R.id.login_et_password));
        findViewById(R.id.login_bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginHelper.submitLogin();
            }
        });
        // A plain start sets no extra and gives null, which TextUtils.isEmpty treats like an empty
        // string, so no toast appears.
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShortToast(this, message);
        }
    }
}
