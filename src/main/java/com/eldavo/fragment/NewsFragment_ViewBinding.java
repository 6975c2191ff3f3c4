/*
 * Connects the three layout views of a NewsFragment to its package-visible fields and clears them
 * again. The constructor looks up each id in the given root view and fails if a view is missing or
 * has the wrong type. unbind nulls the fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.eldavo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.eldavo.R;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public NewsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is used only in the failure message.
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.loadingLayout = null;

        this.target = null;
    }
}
