/*
 * Reads and writes string, int and boolean values in the private SharedPreferences file named
 * spName. The file is looked up on every call through the Context saved by Utils.init, and every
 * write uses apply.
 */
package com.eldavo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类，一个spName对应一个文件
 */
public class SPUtils {

    private final String spName;

    public SPUtils(String spName) {
        this.spName = spName;
    }

    private SharedPreferences sp() {
        // The file is fetched on each call instead of being cached, so an instance may be created
        // before Utils.init as long as it is only used after it.
        return Utils.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * 不存在时返回""
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    /**
     * 不存在时返回0
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    /**
     * Removes every key in this file only, not in other spName files.
     */
    public void clear() {
        sp().edit().clear().apply();
    }
}
