/*
 * Contract for a component that tracks whether video is shown full screen and shows or hides the
 * custom view a WebChromeClient supplies.
 */
package com.eldavo.web;

import android.view.View;
import android.webkit.WebChromeClient;

public interface IVideo {
    boolean isVideoState();

    void onHideCustomView();

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);
}
