/*
 * Stores the launcher icon badge count in preferences, then broadcasts it together with the app's
 * launch component. The count is saved first, so it is kept even when there is no launch component
 * and no broadcast goes out.
 */
package com.eldavo.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标。数量保存在"BADGE_COUNT"文件的"badgenum"中，推送的加减都从它读取
 */
public class BadgeUtils {

    private BadgeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void setBadgeCount(Context context, int count) {
        // SPUtils reads the Context saved by Utils.init, so that must have run before this call.
        new SPUtils("BADGE_COUNT").put("badgenum", count);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        if (launcher == null) {
            return;
        }
        // 多数桌面（三星、LG、索尼等）接收的角标广播
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", launcher.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
