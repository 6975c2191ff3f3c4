/*
 * Wraps one named private SharedPreferences file for reading and writing int values. setValue uses
 * apply, so the disk write happens later, but reads see the new value at once.
 */
package com.eldavo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名保存整型设置（字号等）
 */
public class PreferencesHelper {

    private final SharedPreferences sp;

    public PreferencesHelper(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public int getValueInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void setValue(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
