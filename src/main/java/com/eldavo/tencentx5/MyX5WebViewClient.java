package com.eldavo.tencentx5;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Hands page loads to the page: links another app should open go to isOpenThirdApp, and the end of
 * a load to onPageFinished.
 */
public class MyX5WebViewClient extends WebViewClient {

    private final IX5WebPageView mIWebPageView;

    public MyX5WebViewClient(IX5WebPageView mIWebPageView) {
        this.mIWebPageView = mIWebPageView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True means the page opened the link elsewhere; false lets the WebView load it.
        return mIWebPageView.isOpenThirdApp(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mIWebPageView.onPageFinished(view, url);
    }
}
