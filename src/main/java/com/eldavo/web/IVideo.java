package com.eldavo.web;

import android.view.View;

/**
 * C is the engine's custom-view callback class.
 */
public interface IVideo<C> {
    boolean isVideoState();

    void onHideCustomView();

    void onShowCustomView(View view, C callback);
}
