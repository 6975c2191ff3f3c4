/*
 * ButterKnife binding for UserHistoryActivity: the constructor fetches the toolbar, tab layout and
 * pager from source into the activity's fields, and unbind sets those fields and target to null.
 */
package com.eldavo.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldavo.R;

public class UserHistoryActivity_ViewBinding<T extends UserHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup fail here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.historyTablayout = Utils.findRequiredViewAsType(source, R.id.history_tablayout, "field 'historyTablayout'", TabLayout.class);
    target.historyViewpager = Utils.findRequiredViewAsType(source, R.id.history_viewpager, "field 'historyViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.historyTablayout = null;
    target.historyViewpager = null;

    this.target = null;
  }
}
