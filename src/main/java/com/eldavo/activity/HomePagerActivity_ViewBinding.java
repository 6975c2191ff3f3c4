/*
 * Puts the views of the HomePagerActivity layout into the activity's fields and sends their clicks
 * back to it, then undoes all of that on unbind. The constructor looks up each view in source by
 * id and stores it on target. For each clickable view it also installs a DebouncingOnClickListener
 * that calls target.onClick or, for the overbe close button, target.onViewClicked. Each clickable
 * view is kept in one of the view fields here so unbind can detach its listener. unbind may run
 * only once, after the constructor.
 */
package com.eldavo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldavo.R;
import com.eldavo.widget.CustomViewPager;

/**
 * target holds the activity (or a subclass) until unbind sets it to null, and that null is how a
 * repeated unbind is detected.
 */
public class HomePagerActivity_ViewBinding<T extends HomePagerActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these view fields keeps one clickable view found in the constructor; unbind reads them
   * to clear the listeners, so they must stay set until then.
   */
  private View view2131296465;

  private View view2131296464;

  private View view2131296395;

  private View view2131296392;

  private View view2131296398;

  private View view2131296399;

  private View view2131296463;

  /**
   * Every lookup is required: if source lacks an id or the view is not of the named class, the
   * library throws and later fields stay unassigned, and the quoted text names the field and
   * method in that error.
   */
  @UiThread
  public HomePagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.homepagerViewpager = Utils.findRequiredViewAsType(source, R.id.homepager_viewpager, "field 'homepagerViewpager'", CustomViewPager.class);
    // Found as a plain View first, so that one reference can be cast for the field, given the
    // listener and kept for unbind.
    view = Utils.findRequiredView(source, R.id.homepager_dialog_login, "field 'homepagerDialogLogin' and method 'onClick'");
    target.homepagerDialogLogin = Utils.castView(view, R.id.homepager_dialog_login, "field 'homepagerDialogLogin'", LinearLayout.class);
    view2131296465 = view;
    // Debouncing drops a second click that arrives before the first is handled, so a quick double
    // tap calls onClick once; the clicked view is passed on, so one onClick receives all six of
    // these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homepager_bt_login, "field 'homepagerBtLogin' and method 'onClick'");
    target.homepagerBtLogin = Utils.castView(view, R.id.homepager_bt_login, "field 'homepagerBtLogin'", Button.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_iv_close, "field 'dialogIvClose' and method 'onClick'");
    target.dialogIvClose = Utils.castView(view, R.id.dialog_iv_close, "field 'dialogIvClose'", ImageView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are fetched and cast in one call and are not kept here, because
    // unbind only has to null them on target.
    target.dialogEtUsername = Utils.findRequiredViewAsType(source, R.id.dialog_et_username, "field 'dialogEtUsername'", EditText.class);
    target.dialogEtPassword = Utils.findRequiredViewAsType(source, R.id.dialog_et_password, "field 'dialogEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_bt_login, "field 'dialogBtLogin' and method 'onClick'");
    target.dialogBtLogin = Utils.castView(view, R.id.dialog_bt_login, "field 'dialogBtLogin'", Button.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dialogLoginScroll = Utils.findRequiredViewAsType(source, R.id.dialog_login_scroll, "field 'dialogLoginScroll'", ScrollView.class);
    target.dialogLoginContent = Utils.findRequiredViewAsType(source, R.id.dialog_login_content, "field 'dialogLoginContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_tv_call1, "field 'dialogTvCall1' and method 'onClick'");
    target.dialogTvCall1 = Utils.castView(view, R.id.dialog_tv_call1, "field 'dialogTvCall1'", TextView.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_tv_call2, "field 'dialogTvCall2' and method 'onClick'");
    target.dialogTvCall2 = Utils.castView(view, R.id.dialog_tv_call2, "field 'dialogTvCall2'", TextView.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other six, this listener calls onViewClicked, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.homepager_bt_close_overbe, "field 'homepagerBtCloseOverbe' and method 'onViewClicked'");
    target.homepagerBtCloseOverbe = Utils.castView(view, R.id.homepager_bt_close_overbe, "field 'homepagerBtCloseOverbe'", Button.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.homepagerTvOverbeContent = Utils.findRequiredViewAsType(source, R.id.homepager_tv_overbe_content, "field 'homepagerTvOverbeContent'", TextView.class);
    target.homepagerLlLoginOverbe = Utils.findRequiredViewAsType(source, R.id.homepager_ll_login_overbe, "field 'homepagerLlLoginOverbe'", CardView.class);
    target.floatingactionbar = Utils.findRequiredViewAsType(source, R.id.floatingactionbar, "field 'floatingactionbar'", ImageView.class);
  }

  /**
   * A subclass that overrides unbind must call this version so the bindings are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homepagerViewpager = null;
    target.homepagerDialogLogin = null;
    target.homepagerBtLogin = null;
    target.dialogIvClose = null;
    target.dialogEtUsername = null;
    target.dialogEtPassword = null;
    target.dialogBtLogin = null;
    target.dialogLoginScroll = null;
    target.dialogLoginContent = null;
    target.dialogTvCall1 = null;
    target.dialogTvCall2 = null;
    target.homepagerBtCloseOverbe = null;
    target.homepagerTvOverbeContent = null;
    target.homepagerLlLoginOverbe = null;
    target.floatingactionbar = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping a
    // reference to the activity after unbind.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;

    this.target = null;
  }
}
