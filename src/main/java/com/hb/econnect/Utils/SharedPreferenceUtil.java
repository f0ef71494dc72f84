/*
 * Static get and set helpers for boolean, long and String flags, all kept in the private
 * "app_flags" preferences file. Every call looks the file up again through getPrefs, and every
 * setter commits its single value with apply.
 */
package com.hb.econnect.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App flags (rating dialog, splash and account states) kept in one preferences file of their own.
 */
public class SharedPreferenceUtil {

    private static final String PREFS_NAME = "app_flags";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setPrefrence(Context context, String key, boolean value) {
        // apply writes to disk in the background, but a read made right after already sees the new
        // value in memory.
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setPrefrence(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static void setPrefrence(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefrence(Context context, String key, boolean defaultValue) {
        // Gives defaultValue for an absent key; a key stored as another type makes getBoolean
        // throw ClassCastException.
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static long getPrefrence(Context context, String key, long defaultValue) {
        return getPrefs(context).getLong(key, defaultValue);
    }

    public static String getPrefrence(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }
}
