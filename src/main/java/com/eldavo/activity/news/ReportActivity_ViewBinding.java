/*
 * Connects ReportActivity's three view fields to views found by id under a source view, and clears
 * them again. The constructor looks up each id and casts it to the field's type. unbind nulls the
 * fields and drops the target, so each binding can be cleared exactly once.
 */
package com.eldavo.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldavo.R;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, when the id is absent or its view has another
    // type.
    target.reportActivityLl = Utils.findRequiredViewAsType(source, R.id.report_activity_ll, "field 'reportActivityLl'", LinearLayout.class);
    target.reportActivityScrollview = Utils.findRequiredViewAsType(source, R.id.report_activity_scrollview, "field 'reportActivityScrollview'", NestedScrollView.class);
    target.reportActivityTvContent = Utils.findRequiredViewAsType(source, R.id.report_activity_tv_content, "field 'reportActivityTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reportActivityLl = null;
    target.reportActivityScrollview = null;
    target.reportActivityTvContent = null;

    this.target = null;
  }
}
