/*
 * Binds UserSettingsActivity's eleven view fields from an inflated layout and routes five of them
 * to the activity's onClick: change password, clean cache, about, feedback and logout. The
 * constructor looks up each id and assigns the typed view. For the five clickable views it also
 * keeps a private reference and installs a debouncing listener. unbind nulls all eleven fields,
 * removes the five listeners and clears target; it throws if called a second time.
 */
package com.eldavo.activity.uesrset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldavo.R;

public class UserSettingsActivity_ViewBinding<T extends UserSettingsActivity> implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The five click views are kept separately because unbind nulls the activity's fields before it
   * detaches the listeners.
   */
  private View settingsLlChangePasswordClickView;

  private View settingsLlCleanCacheClickView;

  private View settingsLlAboutClickView;

  private View settingsLlFeedbackClickView;

  private View settingsBtLoginOutClickView;

  @UiThread
  public UserSettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing id is reported for
    // either; castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.settings_ll_change_password, "field 'settingsLlChangePassword' and method 'onClick'");
    target.settingsLlChangePassword = Utils.castView(view, R.id.settings_ll_change_password, "field 'settingsLlChangePassword'", LinearLayout.class);
    settingsLlChangePasswordClickView = view;
    // Each of the five listeners forwards the clicked view to the same onClick, which chooses its
    // action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_ll_clean_cache, "field 'settingsLlCleanCache' and method 'onClick'");
    target.settingsLlCleanCache = Utils.castView(view, R.id.settings_ll_clean_cache, "field 'settingsLlCleanCache'", LinearLayout.class);
    settingsLlCleanCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version label sits between the clickable rows in this sequence but only receives a field
    // assignment.
    target.settingsTvVersion = Utils.findRequiredViewAsType(source, R.id.settings_tv_version, "field 'settingsTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_ll_about, "field 'settingsLlAbout' and method 'onClick'");
    target.settingsLlAbout = Utils.castView(view, R.id.settings_ll_about, "field 'settingsLlAbout'", LinearLayout.class);
    settingsLlAboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_ll_feedback, "field 'settingsLlFeedback' and method 'onClick'");
    target.settingsLlFeedback = Utils.castView(view, R.id.settings_ll_feedback, "field 'settingsLlFeedback'", LinearLayout.class);
    settingsLlFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_bt_login_out, "field 'settingsBtLoginOut' and method 'onClick'");
    // The logout view is cast to Button, unlike the other four clickable views, which are
    // LinearLayouts.
    target.settingsBtLoginOut = Utils.castView(view, R.id.settings_bt_login_out, "field 'settingsBtLoginOut'", Button.class);
    settingsBtLoginOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Toolbar, cache label, both update labels and the version row get no listener here; the
    // activity sets the toolbar navigation and version-row click handlers itself in initView.
    target.settingToolbar = Utils.findRequiredViewAsType(source, R.id.setting_toolbar, "field 'settingToolbar'", Toolbar.class);
    target.settingsTvCache = Utils.findRequiredViewAsType(source, R.id.settings_tv_cache, "field 'settingsTvCache'", TextView.class);
    target.settingsTvNewVersionNo = Utils.findRequiredViewAsType(source, R.id.settings_tv_new_version_no, "field 'settingsTvNewVersionNo'", TextView.class);
    target.settingsTvNewVersionYes = Utils.findRequiredViewAsType(source, R.id.settings_tv_new_version_yes, "field 'settingsTvNewVersionYes'", TextView.class);
    target.settingsLlVersion = Utils.findRequiredViewAsType(source, R.id.settings_ll_version, "field 'settingsLlVersion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, which would otherwise reach the already nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingsLlChangePassword = null;
    target.settingsLlCleanCache = null;
    target.settingsTvVersion = null;
    target.settingsLlAbout = null;
    target.settingsLlFeedback = null;
    target.settingsBtLoginOut = null;
    target.settingToolbar = null;
    target.settingsTvCache = null;
    target.settingsTvNewVersionNo = null;
    target.settingsTvNewVersionYes = null;
    target.settingsLlVersion = null;

    // Clearing each listener drops the anonymous class that holds target, so the views no longer
    // keep the activity reachable.
    settingsLlChangePasswordClickView.setOnClickListener(null);
    settingsLlChangePasswordClickView = null;
    settingsLlCleanCacheClickView.setOnClickListener(null);
    settingsLlCleanCacheClickView = null;
    settingsLlAboutClickView.setOnClickListener(null);
    settingsLlAboutClickView = null;
    settingsLlFeedbackClickView.setOnClickListener(null);
    settingsLlFeedbackClickView = null;
    settingsBtLoginOutClickView.setOnClickListener(null);
    settingsBtLoginOutClickView = null;

    this.target = null;
  }
}
