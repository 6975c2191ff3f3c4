/*
 * Callbacks that the X5 web view clients make into the hosting page: showing and hiding the web
 * view and the full-screen video view, progress and title updates, link handling, file choosing
 * and screen orientation.
 */
package com.eldavo.tencentx5;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebView;

/**
 * The page contract of web/IWebPageView for the X5 WebView.
 */
public interface IX5WebPageView {
    void showWebView();

    void hideWebView();

    void showVideoFullView();

    void hideVideoFullView();

    /**
     * In MyX5WebViewClient, returning true cancels the WebView's own load of the URL.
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
