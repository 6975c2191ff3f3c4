/*
 * Binds fifteen views of a NewsDetailActivity layout into the activity's fields by resource id,
 * and sets them back to null in unbind. The constructor assumes the layout is already inflated
 * under source. It stores the activity in target, which unbind both reads and clears, so unbind
 * can succeed only once per binding.
 */
package com.eldavo.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldavo.R;

public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> implements Unbinder {
  /**
   * This reference lets unbind reach the same activity; null means the bindings are already gone.
   */
  protected T target;

  @UiThread
  public NewsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Any missing id or class mismatch makes the lookup throw an IllegalStateException quoting the
    // field description, so this layout must contain every one of these views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Unlike the MangguoTvnewsActvity binding, the webView here is android.webkit.WebView, so the
    // layout must declare that class.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.itemNewsWeiboTvContent = Utils.findRequiredViewAsType(source, R.id.item_news_weibo_tv_content, "field 'itemNewsWeiboTvContent'", TextView.class);
    target.itemNewsWeiboTvForwordAuthor = Utils.findRequiredViewAsType(source, R.id.item_news_weibo_tv_forword_author, "field 'itemNewsWeiboTvForwordAuthor'", TextView.class);
    target.itemNewsWeiboTvForwordContent = Utils.findRequiredViewAsType(source, R.id.item_news_weibo_tv_forword_content, "field 'itemNewsWeiboTvForwordContent'", TextView.class);
    target.itemNewsWeiboLlForword = Utils.findRequiredViewAsType(source, R.id.item_news_weibo_ll_forword, "field 'itemNewsWeiboLlForword'", LinearLayout.class);
    target.itemNewsWeiboTvSend = Utils.findRequiredViewAsType(source, R.id.item_news_weibo_tv_send, "field 'itemNewsWeiboTvSend'", TextView.class);
    target.itemNewsWeiboTvMessage = Utils.findRequiredViewAsType(source, R.id.item_news_weibo_tv_message, "field 'itemNewsWeiboTvMessage'", TextView.class);
    target.itemNewsWeiboTvLike = Utils.findRequiredViewAsType(source, R.id.item_news_weibo_tv_like, "field 'itemNewsWeiboTvLike'", TextView.class);
    target.itemNewsWeiboTvNumb = Utils.findRequiredViewAsType(source, R.id.item_news_weibo_tv_numb, "field 'itemNewsWeiboTvNumb'", TextView.class);
    target.itemNewsWeiboRlNumb = Utils.findRequiredViewAsType(source, R.id.item_news_weibo_rl_numb, "field 'itemNewsWeiboRlNumb'", RelativeLayout.class);
    target.itemNewsWeiboTvSource = Utils.findRequiredViewAsType(source, R.id.item_news_weibo_tv_source, "field 'itemNewsWeiboTvSource'", TextView.class);
    target.itemNewsWeiboTvDate = Utils.findRequiredViewAsType(source, R.id.item_news_weibo_tv_date, "field 'itemNewsWeiboTvDate'", TextView.class);
    target.itemNewsWeiboLlAll = Utils.findRequiredViewAsType(source, R.id.item_news_weibo_ll_all, "field 'itemNewsWeiboLlAll'", LinearLayout.class);
    target.itemNewsWeiboIvLogo = Utils.findRequiredViewAsType(source, R.id.item_news_weibo_iv_logo, "field 'itemNewsWeiboIvLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws, because the reference is reset only at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is cleared so the activity no longer holds references into the view tree after
    // unbinding.
    target.toolbar = null;
    target.webView = null;
    target.itemNewsWeiboTvContent = null;
    target.itemNewsWeiboTvForwordAuthor = null;
    target.itemNewsWeiboTvForwordContent = null;
    target.itemNewsWeiboLlForword = null;
    target.itemNewsWeiboTvSend = null;
    target.itemNewsWeiboTvMessage = null;
    target.itemNewsWeiboTvLike = null;
    target.itemNewsWeiboTvNumb = null;
    target.itemNewsWeiboRlNumb = null;
    target.itemNewsWeiboTvSource = null;
    target.itemNewsWeiboTvDate = null;
    target.itemNewsWeiboLlAll = null;
    target.itemNewsWeiboIvLogo = null;

    // This is reset after the fields, so the guard above rejects any later call.
    this.target = null;
  }
}
