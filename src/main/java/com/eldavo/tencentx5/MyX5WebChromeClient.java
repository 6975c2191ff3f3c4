package com.eldavo.tencentx5;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Plays a page's video full screen: the video view goes into the page's full-screen holder in
 * landscape, and hiding it brings the WebView back in portrait. Progress and titles go to the page.
 */
public class MyX5WebChromeClient extends WebChromeClient {

    private final IX5WebPageView mIWebPageView;
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    public MyX5WebChromeClient(IX5WebPageView mIWebPageView) {
        this.mIWebPageView = mIWebPageView;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Only one video view at a time; a second one is refused at once.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mIWebPageView.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mIWebPageView.hideWebView();
        mIWebPageView.fullViewAddView(view);
        mCustomView = view;
        mCustomViewCallback = callback;
        mIWebPageView.showVideoFullView();
    }

    @Override
    public void onHideCustomView() {
        if (mCustomView == null) {
            return;
        }
        mIWebPageView.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FrameLayout fullView = mIWebPageView.getVideoFullView();
        if (fullView != null) {
            fullView.removeView(mCustomView);
        }
        mCustomView = null;
        mIWebPageView.hideVideoFullView();
        mCustomViewCallback.onCustomViewHidden();
        mIWebPageView.showWebView();
    }

    /**
     * True while a video is shown full screen.
     */
    public boolean inCustomView() {
        return mCustomView != null;
    }

    @Override
    public View getVideoLoadingProgressView() {
        return mIWebPageView.getVideoLoadingProgressView();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        mIWebPageView.startProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        mIWebPageView.onReceivedTitle(view, title);
    }
}
