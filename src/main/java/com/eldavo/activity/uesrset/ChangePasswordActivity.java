/*
 * A screen where a logged-in user fills in three password fields, can show or hide the text of
 * each one, and sends a password change. Each of the three eye icons flips its own flag and
 * switches one field between masked and plain text. Every edit in any field recolours the confirm
 * button through changeBtnColor(), using the drawable captured in onCreate. onClick() repeats the
 * same checks before calling VollyApi.ChangePassword, and on success it updates the cached user
 * and starts the login screen.
 */
package com.eldavo.activity.uesrset;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldavo.R;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.base.BaseActivity;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.utils.ToastUtils;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.change_password_et_new_password)
    EditText changePasswordEtNewPassword;
    @BindView(R.id.change_password_et_repeat_password)
    EditText changePasswordEtRepeatPassword;
    @BindView(R.id.change_password_bt_confirm)
    Button changePasswordBtConfirm;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.change_password_et_repeat_password_realdy)
    EditText changePasswordEtRepeatPasswordRealdy;
    @BindView(R.id.img_thr)
    ImageView imgThr;
    /**
     * Each flag belongs to one field (1 the new-password field, 2 the repeat field, 3 the last
     * field) and starts false, so the first click on its icon shows the text.
     */
    private boolean isShown1 = false;
    private boolean isShown2 = false;
    private boolean isShown3 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call sets, and initView() must follow binding because it uses the bound fields.
        ButterKnife.bind(this);
        // Set before initView(), because the listeners and changeBtnColor() read mContext.
        mContext = this;
        initView();
        // Must be assigned before any text change, because changeBtnColor() writes to this
        // drawable. The button's background must be a GradientDrawable, or this cast throws.
        background = (GradientDrawable) changePasswordBtConfirm.getBackground();
    }

    private void initView() {
        // The navigation arrow only closes the screen; nothing is sent or saved.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the text is shown, the icon goes back to hide_icon and PasswordTransformationMethod
        // masks it again; otherwise the flag is set, display_icon is shown and
        // HideReturnsTransformationMethod shows the characters.
        imgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShown1) {
                    isShown1 = false;
                    imgOne.setImageResource(R.drawable.hide_icon);
                    changePasswordEtNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShown1 = true;
                    imgOne.setImageResource(R.drawable.display_icon);
                    changePasswordEtNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        // The same toggle for the repeat field, with its own flag and icon.
        imgTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShown2) {
                    isShown2 = false;
                    imgTwo.setImageResource(R.drawable.hide_icon);
                    changePasswordEtRepeatPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShown2 = true;
                    imgTwo.setImageResource(R.drawable.display_icon);
                    changePasswordEtRepeatPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        // The same toggle for the last field, with its own flag and icon.
        imgThr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShown3) {
                    isShown3 = false;
                    imgThr.setImageResource(R.drawable.hide_icon);
                    changePasswordEtRepeatPasswordRealdy.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShown3 = true;
                    imgThr.setImageResource(R.drawable.display_icon);
                    changePasswordEtRepeatPasswordRealdy.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }

        });
        // All three fields rerun changeBtnColor() on every edit, so the button colour always
        // reflects the current contents of all three.
        changePasswordEtRepeatPasswordRealdy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change to this field, including text set from code.
                changeBtnColor();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        changePasswordEtRepeatPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeBtnColor();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        changePasswordEtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeBtnColor();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Uses app_theme only when the first two fields each have at least six characters after
     * trimming and the last field equals the repeat field after trimming; every other case uses
     * password_chage. Example: "abcdef", "abc123", "abc123" gives app_theme; "abcdef", "abc12",
     * "abc12" gives password_chage, because the repeat field has only five characters. Only the
     * colour changes: this method never disables the button, so onClick() checks again.
     */
    public void changeBtnColor() {
        if (changePasswordEtNewPassword.getText().toString().trim().length() >= 6) {
            if (changePasswordEtRepeatPassword.getText().toString().trim().length() >= 6) {
                // The last field's length is never tested on its own; matching the repeat field,
                // which already has at least six characters, covers it. Because both sides are
                // trimmed, "abc123 " matches "abc123".
                if (changePasswordEtRepeatPasswordRealdy.getText().toString().trim().equals(changePasswordEtRepeatPassword.getText().toString().trim())) {
                    background.setColor(mContext.getResources().getColor(R.color.app_theme));
                } else {
                    background.setColor(mContext.getResources().getColor(R.color.password_chage));
                }
            } else {
                background.setColor(mContext.getResources().getColor(R.color.password_chage));
            }
        } else {
            background.setColor(mContext.getResources().getColor(R.color.password_chage));
        }

    }

    /**
     * Launches the screen with no extras; the user id comes from UserInfoCache when the form is
     * sent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set at the end of onCreate and then only recoloured by changeBtnColor(), never replaced.
     */
    private GradientDrawable background;

    @OnClick({R.id.change_password_bt_confirm})
    public void onClick() {
        // Same checks as changeBtnColor(), in the same order. Only the first failure is toasted.
        if (changePasswordEtNewPassword.getText().toString().trim().length() < 6) {
            // Both length checks show the same message. Lengths are counted after trimming, so "
            // abc  " counts as three characters.
            ToastUtils.showShortToast(mContext, "请输入6-12的密码");
        } else if (changePasswordEtRepeatPassword.getText().toString().trim().length() < 6) {
            ToastUtils.showShortToast(mContext, "请输入6-12的密码");
        } else if(!changePasswordEtRepeatPasswordRealdy.getText().toString().trim().equals(changePasswordEtRepeatPassword.getText().toString().trim())) {
            ToastUtils.showShortToast(mContext, "两次密码输入不一致");
        } else {
            // Sends the user id from UserInfoCache and the trimmed text of the first two fields,
            // in that order; the last field is used only for the match check and is not sent.
            VollyApi.ChangePassword(UserInfoCache.getInstance().getUserInfo().getUserId(),
                    changePasswordEtNewPassword.getText().toString().trim(),//旧密码
                    changePasswordEtRepeatPassword.getText().toString().trim(),//新密码
                    new OnApiDataReceivedCallback() {
                        @Override
                        public void onResponse(ResponseResult responseResult) {
                            // Only return code 10000 counts as success; any other code shows the
                            // server's return message as a toast.
                            if (responseResult.getReturnCode() == 10000) {
                                ToastUtils.showShortToast(mContext, "修改成功");
                                // The cached user's password field is overwritten and written back
                                // to UserInfoCache before the login screen starts; this activity
                                // is not finished here.
                                mUser.setUserPwd("");
                                UserInfoCache.getInstance().updataUserInfo(mUser);
                                LoginActivity.start(mContext);
                            } else {
                                ToastUtils.showShortToast(mContext, responseResult.getReturnMessage());
                            }
                        }
                    });
        }
    }

}
