/*
 * Binds an InformationFragment's pager, container, tab strip and search icon to views found in a
 * root view, and sends clicks on the search icon to the fragment's onClick; unbind reverses both.
 */
package com.eldavo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldavo.R;

public class InformationFragment_ViewBinding<T extends InformationFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the search icon view so unbind can remove the click listener set on it.
   */
  private View view2131296436;

  @UiThread
  public InformationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", ViewPager.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
    target.fragmentInforgmentTablayout = Utils.findRequiredViewAsType(source, R.id.fragment_inforgment_tablayout, "field 'fragmentInforgmentTablayout'", RecyclerView.class);
    // Looked up once as a plain View, so the same instance serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.fragment_inforgment_iv_searvh, "field 'fragmentInforgmentIvSearvh' and method 'onClick'");
    target.fragmentInforgmentIvSearvh = Utils.castView(view, R.id.fragment_inforgment_iv_searvh, "field 'fragmentInforgmentIvSearvh'", ImageView.class);
    view2131296436 = view;
    // DebouncingOnClickListener filters repeated clicks in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainViewpager = null;
    target.mainLl = null;
    target.fragmentInforgmentTablayout = null;
    target.fragmentInforgmentIvSearvh = null;

    // Clearing the listener drops its reference to target, so the view no longer keeps the
    // fragment reachable.
    view2131296436.setOnClickListener(null);
    view2131296436 = null;

    this.target = null;
  }
}
