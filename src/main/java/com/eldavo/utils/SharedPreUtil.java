/*
 * Keeps one shared instance, whose preferences file is set by initSharedPreference; getInstance
 * returns null until then. put stores an object as Base64 text made by Java serialization. get
 * reverses this, and getList narrows the result to a list.
 */
package com.eldavo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 对象存储：Serializable对象序列化后以Base64字符串存入SharedPreferences文件"SharedPreUtil"
 */
public class SharedPreUtil {

    private static final String FILE_NAME = "SharedPreUtil";

    private static SharedPreUtil instance;

    private SharedPreferences sp;

    public static synchronized void initSharedPreference(Context context) {
        if (instance == null) {
            instance = new SharedPreUtil();
        }
        // The file is reassigned on every call, so calling again with another Context keeps the
        // same instance.
        instance.sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreUtil getInstance() {
        return instance;
    }

    /**
     * object须实现Serializable，null时删除该key
     */
    public void put(String key, Object object) {
        if (object == null) {
            // Storing null removes the key, so a later get returns null just as if nothing had
            // been stored.
            delete(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // The stream is closed before toByteArray so that its buffered block data is flushed
            // into bytes.
            out.close();
            sp.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 不存在或无法读取时返回null
     */
    public Object get(String key) {
        String value = sp.getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 不存在时返回空的ArrayList，不返回null
     */
    @SuppressWarnings("unchecked")
    public List<String> getList(String key) {
        Object object = get(key);
        // Element types are not checked, so a stored list of other objects is returned as it is
        // and fails only when an element is read as a String.
        return object instanceof List ? (List<String>) object : new ArrayList<String>();
    }

    public void delete(String key) {
        sp.edit().remove(key).apply();
    }
}
