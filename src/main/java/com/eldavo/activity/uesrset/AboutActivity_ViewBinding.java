/*
 * Looks up the toolbar and two LinearLayouts in source and stores them on an AboutActivity.
 * unbind() nulls those three fields and drops target, and it throws IllegalStateException if it
 * was already called. No listeners are attached, so nothing else needs undoing.
 */
package com.eldavo.activity.uesrset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldavo.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Lookup is by id, so it does not matter that these field names differ from their ids.
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_yis, "field 'llPrivacy'", LinearLayout.class);
    target.llUserAgreement = Utils.findRequiredViewAsType(source, R.id.ll_user_c, "field 'llUserAgreement'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.llPrivacy = null;
    target.llUserAgreement = null;

    this.target = null;
  }
}
