/*
 * ButterKnife binding for PushmessageHistoryActivity: the constructor looks up the four views
 * under source by id and stores them in the activity's fields, and unbind sets those fields and
 * its own target to null.
 */
package com.eldavo.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.eldavo.R;

public class PushmessageHistoryActivity_ViewBinding<T extends PushmessageHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PushmessageHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view has another type, so
    // a layout change shows up at bind time.
    target.ryPushmessage = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'ryPushmessage'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ryPushmessage = null;
    target.loadingLayout = null;
    target.swipeToLoadLayout = null;
    target.toolbar = null;

    this.target = null;
  }
}
