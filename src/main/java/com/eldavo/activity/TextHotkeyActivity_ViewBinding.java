/*
 * Binds TextHotkeyActivity's seventeen annotated view fields to views found by id in the inflated
 * layout, and clears them again on unbind. The constructor fills every field at once. unbind nulls
 * them all and then nulls target, which turns any later unbind call into an exception. Only field
 * references are set here; no listeners are attached. The activity wires its click listeners
 * itself after binding.
 */
package com.eldavo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldavo.R;
import com.eldavo.widget.UMExpandLayout;

public class TextHotkeyActivity_ViewBinding<T extends TextHotkeyActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. If a layout lacks one of these ids, or a view's class does not match
   * its field type, the library throws at bind time, naming the field from the description string.
   * That is why the field types here must stay in sync with the layout file.
   */
  @UiThread
  public TextHotkeyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lltexthotkeybd = Utils.findRequiredViewAsType(source, R.id.ll_text_hotkey_bd, "field 'lltexthotkeybd'", LinearLayout.class);
    target.umExpandLayoutbd = Utils.findRequiredViewAsType(source, R.id.list_bd_hotkey, "field 'umExpandLayoutbd'", UMExpandLayout.class);
    target.lltexthotkeydy = Utils.findRequiredViewAsType(source, R.id.ll_text_hotkey_dy, "field 'lltexthotkeydy'", LinearLayout.class);
    target.umExpandLayoutdy = Utils.findRequiredViewAsType(source, R.id.list_dy_hotkey, "field 'umExpandLayoutdy'", UMExpandLayout.class);
    target.lltexthotkeytt = Utils.findRequiredViewAsType(source, R.id.ll_text_hotkey_tt, "field 'lltexthotkeytt'", LinearLayout.class);
    target.umExpandLayouttt = Utils.findRequiredViewAsType(source, R.id.list_tt_hotkey, "field 'umExpandLayouttt'", UMExpandLayout.class);
    target.lltexthotkeywb = Utils.findRequiredViewAsType(source, R.id.ll_text_hotkey_wb, "field 'lltexthotkeywb'", LinearLayout.class);
    target.umExpandLayoutwb = Utils.findRequiredViewAsType(source, R.id.list_wb_hotkey, "field 'umExpandLayoutwb'", UMExpandLayout.class);
    target.rcbd_list = Utils.findRequiredViewAsType(source, R.id.rc_bd_list, "field 'rcbd_list'", RecyclerView.class);
    target.rcdy_list = Utils.findRequiredViewAsType(source, R.id.rc_dy_list, "field 'rcdy_list'", RecyclerView.class);
    target.rctt_list = Utils.findRequiredViewAsType(source, R.id.rc_tt_list, "field 'rctt_list'", RecyclerView.class);
    target.rcwb_list = Utils.findRequiredViewAsType(source, R.id.rc_wb_list, "field 'rcwb_list'", RecyclerView.class);
    target.llbdmore = Utils.findRequiredViewAsType(source, R.id.ll_bd_more, "field 'llbdmore'", LinearLayout.class);
    target.lldymore = Utils.findRequiredViewAsType(source, R.id.ll_dy_more, "field 'lldymore'", LinearLayout.class);
    target.llttmore = Utils.findRequiredViewAsType(source, R.id.ll_tt_more, "field 'llttmore'", LinearLayout.class);
    target.llwbmore = Utils.findRequiredViewAsType(source, R.id.ll_wb_more, "field 'llwbmore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so calling unbind twice fails here instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the view tree. Any use of these fields
    // after unbind therefore meets null.
    target.toolbar = null;
    target.lltexthotkeybd = null;
    target.umExpandLayoutbd = null;
    target.lltexthotkeydy = null;
    target.umExpandLayoutdy = null;
    target.lltexthotkeytt = null;
    target.umExpandLayouttt = null;
    target.lltexthotkeywb = null;
    target.umExpandLayoutwb = null;
    target.rcbd_list = null;
    target.rcdy_list = null;
    target.rctt_list = null;
    target.rcwb_list = null;
    target.llbdmore = null;
    target.lldymore = null;
    target.llttmore = null;
    target.llwbmore = null;

    // Cleared last, so the guard above detects any later call.
    this.target = null;
  }
}
