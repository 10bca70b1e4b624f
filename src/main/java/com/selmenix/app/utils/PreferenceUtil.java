/*
 * Thin wrapper over one private SharedPreferences file, fetched from IApp's global context on
 * every call. Writes go through commit, and reads take a default that is returned when the key is
 * absent.
 */
package com.selmenix.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenix.app.app.IApp;

/**
 * 普通（不加密）的SharedPreferences读写，使用全局Context
 * <p>
 * 如 "sessionid"（登录会话id）、"android_info"（x-client请求头）等
 */
public class PreferenceUtil {

    private static final String SP_NAME = "com.selmenix.app.preference";

    private PreferenceUtil() {
    }

    /**
     * Looked up on each call rather than kept in a field.
     */
    private static SharedPreferences getPreferences() {
        return IApp.getmGloableContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 同步保存字符串
     */
    public static boolean commitString(String key, String value) {
        // commit writes to disk on the calling thread and returns whether the value was stored.
        return getPreferences().edit().putString(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of a different type,
     * e.g. a string.
     */
    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }
}
