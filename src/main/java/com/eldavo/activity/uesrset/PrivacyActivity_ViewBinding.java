/*
 * Stores PrivacyActivity's toolbar, a button and a WebView found in source, and attaches no click
 * listeners. unbind() nulls those three fields and clears target, and a second call throws
 * IllegalStateException.
 */
package com.eldavo.activity.uesrset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldavo.R;

public class PrivacyActivity_ViewBinding<T extends PrivacyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PrivacyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnSelectHttp = Utils.findRequiredViewAsType(source, R.id.btn_select_http, "field 'btnSelectHttp'", Button.class);
    // The WebView is only referenced here; unbind() drops the field but does not destroy the
    // WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.about_web, "field 'webView'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.btnSelectHttp = null;
    target.webView = null;

    this.target = null;
  }
}
