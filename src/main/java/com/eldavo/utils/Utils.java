/*
 * Holds the application Context in a static field for the other utilities; getContext returns null
 * until init has run.
 */
package com.eldavo.utils;

import android.content.Context;

/**
 * 工具类初始化，保存Application的Context
 */
public class Utils {

    private static Context context;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
