/*
 * Shows short toasts and keeps the last one in a static field. When init turned the option on, a
 * new toast first cancels the one still showing.
 */
package com.eldavo.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司工具类
 */
public class ToastUtils {

    private static boolean isJumpWhenMore;
    private static Toast toast;

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * @param isJumpWhenMore true时新吐司先取消正在显示的吐司
     */
    public static void init(boolean isJumpWhenMore) {
        ToastUtils.isJumpWhenMore = isJumpWhenMore;
    }

    /**
     * context为null时（如Fragment已脱离）使用Application的Context
     */
    public static void showShortToast(Context context, CharSequence text) {
        if (isJumpWhenMore && toast != null) {
            toast.cancel();
        }
        // The application Context is used even when a Context is given, so the toast keeps no
        // reference to an activity.
        toast = Toast.makeText(context != null ? context.getApplicationContext() : Utils.getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
