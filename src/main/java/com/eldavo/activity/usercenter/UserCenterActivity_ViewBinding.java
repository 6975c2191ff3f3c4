/*
 * ButterKnife binding for UserCenterActivity: it stores the toolbar in the activity and gives the
 * collection, history and settings rows click listeners that forward to target.onClick. Each row
 * view is kept in its own field so that unbind can remove its listener. unbind then clears the
 * toolbar field and target, and calling it a second time throws.
 */
package com.eldavo.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldavo.R;

public class UserCenterActivity_ViewBinding<T extends UserCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener set on this view.
   */
  private View view2131297035;

  private View view2131297036;

  private View view2131297038;

  @UiThread
  public UserCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for all three row lookups; the fields keep each result.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.user_center_ll_collection, "method 'onClick'");
    view2131297035 = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_ll_history, "method 'onClick'");
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_ll_setting, "method 'onClick'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the cleared target.
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;

    this.target = null;
  }
}
