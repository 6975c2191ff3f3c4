package com.eldavo.web;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * W is the engine's WebView class: the framework one, or X5's for tencentx5.IX5WebPageView.
 */
public interface IWebPageView<W> {
    void showWebView();

    void hindWebView();

    void showVideoFullView();

    void hindVideoFullView();

    boolean isOpenThirdApp(String url);

    void startProgress(int value);

    void onReceivedTitle(W view, String title);

    void onPageFinished(W view, String title);

    void startFileChooserForResult(Intent intentChoose, int FILE_REQUEST_CODE);

    void setRequestedOrientation(int portrait);

    View getVideoLoadingProgressView();

    FrameLayout getVideoFullView();

    void fullViewAddView(View view);
}
