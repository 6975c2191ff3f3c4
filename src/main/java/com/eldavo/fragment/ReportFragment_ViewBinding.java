/*
 * Connects ReportFragment's annotated fields to views in a given root and routes head-image clicks
 * to onViewClicked. The constructor looks up each view by id and assigns it to the target. unbind
 * reverses this by nulling every field and removing the click listener. A second unbind throws.
 */
package com.eldavo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.TitlePageIndicator;
import com.eldavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReportFragment_ViewBinding<T extends ReportFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View headView;

  @UiThread
  public ReportFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the message names the field.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TitlePageIndicator.class);
    target.fragmentReportTablayout = Utils.findRequiredViewAsType(source, R.id.fragment_report_tablayout, "field 'fragmentReportTablayout'", TabLayout.class);
    target.reportViewpager = Utils.findRequiredViewAsType(source, R.id.report_viewpager, "field 'reportViewpager'", ViewPager.class);
    target.fragmentReportIvEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_report_iv_empty, "field 'fragmentReportIvEmpty'", ImageView.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
    // Looked up once as a plain View because it serves both the field and the click method.
    View view = Utils.findRequiredView(source, R.id.fragment_report_iv_head, "field 'fragmentReportIvHead' and method 'onViewClicked'");
    target.fragmentReportIvHead = Utils.castView(view, R.id.fragment_report_iv_head, "field 'fragmentReportIvHead'", CircleImageView.class);
    headView = view;
    // Debounced listener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;
    target.fragmentReportTablayout = null;
    target.reportViewpager = null;
    target.fragmentReportIvEmpty = null;
    target.mainLl = null;
    target.fragmentReportIvHead = null;

    headView.setOnClickListener(null);
    headView = null;

    // Clearing target marks this binding as spent.
    this.target = null;
  }
}
