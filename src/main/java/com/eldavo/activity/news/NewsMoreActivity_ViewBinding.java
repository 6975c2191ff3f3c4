/*
 * Finds the title TextView, Toolbar and FrameLayout of a NewsMoreActivity layout by id and stores
 * them in its fields. unbind sets them back to null once, then clears target.
 */
package com.eldavo.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldavo.R;

public class NewsMoreActivity_ViewBinding<T extends NewsMoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewsMoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, naming the field in
    // the message.
    target.moreToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.more_toolbar_tv_title, "field 'moreToolbarTvTitle'", TextView.class);
    target.moreToolbar = Utils.findRequiredViewAsType(source, R.id.more_toolbar, "field 'moreToolbar'", Toolbar.class);
    target.moreFl = Utils.findRequiredViewAsType(source, R.id.more_fl, "field 'moreFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared only at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moreToolbarTvTitle = null;
    target.moreToolbar = null;
    target.moreFl = null;

    this.target = null;
  }
}
