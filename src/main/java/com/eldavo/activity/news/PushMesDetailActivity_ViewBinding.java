/*
 * Binds a PushMesDetailActivity: it stores six views in the activity's fields and wires the like
 * and share containers to the activity's onClick. The two clickable views are also kept here,
 * because unbind must detach their listeners after it has cleared the activity's fields.
 */
package com.eldavo.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldavo.R;

public class PushMesDetailActivity_ViewBinding<T extends PushMesDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener. Each listener holds target, so a listener left
   * attached would keep the activity reachable from the view.
   */
  private View likeButtonView;
  private View shareButtonView;

  @UiThread
  public PushMesDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    // The view is fetched once and then cast, because it serves both the likeButton field and the
    // onClick method named in the error text.
    view = Utils.findRequiredView(source, R.id.rl_like, "field 'likeButton' and method 'onClick'");
    target.likeButton = Utils.castView(view, R.id.rl_like, "field 'likeButton'", RelativeLayout.class);
    likeButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'shareButton' and method 'onClick'");
    target.shareButton = Utils.castView(view, R.id.rl_share, "field 'shareButton'", RelativeLayout.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.likeIcon = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'likeIcon'", ImageButton.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'bottomLine'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared only at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.likeButton = null;
    target.shareButton = null;
    target.likeIcon = null;
    target.bottomLine = null;
    target.toolbar = null;

    // The views kept in this binding allow the listeners to be removed even after the activity's
    // fields have been nulled.
    likeButtonView.setOnClickListener(null);
    likeButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;

    this.target = null;
  }
}
