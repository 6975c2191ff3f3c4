/*
 * Binds seven views of the video fragment's layout to its fields, all required and cast to the
 * field types, and sets them all to null in unbind. No click listeners are installed; the fragment
 * wires its own retry handlers. unbind must run once, after the constructor.
 */
package com.eldavo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.eldavo.R;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.fragmentVideoTablayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_tablayout, "field 'fragmentVideoTablayout'", TabLayout.class);
    target.fragmentVp = Utils.findRequiredViewAsType(source, R.id.fragment_vp, "field 'fragmentVp'", ViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.imgTvno = Utils.findRequiredViewAsType(source, R.id.img_tvno, "field 'imgTvno'", ImageView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.btnVideoRetry = Utils.findRequiredViewAsType(source, R.id.btn_video_retry, "field 'btnVideoRetry'", TextView.class);
    // This field is a plain View, so the view is found without a cast.
    target.videoEmptyContainer = Utils.findRequiredView(source, R.id.video_empty_container, "field 'videoEmptyContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentVideoTablayout = null;
    target.fragmentVp = null;
    target.loadingLayout = null;
    target.imgTvno = null;
    target.tvNo = null;
    target.btnVideoRetry = null;
    target.videoEmptyContainer = null;

    this.target = null;
  }
}
