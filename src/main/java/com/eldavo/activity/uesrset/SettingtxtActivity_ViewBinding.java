/*
 * Connects SettingtxtActivity's fields to views in an inflated layout and routes the four
 * text-size rows to onViewClicked. The constructor looks up each id in source and assigns the
 * typed view to the activity field. For each row it also keeps a reference so the row's listener
 * can be removed later. unbind reverses this: it nulls every bound field, detaches the four
 * listeners and clears target, so it can succeed only once.
 */
package com.eldavo.activity.uesrset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldavo.R;

public class SettingtxtActivity_ViewBinding<T extends SettingtxtActivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Row views are held here only so unbind can detach their listeners, because the activity's
   * field for the same view is nulled first.
   */
  private View llTextSettingClickView;

  private View llTextSetting1ClickView;

  private View llTextSetting2ClickView;

  private View llTextSetting3ClickView;

  @UiThread
  public SettingtxtActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent, using the string to name the
    // field and method involved; castView does the same if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_text_setting, "field 'llTextSetting' and method 'onViewClicked'");
    target.llTextSetting = Utils.castView(view, R.id.ll_text_setting, "field 'llTextSetting'", LinearLayout.class);
    llTextSettingClickView = view;
    // The debouncing listener passes accepted clicks to onViewClicked with the clicked view, whose
    // id selects the level there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_setting1, "field 'llTextSetting1' and method 'onViewClicked'");
    target.llTextSetting1 = Utils.castView(view, R.id.ll_text_setting1, "field 'llTextSetting1'", LinearLayout.class);
    llTextSetting1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_setting2, "field 'llTextSetting2' and method 'onViewClicked'");
    target.llTextSetting2 = Utils.castView(view, R.id.ll_text_setting2, "field 'llTextSetting2'", LinearLayout.class);
    llTextSetting2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_setting3, "field 'llTextSetting3' and method 'onViewClicked'");
    target.llTextSetting3 = Utils.castView(view, R.id.ll_text_setting3, "field 'llTextSetting3'", LinearLayout.class);
    llTextSetting3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Image and toolbar views only receive a field assignment and get no click listener; the
    // toolbar's navigation listener is set in the activity's onCreate.
    target.imgSmall = Utils.findRequiredViewAsType(source, R.id.img_small, "field 'imgSmall'", ImageView.class);
    target.imgBiaozhun = Utils.findRequiredViewAsType(source, R.id.img_biaozhun, "field 'imgBiaozhun'", ImageView.class);
    target.imgBig = Utils.findRequiredViewAsType(source, R.id.img_big, "field 'imgBig'", ImageView.class);
    target.imgOldbig = Utils.findRequiredViewAsType(source, R.id.img_oldbig, "field 'imgOldbig'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the click views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTextSetting = null;
    target.llTextSetting1 = null;
    target.llTextSetting2 = null;
    target.llTextSetting3 = null;
    target.imgSmall = null;
    target.imgBiaozhun = null;
    target.imgBig = null;
    target.imgOldbig = null;
    target.toolbar = null;

    // Listeners are cleared so the row views no longer reference the activity through the
    // anonymous classes that capture target.
    llTextSettingClickView.setOnClickListener(null);
    llTextSettingClickView = null;
    llTextSetting1ClickView.setOnClickListener(null);
    llTextSetting1ClickView = null;
    llTextSetting2ClickView.setOnClickListener(null);
    llTextSetting2ClickView = null;
    llTextSetting3ClickView.setOnClickListener(null);
    llTextSetting3ClickView = null;

    this.target = null;
  }
}
