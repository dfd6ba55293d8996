/*
 * Keeps values in one private SharedPreferences file obtained from AppContext.getInstance(). Reads
 * fall back to an empty string, 0 or false when a key is missing.
 */
package com.sylatia.revenue.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylatia.revenue.AppContext;

/**
 * 应用的键值存储，保存在 SharedPreferences 中
 */
public class Storage {
    private static final String NAME = "revenue_storage";

    public static SharedPreferences getSharedPreferences() {
        return AppContext.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getSharedPreferences().getString(key, "");
    }

    public static int getInt(String key) {
        return getSharedPreferences().getInt(key, 0);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public static void saveString(String key, String value) {
        // commit() writes synchronously, so each save is on disk when it returns and blocks the
        // calling thread meanwhile.
        getSharedPreferences().edit().putString(key, value).commit();
    }

    public static void saveInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).commit();
    }

    public static void saveBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).commit();
    }

    public static void clear() {
        // Removes every key in this file, not only those saved through these methods.
        getSharedPreferences().edit().clear().commit();
    }
}
