/*
 * ButterKnife binding for UserCollectionActivity: the constructor fetches the toolbar, tab layout,
 * pager and main layout from source into the activity's fields, and unbind sets them to null and
 * drops target.
 */
package com.eldavo.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldavo.R;

public class UserCollectionActivity_ViewBinding<T extends UserCollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserCollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collectionTablayout = Utils.findRequiredViewAsType(source, R.id.collection_tablayout, "field 'collectionTablayout'", TabLayout.class);
    target.collectionViewpager = Utils.findRequiredViewAsType(source, R.id.collection_viewpager, "field 'collectionViewpager'", ViewPager.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.collectionTablayout = null;
    target.collectionViewpager = null;
    target.mainLl = null;

    this.target = null;
  }
}
