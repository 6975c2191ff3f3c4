/*
 * Binds SelectHTTPActivity's text field and ten buttons from an inflated view tree, sending every
 * button click through a debouncing listener into the target's single onClick method. The
 * constructor does all lookups and listener wiring at once, and keeps each button in its own field
 * so that unbind can later detach the listeners. unbind clears the target's field, the listeners
 * and the stored views. It then nulls target, so a second unbind call throws instead of running
 * twice.
 */
package com.eldavo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldavo.R;

public class SelectHTTPActivity_ViewBinding<T extends SelectHTTPActivity> implements Unbinder {
  /**
   * Activity receiving the bound views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Holds the select_http_bt1 button so unbind can remove its listener. Each view field below
   * likewise holds exactly one of the other buttons.
   */
  private View view2131296843;

  private View view2131296844;

  private View view2131296845;

  private View view2131296846;

  private View view2131296842;

  private View view2131296850;

  private View view2131296851;

  private View view2131296847;

  private View view2131296849;

  private View view2131296848;

  /**
   * Every lookup is required: if an id is absent from source, or the field's view has the wrong
   * type, the library throws, naming the field or method from the description string.
   */
  @UiThread
  public SelectHTTPActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.selectHttpEt = Utils.findRequiredViewAsType(source, R.id.select_http_et, "field 'selectHttpEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_http_bt1, "method 'onClick'");
    view2131296843 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten buttons call the same target.onClick, which must tell them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_http_bt2, "method 'onClick'");
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_http_bt3, "method 'onClick'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_http_bt4, "method 'onClick'");
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_http_bt, "method 'onClick'");
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_http_bt_crash_main, "method 'onClick'");
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_http_bt_crash_worker, "method 'onClick'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_http_bt_crash_create, "method 'onClick'");
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_http_bt_crash_latest, "method 'onClick'");
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_http_bt_crash_handler, "method 'onClick'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectHttpEt = null;

    // The listeners are removed before the references are dropped, so the views no longer hold
    // listeners that capture the activity.
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;

    // Cleared last, so the guard above throws on any later call.
    this.target = null;
  }
}
