/*
 * Binds four required views of the report home layout onto NewRepoterFragment fields in the
 * constructor. unbind sets those fields and target back to null, and a second unbind throws.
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

import com.weavey.loading.lib.LoadingLayout;
import com.eldavo.R;

public class NewRepoterFragment_ViewBinding<T extends NewRepoterFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewRepoterFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source lacks the id or the view has
    // another type.
    target.ryReportHome = Utils.findRequiredViewAsType(source, R.id.ry_report_home, "field 'ryReportHome'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.imgTvno = Utils.findRequiredViewAsType(source, R.id.img_tvno, "field 'imgTvno'", ImageView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to views of the destroyed layout.
    target.ryReportHome = null;
    target.loadingLayout = null;
    target.imgTvno = null;
    target.tvNo = null;

    this.target = null;
  }
}
