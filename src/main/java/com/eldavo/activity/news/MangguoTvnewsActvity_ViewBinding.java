/*
 * Looks up nineteen views in the given root by resource id and stores each in a field of a
 * MangguoTvnewsActvity, then sets those fields back to null in unbind. The constructor fills every
 * field at once, so it must run after the activity's layout is inflated. The shared target
 * reference tells the two states apart: it is set in the constructor and cleared at the end of
 * unbind, so unbind can succeed only once.
 */
package com.eldavo.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.eldavo.R;

public class MangguoTvnewsActvity_ViewBinding<T extends MangguoTvnewsActvity> implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, which resets it to null to
   * mark the bindings as cleared.
   */
  protected T target;

  @UiThread
  public MangguoTvnewsActvity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException whose message uses the quoted field description
    // if the id is absent from source or the view has another class. A layout missing any of these
    // ids therefore fails here, not later with a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This webView is the com.tencent.smtt.sdk WebView, not android.webkit.WebView, so the layout
    // must declare that class for the cast to succeed.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.newsDetailTvTitle = Utils.findRequiredViewAsType(source, R.id.news_detail_tv_title, "field 'newsDetailTvTitle'", TextView.class);
    target.newsDetailTvSource = Utils.findRequiredViewAsType(source, R.id.news_detail_tv_source, "field 'newsDetailTvSource'", TextView.class);
    target.newsDetailTvClick = Utils.findRequiredViewAsType(source, R.id.news_detail_tv_click, "field 'newsDetailTvClick'", TextView.class);
    target.newsDetailTvDate = Utils.findRequiredViewAsType(source, R.id.news_detail_tv_date, "field 'newsDetailTvDate'", TextView.class);
    target.newsDetailLlNewsAll = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_news_all, "field 'newsDetailLlNewsAll'", LinearLayout.class);
    target.llNewsTitleline = Utils.findRequiredViewAsType(source, R.id.ll_news_titleline, "field 'llNewsTitleline'", LinearLayout.class);
    // viewNewsline and vBottomLine are fetched without a type. They are stored as plain View, and
    // any view class with these ids is accepted.
    target.viewNewsline = Utils.findRequiredView(source, R.id.view_newsline, "field 'viewNewsline'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.news_detail_scroll, "field 'scrollView'", ScrollView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageButton.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageButton.class);
    target.ivShaer = Utils.findRequiredViewAsType(source, R.id.iv_shaer, "field 'ivShaer'", ImageButton.class);
    target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    target.rlLike = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    target.rlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.btnSpeech = Utils.findRequiredViewAsType(source, R.id.btn_speech, "field 'btnSpeech'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, because this.target is cleared only at
    // the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references means the activity object no longer holds the view tree.
    target.toolbar = null;
    target.webView = null;
    target.newsDetailTvTitle = null;
    target.newsDetailTvSource = null;
    target.newsDetailTvClick = null;
    target.newsDetailTvDate = null;
    target.newsDetailLlNewsAll = null;
    target.llNewsTitleline = null;
    target.viewNewsline = null;
    target.scrollView = null;
    target.imgLike = null;
    target.imgCollect = null;
    target.ivShaer = null;
    target.vBottomLine = null;
    target.rlLike = null;
    target.rlCollect = null;
    target.rlShare = null;
    target.cardView = null;
    target.btnSpeech = null;

    // This is cleared last, after every field, so the null check above catches a repeated call.
    this.target = null;
  }
}
