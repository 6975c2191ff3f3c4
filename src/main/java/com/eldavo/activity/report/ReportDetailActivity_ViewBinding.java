/*
 * Fills thirteen view fields of ReportDetailActivity from ids under a source view and clears them
 * on unbind. The constructor must run once the layout holding all these ids is in place. Each
 * lookup is required and throws if an id is absent or its view has another type. unbind nulls
 * every field and then the target reference. That null target marks the binding as cleared, so a
 * second unbind throws IllegalStateException.
 */
package com.eldavo.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldavo.R;

public class ReportDetailActivity_ViewBinding<T extends ReportDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.reportDetailLlContent = Utils.findRequiredViewAsType(source, R.id.report_detail_ll_content, "field 'reportDetailLlContent'", LinearLayout.class);
    target.repoartTvBarTitle = Utils.findRequiredViewAsType(source, R.id.repoart_tv_bar_title, "field 'repoartTvBarTitle'", TextView.class);
    target.settingToolbar = Utils.findRequiredViewAsType(source, R.id.setting_toolbar, "field 'settingToolbar'", Toolbar.class);
    target.repoartPb = Utils.findRequiredViewAsType(source, R.id.repoart_pb, "field 'repoartPb'", ProgressBar.class);
    target.repoartTvPb = Utils.findRequiredViewAsType(source, R.id.repoart_tv_pb, "field 'repoartTvPb'", TextView.class);
    target.repoartRlProgress = Utils.findRequiredViewAsType(source, R.id.repoart_rl_progress, "field 'repoartRlProgress'", RelativeLayout.class);
    target.nodataImg = Utils.findRequiredViewAsType(source, R.id.nodata_img, "field 'nodataImg'", ImageView.class);
    // Three ImageButton fields are bound in a row; each cast is checked against ImageButton, so
    // changing one of these views in the layout to a plain ImageView would make construction
    // throw.
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageButton.class);
    target.ivShaer = Utils.findRequiredViewAsType(source, R.id.iv_shaer, "field 'ivShaer'", ImageButton.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageButton.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // The field name and its id differ here: webView is found under new_rpt_wb, so renaming that
    // layout id means changing this lookup.
    target.webView = Utils.findRequiredViewAsType(source, R.id.new_rpt_wb, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the target reference is only cleared after all fields are
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.reportDetailLlContent = null;
    target.repoartTvBarTitle = null;
    target.settingToolbar = null;
    target.repoartPb = null;
    target.repoartTvPb = null;
    target.repoartRlProgress = null;
    target.nodataImg = null;
    target.imgCollect = null;
    target.ivShaer = null;
    target.imgLike = null;
    target.tvTips = null;
    target.webView = null;

    this.target = null;
  }
}
