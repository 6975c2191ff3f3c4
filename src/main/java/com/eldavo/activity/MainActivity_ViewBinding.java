/*
 * Binds MainActivity's views and click handler. The constructor looks up each required view in
 * source and casts it into the matching target field. The search icon, indicator and user-center
 * icon each get a click listener that forwards to target.onClick. Those three views are kept in
 * fields so unbind can clear their listeners and drop every reference; a second unbind throws
 * IllegalStateException.
 */
package com.eldavo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.TitlePageIndicator;
import com.eldavo.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View view2131296519;

  private View view2131296652;

  private View view2131296653;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted description only names the field in the error raised when the id is missing from
    // source or the view has the wrong type.
    target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.indicator, "field 'indicator' and method 'onClick'");
    target.indicator = Utils.castView(view, R.id.indicator, "field 'indicator'", TitlePageIndicator.class);
    view2131296519 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_search, "field 'mainIvSearch' and method 'onClick'");
    target.mainIvSearch = Utils.castView(view, R.id.main_iv_search, "field 'mainIvSearch'", ImageView.class);
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_usercenter, "field 'mainIvUsercenter' and method 'onClick'");
    target.mainIvUsercenter = Utils.castView(view, R.id.main_iv_usercenter, "field 'mainIvUsercenter'", ImageView.class);
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mainRelativelayout = Utils.findRequiredViewAsType(source, R.id.main_relativelayout, "field 'mainRelativelayout'", RelativeLayout.class);
    target.mainIv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'mainIv'", ImageView.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, and null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainViewpager = null;
    target.indicator = null;
    target.mainIvSearch = null;
    target.mainIvUsercenter = null;
    target.mainRelativelayout = null;
    target.mainIv = null;
    target.mainLl = null;

    // Clearing each listener lets the view drop the anonymous listener that holds target.
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
  }
}
