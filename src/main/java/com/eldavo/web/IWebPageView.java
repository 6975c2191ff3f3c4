package com.eldavo.web;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

public interface IWebPageView {
    void showWebView();

    void hindWebView();

    void showVideoFullView();

    void hindVideoFullView();

    boolean isOpenThirdApp(String url);

    void startProgress(int value);

    void onReceivedTitle(WebView view, String title);

    void onPageFinished(WebView view, String title);

    void startFileChooserForResult(Intent intentChoose, int FILE_REQUEST_CODE);

    void setRequestedOrientation(int portrait);

    View getVideoLoadingProgressView();

    FrameLayout getVideoFullView();

    void fullViewAddView(View view);
}
