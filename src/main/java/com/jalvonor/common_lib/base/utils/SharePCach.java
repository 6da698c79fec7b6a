package com.jalvonor.common_lib.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvonor.common_lib.App;

/**
 * Small values kept across launches (login state, cached login data, city, settings), in one
 * private SharedPreferences file of the application. Needs App.onCreate to have run.
 */
public class SharePCach {

    private static final String FILE_NAME = "share_p_cach";

    private static SharedPreferences getPreferences() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saving null removes the key.
     */
    public static void saveStringCach(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * "" when nothing is stored under key.
     */
    public static String loadStringCach(String key) {
        return loadStringCach(key, "");
    }

    public static String loadStringCach(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void saveBooleanCach(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * false when nothing is stored under key.
     */
    public static boolean loadBooleanCach(String key) {
        return getPreferences().getBoolean(key, false);
    }
}
