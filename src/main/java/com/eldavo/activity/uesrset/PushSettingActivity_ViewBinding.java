/*
 * Links PushSettingActivity's annotated fields to views found in a given view tree and wires the
 * start, end, interval and send buttons to onViewClicked. The constructor looks up each id, and
 * Utils throws if a required view is missing or has the wrong type. The clickable buttons are kept
 * so unbind can take their listeners off again. unbind clears every field and may run only once.
 */
package com.eldavo.activity.uesrset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.eldavo.R;

public class PushSettingActivity_ViewBinding<T extends PushSettingActivity> implements Unbinder {
  /**
   * target becomes null at the end of unbind, and that is how a second unbind is detected.
   */
  protected T target;

  /**
   * The view2131296336 field keeps the start-time button so unbind can remove its click listener;
   * the next three fields do the same for the other buttons.
   */
  private View view2131296336;

  private View view2131296321;

  private View view2131296337;

  private View view2131296333;

  @UiThread
  public PushSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain fields are looked up and cast in one call, and the description string names the field
    // in the error message.
    target.rlJiange = Utils.findRequiredViewAsType(source, R.id.rl_jiange, "field 'rlJiange'", RelativeLayout.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rlYuj = Utils.findRequiredViewAsType(source, R.id.rl_yuj, "field 'rlYuj'", RelativeLayout.class);
    target.rlZhoumo = Utils.findRequiredViewAsType(source, R.id.rl_zhoumo, "field 'rlZhoumo'", RelativeLayout.class);
    // Clickable buttons are looked up first as plain views, so the same reference can be kept for
    // unbind before the cast.
    view = Utils.findRequiredView(source, R.id.btn_starttime, "field 'btnStarttime' and method 'onViewClicked'");
    target.btnStarttime = Utils.castView(view, R.id.btn_starttime, "field 'btnStarttime'", Button.class);
    view2131296336 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_endtime, "field 'btnEndtime' and method 'onViewClicked'");
    target.btnEndtime = Utils.castView(view, R.id.btn_endtime, "field 'btnEndtime'", Button.class);
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_timejiange, "field 'btnTimejiange' and method 'onViewClicked'");
    target.btnTimejiange = Utils.castView(view, R.id.btn_timejiange, "field 'btnTimejiange'", Button.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swopen = Utils.findRequiredViewAsType(source, R.id.swb_openpush, "field 'swopen'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swbYjing = Utils.findRequiredViewAsType(source, R.id.swb_yujing, "field 'swbYjing'", SwitchButton.class);
    target.swbWeekpush = Utils.findRequiredViewAsType(source, R.id.swb_weekpush, "field 'swbWeekpush'", SwitchButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlJiange = null;
    target.rlTime = null;
    target.line = null;
    target.rlYuj = null;
    target.rlZhoumo = null;
    target.btnStarttime = null;
    target.btnEndtime = null;
    target.btnTimejiange = null;
    target.swopen = null;
    target.btnSend = null;
    target.swbYjing = null;
    target.swbWeekpush = null;
    target.toolbar = null;

    // Removing the listeners drops their hold on target, so the activity is no longer reachable
    // through its views.
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;

    this.target = null;
  }
}
