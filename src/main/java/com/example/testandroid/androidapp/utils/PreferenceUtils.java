/*
 * Reads and writes simple values in one private SharedPreferences file named "config". All methods
 * share a static handle that is created from whichever Context calls in first and then reused for
 * the life of the process, so later Context arguments are ignored once it is set. Int, long and
 * boolean writes use apply, which updates memory at once and saves to disk in the background.
 * String writes use commit, which writes synchronously.
 */
package com.example.testandroid.androidapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 数据存储
 */
public class PreferenceUtils {

    /**
     * Null until the first call to any method; every method repeats the null check before using
     * it.
     */
    private static SharedPreferences preferences = null;
    private static String preferenceName = "config";

    public static long getLong(Context context, String key, Long defValue) {
        if (preferences == null)
            preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return preferences.getLong(key, defValue);
    }

    public static void putInt2(Context context, String key, int value) {
        if (preferences == null)
            preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        preferences.edit().putInt(key, value).apply();
    }

    public static void putLong2(Context context, String key, long value) {
        if (preferences == null)
            preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        preferences.edit().putLong(key, value).apply();
    }

    public static void putString2(Context context, String key, String value) {
        if (preferences == null)
            preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // commit blocks the calling thread until the write finishes, and its boolean result is not
        // passed back to the caller.
        preferences.edit().putString(key, value).commit();
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        if (preferences == null)
            preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        if (preferences == null)
            preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        if (preferences == null)
            preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }
}
