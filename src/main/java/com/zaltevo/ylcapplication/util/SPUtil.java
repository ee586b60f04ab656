package com.zaltevo.ylcapplication.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储（SharedPreferences）
 */
public class SPUtil {

    private static final String FILE_NAME = "ylc_config";

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getSP(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getSP(context).getString(key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return getSP(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getSP(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getSP(context).getInt(key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSP(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getSP(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getSP(context).getLong(key, -1);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSP(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getSP(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSP(context).getBoolean(key, defValue);
    }

    public static boolean isContainKey(Context context, String key) {
        return getSP(context).contains(key);
    }

    public static void removeKey(Context context, String key) {
        getSP(context).edit().remove(key).apply();
    }

    public static void clearAll(Context context) {
        getSP(context).edit().clear().apply();
    }
}
