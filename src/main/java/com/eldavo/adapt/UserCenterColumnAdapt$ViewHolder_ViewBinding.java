/*
 * Finds the four views of a UserCenterColumnAdapt row and assigns them to the holder's fields,
 * throwing if any required id is missing from the row layout. unbind clears those fields and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.eldavo.adapt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldavo.R;

public class UserCenterColumnAdapt$ViewHolder_ViewBinding<T extends UserCenterColumnAdapt.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserCenterColumnAdapt$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Checks both that the view exists and that it is a TextView, and the quoted field name is
    // used in the error message if either check fails.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.item_user_center_column_tv_title, "field 'tv_title'", TextView.class);
    target.view_one = Utils.findRequiredView(source, R.id.item_user_center_column_view_one, "field 'view_one'");
    target.view_two = Utils.findRequiredView(source, R.id.item_user_center_column_view_two, "field 'view_two'");
    target.view_three = Utils.findRequiredView(source, R.id.item_user_center_column_view_three, "field 'view_three'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.view_one = null;
    target.view_two = null;
    target.view_three = null;

    this.target = null;
  }
}
