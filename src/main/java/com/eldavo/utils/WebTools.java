/*
 * Decides which WebView links open in other apps instead of loading in the page.
 */
package com.eldavo.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * WebView里的链接处理
 */
public class WebTools {

    private WebTools() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 非http(s)的链接（如weixin://、tel:）交给第三方应用打开
     *
     * @return true表示已处理，WebView不再加载
     */
    public static boolean handleThirdApp(Activity activity, String url) {
        // Null and http(s) links return false, so the WebView loads them itself.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // When no app handles the scheme, the error is printed and true is still returned, so
            // the WebView does not try to load the link.
            e.printStackTrace();
        }
        return true;
    }
}
