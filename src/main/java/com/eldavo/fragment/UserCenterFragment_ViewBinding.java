/*
 * Binds a user-center fragment's views to its fields and sends clicks from fourteen of them to the
 * fragment's single onClick(View) method. unbind undoes both. The constructor finds each view in
 * the source hierarchy and casts it to the field's type. Each clickable view is also kept in a
 * private field, so unbind can later detach its listener. Calls must come in order: the
 * constructor, then unbind exactly once. A second unbind throws, because target is set to null at
 * the end of the first.
 */
package com.eldavo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound T accepts UserCenterFragment or any subclass, so the same binding fills the inherited
 * fields of a subclass.
 */
public class UserCenterFragment_ViewBinding<T extends UserCenterFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Each view field like this one keeps a view that received a click listener. unbind clears the
   * listener through it even after the fragment's own field has been set to null.
   */
  private View view2131297038;

  private View view2131297035;

  private View view2131297036;

  private View view2131296627;

  private View view2131297043;

  private View view2131297033;

  private View view2131297042;

  private View view2131297044;

  private View view2131296322;

  private View view2131296613;

  private View view2131297037;

  private View view2131296268;

  private View view2131297045;

  private View view2131296622;

  /**
   * Every lookup is required, so the layout must contain all twenty-two ids with matching view
   * types. A missing id or a wrong type makes the library's lookup throw, and the fragment's
   * fields are left half filled.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message, naming the field and method
    // that needed the missing id.
    view = Utils.findRequiredView(source, R.id.user_center_ll_setting, "field 'userCenterLlSetting' and method 'onClick'");
    // Finding and casting are separate steps here because the same view is needed twice: typed for
    // the field, and as a plain View for the listener and the private field.
    target.userCenterLlSetting = Utils.castView(view, R.id.user_center_ll_setting, "field 'userCenterLlSetting'", LinearLayout.class);
    view2131297038 = view;
    // The debouncing listener drops extra taps that arrive in quick succession. All fourteen
    // listeners forward to the same target.onClick, so the fragment must tell the sources apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor parameter, not this.target. Nulling this.target in
        // unbind does not stop these calls, which is why unbind also removes every listener.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_ll_collection, "field 'userCenterLlCollection' and method 'onClick'");
    target.userCenterLlCollection = Utils.castView(view, R.id.user_center_ll_collection, "field 'userCenterLlCollection'", LinearLayout.class);
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_ll_history, "field 'userCenterLlHistory' and method 'onClick'");
    target.userCenterLlHistory = Utils.castView(view, R.id.user_center_ll_history, "field 'userCenterLlHistory'", LinearLayout.class);
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept here, since
    // unbind has no listener to remove from them.
    target.userCenterIvUserhead = Utils.findRequiredViewAsType(source, R.id.user_center_iv_userhead, "field 'userCenterIvUserhead'", CircleImageView.class);
    target.userCenterTvUsername = Utils.findRequiredViewAsType(source, R.id.user_center_tv_username, "field 'userCenterTvUsername'", TextView.class);
    target.userCenterTvVersion = Utils.findRequiredViewAsType(source, R.id.user_center_tv_version, "field 'userCenterTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_text_setting, "field 'llTextSetting' and method 'onClick'");
    target.llTextSetting = Utils.castView(view, R.id.ll_text_setting, "field 'llTextSetting'", LinearLayout.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_feedback, "field 'userFeedback' and method 'onClick'");
    target.userFeedback = Utils.castView(view, R.id.user_feedback, "field 'userFeedback'", LinearLayout.class);
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_about, "field 'userAbout' and method 'onClick'");
    target.userAbout = Utils.castView(view, R.id.user_about, "field 'userAbout'", LinearLayout.class);
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_changepassword, "field 'userChangepassword' and method 'onClick'");
    target.userChangepassword = Utils.castView(view, R.id.user_changepassword, "field 'userChangepassword'", LinearLayout.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_history, "field 'userHistory' and method 'onClick'");
    target.userHistory = Utils.castView(view, R.id.user_history, "field 'userHistory'", LinearLayout.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onClick'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHistoryNumber = Utils.findRequiredViewAsType(source, R.id.tv_history_number, "field 'tvHistoryNumber'", TextView.class);
    target.tvCollectNumber = Utils.findRequiredViewAsType(source, R.id.tv_collect_number, "field 'tvCollectNumber'", TextView.class);
    target.tvClearNumber = Utils.findRequiredViewAsType(source, R.id.tv_clear_number, "field 'tvClearNumber'", TextView.class);
    target.tvUpdataTips = Utils.findRequiredViewAsType(source, R.id.tv_updata_tips, "field 'tvUpdataTips'", TextView.class);
    // The layout id and the field name differ here; the message string names the field, which is
    // what the exception reports.
    view = Utils.findRequiredView(source, R.id.ll_push_setting, "field 'userPushSetting' and method 'onClick'");
    target.userPushSetting = Utils.castView(view, R.id.ll_push_setting, "field 'userPushSetting'", LinearLayout.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_ll_historycontent, "field 'LlHistorycontent' and method 'onClick'");
    target.LlHistorycontent = Utils.castView(view, R.id.user_center_ll_historycontent, "field 'LlHistorycontent'", LinearLayout.class);
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The red-point image has no click handler and its id does not match its field name; it is
    // bound the same way as the text fields.
    target.imgRedpoint = Utils.findRequiredViewAsType(source, R.id.img_redpointpush, "field 'imgRedpoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.account_cance, "field 'llacountcance' and method 'onClick'");
    target.llacountcance = Utils.castView(view, R.id.account_cance, "field 'llacountcance'", LinearLayout.class);
    view2131296268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_show_privacy_agreement, "field 'llinearLayoutPrivacyAgreement' and method 'onClick'");
    target.llinearLayoutPrivacyAgreement = Utils.castView(view, R.id.user_show_privacy_agreement, "field 'llinearLayoutPrivacyAgreement'", LinearLayout.class);
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_hotkey, "field 'llinearLayouthotkey' and method 'onClick'");
    target.llinearLayouthotkey = Utils.castView(view, R.id.ll_text_hotkey, "field 'llinearLayouthotkey'", LinearLayout.class);
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears in a fixed order: the fragment's view fields, then the click listeners, then target.
   * The views can then be collected while the fragment object lives on.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userCenterLlSetting = null;
    target.userCenterLlCollection = null;
    target.userCenterLlHistory = null;
    target.userCenterIvUserhead = null;
    target.userCenterTvUsername = null;
    target.userCenterTvVersion = null;
    target.llTextSetting = null;
    target.userFeedback = null;
    target.userAbout = null;
    target.userChangepassword = null;
    target.userHistory = null;
    target.btnLoginOut = null;
    target.tvHistoryNumber = null;
    target.tvCollectNumber = null;
    target.tvClearNumber = null;
    target.tvUpdataTips = null;
    target.userPushSetting = null;
    target.LlHistorycontent = null;
    target.imgRedpoint = null;
    target.llacountcance = null;
    target.llinearLayoutPrivacyAgreement = null;
    target.llinearLayouthotkey = null;

    // Removing the listener drops the anonymous class and its captured reference to the fragment.
    // Without this, a view that outlives the binding would still reach onClick.
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131296268.setOnClickListener(null);
    view2131296268 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
