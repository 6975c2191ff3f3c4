/*
 * Butter Knife binding for FiveLeadActivity: the constructor finds the ViewPager under source and
 * assigns it to the activity's field, and unbind nulls that field and drops the target.
 */
package com.eldavo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldavo.R;

public class FiveLeadActivity_ViewBinding<T extends FiveLeadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FiveLeadActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.inViewpager = Utils.findRequiredViewAsType(source, R.id.in_viewpager, "field 'inViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inViewpager = null;

    this.target = null;
  }
}
