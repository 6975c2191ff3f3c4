/*
 * Binds the toolbar, list and title view of HotkeysListActivity by id into its fields and clears
 * them on unbind; there are no click listeners, so unbind only nulls the three fields.
 */
package com.eldavo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldavo.R;

public class HotkeysListActivity_ViewBinding<T extends HotkeysListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HotkeysListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rchotlist = Utils.findRequiredViewAsType(source, R.id.rc_hot_list, "field 'rchotlist'", RecyclerView.class);
    target.titleview = Utils.findRequiredViewAsType(source, R.id.tv_titlehot, "field 'titleview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rchotlist = null;
    target.titleview = null;

    this.target = null;
  }
}
