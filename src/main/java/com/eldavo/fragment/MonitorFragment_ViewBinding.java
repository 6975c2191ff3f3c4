/*
 * Binds views from the monitor fragment's layout onto MonitorFragment fields and sends their
 * clicks to its handlers. The constructor finds each required view in source and casts it into the
 * target's field. For each clickable view it also keeps the view here and attaches a listener that
 * calls onViewClicked or onTypeClicked. unbind reverses all of this, and it can only succeed once.
 */
package com.eldavo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.eldavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MonitorFragment_ViewBinding<T extends MonitorFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  protected T target;

  /**
   * These fields keep each view that got a click listener, so unbind can detach it later.
   */
  private View view2131296439;

  private View view2131296615;

  private View view2131296442;

  private View view2131296440;

  @UiThread
  public MonitorFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.fragmentMonitorTvType = Utils.findRequiredViewAsType(source, R.id.fragment_monitor_tv_type, "field 'fragmentMonitorTvType'", TextView.class);
    target.fragmentMonitorIvType = Utils.findRequiredViewAsType(source, R.id.fragment_monitor_iv_type, "field 'fragmentMonitorIvType'", ImageView.class);
    // The head view is both a field and a click source, so it is looked up once and then cast into
    // the field. The description covers both uses for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.fragment_monitor_iv_head, "field 'fragmentMonitorIvHead' and method 'onViewClicked'");
    target.fragmentMonitorIvHead = Utils.castView(view, R.id.fragment_monitor_iv_head, "field 'fragmentMonitorIvHead'", CircleImageView.class);
    view2131296439 = view;
    // The clicked view is passed on, so onViewClicked can tell the head, search content and search
    // icon apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_content, "field 'llSearchContent' and method 'onViewClicked'");
    target.llSearchContent = Utils.castView(view, R.id.ll_search_content, "field 'llSearchContent'", LinearLayout.class);
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.fragment_monitor_loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // Only a click is bound here, with no field, and the handler takes no view.
    view = Utils.findRequiredView(source, R.id.fragment_monitor_ll_type_select, "method 'onTypeClicked'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_monitor_iv_searvh, "method 'onViewClicked'");
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind without a constructor call, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentMonitorTvType = null;
    target.fragmentMonitorIvType = null;
    target.fragmentMonitorIvHead = null;
    target.llSearchContent = null;
    target.toolbar = null;
    target.loadingLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // target through the anonymous listeners.
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;

    this.target = null;
  }
}
