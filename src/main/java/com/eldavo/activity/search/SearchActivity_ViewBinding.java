/*
 * Connects a SearchActivity to the views of its layout. The constructor finds each required view
 * under source, casts it to the stated widget type and stores it in the matching field of target.
 * For nine of those views it also installs a debouncing click listener that passes every click to
 * target.onClick(v), and it keeps each of the nine views in a private field here. unbind() must
 * come after the constructor and at most once: it nulls every target field, removes the nine
 * listeners and drops target, and a second call throws IllegalStateException.
 */
package com.eldavo.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldavo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It is non-null from construction until unbind()
   * clears it, and unbind() tests it to detect a repeated call.
   */
  protected T target;

  /**
   * Holds the view bound to searchLlSearchHistory only so that unbind() can remove its click
   * listener; each view field below does the same for one other clickable view.
   */
  private View view2131296834;

  private View view2131296838;

  private View view2131296832;

  private View view2131297013;

  private View view2131296787;

  private View view2131296792;

  private View view2131296516;

  private View view2131296949;

  private View view2131296950;

  /**
   * Must run on the UI thread. Each lookup throws if source has no view with that id, and each
   * cast throws if the view is not of the stated class, so a layout that drops or retypes one of
   * these views fails here when binding rather than later.
   */
  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable that is reused for each clickable view: the view is found once untyped,
    // cast into its target field, then kept in its own field for unbinding.
    View view;
    target.tagflow = Utils.findRequiredViewAsType(source, R.id.tagflow, "field 'tagflow'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.search_ll_search_history, "field 'searchLlSearchHistory' and method 'onClick'");
    target.searchLlSearchHistory = Utils.castView(view, R.id.search_ll_search_history, "field 'searchLlSearchHistory'", LinearLayout.class);
    view2131296834 = view;
    // The debouncing listener ignores clicks that arrive before its re-enable step runs on the
    // main thread, so a fast double tap reaches the handler once. All nine listeners call the same
    // target.onClick(v) with the clicked view, so that method is what tells the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv_cancle, "field 'searchTvCancle' and method 'onClick'");
    target.searchTvCancle = Utils.castView(view, R.id.search_tv_cancle, "field 'searchTvCancle'", Button.class);
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound without a listener are only looked up and cast, and they need no field of their
    // own for unbinding.
    target.searchLlEdit = Utils.findRequiredViewAsType(source, R.id.search_ll_edit, "field 'searchLlEdit'", LinearLayout.class);
    target.searchEtSearchkey = Utils.findRequiredViewAsType(source, R.id.search_et_searchkey, "field 'searchEtSearchkey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_iv_delete_edittext, "field 'searchIvDeleteEdittext' and method 'onClick'");
    target.searchIvDeleteEdittext = Utils.castView(view, R.id.search_iv_delete_edittext, "field 'searchIvDeleteEdittext'", ImageView.class);
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchFl = Utils.findRequiredViewAsType(source, R.id.search_fl, "field 'searchFl'", FrameLayout.class);
    target.tvChannle = Utils.findRequiredViewAsType(source, R.id.tv_channle, "field 'tvChannle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zjnumber, "field 'tvZjnumber' and method 'onClick'");
    target.tvZjnumber = Utils.castView(view, R.id.tv_zjnumber, "field 'tvZjnumber'", TextView.class);
    view2131297013 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSearchContentChan = Utils.findRequiredViewAsType(source, R.id.ll_search_content_chan, "field 'llSearchContentChan'", LinearLayout.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_channle, "field 'rlChannle' and method 'onClick'");
    target.rlChannle = Utils.castView(view, R.id.rl_channle, "field 'rlChannle'", RelativeLayout.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'onClick'");
    target.rlDate = Utils.castView(view, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id and the field name differ here; lookup is by id, and the description string only
    // names the field in the exception thrown when the view is missing or has the wrong type.
    target.llShipSelect = Utils.findRequiredViewAsType(source, R.id.ll_ship_sa, "field 'llShipSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgb_back, "field 'imageButtonBck' and method 'onClick'");
    target.imageButtonBck = Utils.castView(view, R.id.imgb_back, "field 'imageButtonBck'", ImageButton.class);
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aboutme, "field 'tvAboutme' and method 'onClick'");
    target.tvAboutme = Utils.castView(view, R.id.tv_aboutme, "field 'tvAboutme'", TextView.class);
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgAboutme = Utils.findRequiredViewAsType(source, R.id.img_aboutme, "field 'imgAboutme'", ImageView.class);
    target.imgall = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'imgall'", ImageView.class);
  }

  /**
   * Undoes the constructor. The null check makes a second call fail with IllegalStateException.
   * The target fields are cleared so the activity no longer refers to its views, and each stored
   * view then loses its listener, because that listener's closure still refers to target.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagflow = null;
    target.searchLlSearchHistory = null;
    target.searchTvCancle = null;
    target.searchLlEdit = null;
    target.searchEtSearchkey = null;
    target.searchIvDeleteEdittext = null;
    target.searchFl = null;
    target.tvChannle = null;
    target.tvZjnumber = null;
    target.llSearchContentChan = null;
    target.rvSearchHistory = null;
    target.rlChannle = null;
    target.rlDate = null;
    target.llShipSelect = null;
    target.imageButtonBck = null;
    target.tvAboutme = null;
    target.tvAll = null;
    target.imgAboutme = null;
    target.imgall = null;

    // Listener removal goes through this object's own copies of the views, since the target fields
    // are already null at this point.
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131297013.setOnClickListener(null);
    view2131297013 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;

    // Cleared last; this null is what the check at the top detects on any later call.
    this.target = null;
  }
}
