/*
 * Binds ChangePasswordActivity's eight annotated fields to views found in source. Clicks on the
 * confirm button go to the no-argument target.onClick() through a debouncing listener. unbind()
 * nulls the fields, removes that listener and clears target, and a repeated call throws
 * IllegalStateException.
 */
package com.eldavo.activity.uesrset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldavo.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * The confirm button, kept here only so unbind() can remove its listener.
   */
  private View view2131296352;

  /**
   * Every lookup throws if the id is missing or the view has a different type, so the layout must
   * contain all eight views with these types.
   */
  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.changePasswordEtNewPassword = Utils.findRequiredViewAsType(source, R.id.change_password_et_new_password, "field 'changePasswordEtNewPassword'", EditText.class);
    target.changePasswordEtRepeatPassword = Utils.findRequiredViewAsType(source, R.id.change_password_et_repeat_password, "field 'changePasswordEtRepeatPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_password_bt_confirm, "field 'changePasswordBtConfirm' and method 'onClick'");
    target.changePasswordBtConfirm = Utils.castView(view, R.id.change_password_bt_confirm, "field 'changePasswordBtConfirm'", Button.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes no view, because the target's click handler takes no arguments and serves only
        // this button.
        target.onClick();
      }
    });
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.changePasswordEtRepeatPasswordRealdy = Utils.findRequiredViewAsType(source, R.id.change_password_et_repeat_password_realdy, "field 'changePasswordEtRepeatPasswordRealdy'", EditText.class);
    target.imgThr = Utils.findRequiredViewAsType(source, R.id.img_thr, "field 'imgThr'", ImageView.class);
  }

  /**
   * Must be called at most once. The fields are nulled before the listener is removed; the
   * listener still refers to target until it is detached.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.changePasswordEtNewPassword = null;
    target.changePasswordEtRepeatPassword = null;
    target.changePasswordBtConfirm = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.changePasswordEtRepeatPasswordRealdy = null;
    target.imgThr = null;

    view2131296352.setOnClickListener(null);
    view2131296352 = null;

    this.target = null;
  }
}
