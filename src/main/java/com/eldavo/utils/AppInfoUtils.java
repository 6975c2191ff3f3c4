/*
 * Reads the device brand, model and Android release from Build, and detects HarmonyOS by looking
 * up a vendor class through reflection and comparing what its getOsBrand returns.
 */
package com.eldavo.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class AppInfoUtils {

    private AppInfoUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 是否鸿蒙系统：华为的 com.huawei.system.BuildEx.getOsBrand() 返回 "harmony"
     */
    public static boolean getHarmonyOS() {
        // Any failure, such as the class or method not existing or the call throwing, yields
        // false.
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equals(buildEx.getMethod("getOsBrand").invoke(buildEx));
        } catch (Exception e) {
            return false;
        }
    }
}
