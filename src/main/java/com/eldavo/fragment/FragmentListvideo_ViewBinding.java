/*
 * ButterKnife view binding for FragmentListvideo. The constructor looks up the RecyclerView,
 * SwipeToLoadLayout and LoadingLayout by id in the given root view and stores them in the target's
 * fields. findRequiredViewAsType fails when an id is missing or has the wrong type. unbind nulls
 * the three fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.eldavo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.eldavo.R;

public class FragmentListvideo_ViewBinding<T extends FragmentListvideo> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentListvideo_ViewBinding(T target, View source) {
    this.target = target;

    target.rcVideo = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rcVideo'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", com.weavey.loading.lib.LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcVideo = null;
    target.swipeToLoadLayout = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
