/*
 * Static facade that forwards badge changes to BadgeUtils; a reset is the same as setting the
 * count to 0, which also stores 0.
 */
package com.eldavo.utils;

import android.content.Context;

/**
 * 角标，交给BadgeUtils
 */
public class BadgeUtil {

    private BadgeUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void setBadgeCount(Context context, int count) {
        BadgeUtils.setBadgeCount(context, count);
    }

    public static void resetBadgeCount(Context context) {
        BadgeUtils.setBadgeCount(context, 0);
    }
}
