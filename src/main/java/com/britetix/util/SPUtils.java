/*
 * Reads and writes string values in the default SharedPreferences of the context that Utils holds,
 * so Utils.init must have run before any call here.
 */
package com.britetix.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * String values in the application's default SharedPreferences.
 */
public class SPUtils {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(Utils.getContext());
    }

    /**
     * A key that was never stored reads as an empty string.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void put(String key, String value) {
        put(key, value, false);
    }

    /**
     * commit writes synchronously; otherwise the value is applied in the background.
     */
    public static void put(String key, String value, boolean commit) {
        // The editor carries only this one string, so each call is a separate write.
        SharedPreferences.Editor editor = prefs().edit().putString(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
