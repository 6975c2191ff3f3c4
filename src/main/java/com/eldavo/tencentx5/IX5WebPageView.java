package com.eldavo.tencentx5;

import com.eldavo.web.IWebPageView;
import com.tencent.smtt.sdk.WebView;

/**
 * The page contract of web/IWebPageView for the X5 WebView.
 */
public interface IX5WebPageView extends IWebPageView<WebView> {
}
