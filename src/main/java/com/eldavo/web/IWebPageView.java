/*
 * Callbacks that a page host implements so web clients can show or hide the WebView and a
 * full-screen video container, report load progress, titles and finished pages, and launch file
 * choosers.
 */
package com.eldavo.web;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

public interface IWebPageView {
    void showWebView();

    void hideWebView();

    void showVideoFullView();

    void hideVideoFullView();

    /**
     * Returns whether the given URL is handed to another app rather than loaded in the WebView.
     */
    boolean isOpenThirdApp(String url);

    void startProgress(int value);

    void onReceivedTitle(WebView view, String title);

    void onPageFinished(WebView view, String url);

    void startFileChooserForResult(Intent intentChoose, int requestCode);

    void setRequestedOrientation(int requestedOrientation);

    View getVideoLoadingProgressView();

    FrameLayout getVideoFullView();

    void fullViewAddView(View view);
}
