/*
 * Returns the screen width and height in pixels from the display metrics of the Context that Utils
 * holds, so Utils.init must have run first.
 */
package com.eldavo.utils;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenUtils {

    private ScreenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static int getScreenWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Utils.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
