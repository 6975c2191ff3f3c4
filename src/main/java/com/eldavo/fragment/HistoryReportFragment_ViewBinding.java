/*
 * Connects a HistoryReportFragment's empty-state image, list and tips text to views looked up by
 * id in a given root view, and clears those references again when unbind is called.
 */
package com.eldavo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldavo.R;

public class HistoryReportFragment_ViewBinding<T extends HistoryReportFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryReportFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.historyIvEmpty = Utils.findRequiredViewAsType(source, R.id.history_iv_empty, "field 'historyIvEmpty'", ImageView.class);
    target.historyRecyclerview = Utils.findRequiredViewAsType(source, R.id.history_recyclerview, "field 'historyRecyclerview'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target was set to null at the end of the first one;
    // the fields are cleared so the fragment no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.historyIvEmpty = null;
    target.historyRecyclerview = null;
    target.tvTips = null;

    this.target = null;
  }
}
