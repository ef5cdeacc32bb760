/*
 * Reads and writes strings, booleans and ints in one private preferences file, named by
 * PREFERENCE_NAME. Reads of keys that were never written give null, false and 0, and writes return
 * before reaching disk.
 */
package com.evveria.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's preferences file. Missing keys read as null, false or 0.
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "evveria";

    /**
     * Every call asks the context for the same named file. Android returns one shared instance per
     * name within a process.
     */
    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A stored empty string comes back as "", while a missing key comes back as null.
        return get(context).getString(key, null);
    }

    /**
     * apply() updates memory at once, so an immediate read sees the value, and writes to disk in
     * the background.
     */
    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // Reading a key that was stored with another type throws ClassCastException rather than
        // giving false.
        return get(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return get(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }
}
