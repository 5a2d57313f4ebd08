/*
 * Wraps one Android preferences file with typed reads that fall back to the caller's default and
 * typed writes that commit at once. LOGIN and PASSWORD are the keys under which the saved
 * credentials are kept.
 */
package com.talbevan.casinosdk.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The casino's own preferences file. getLogin and getPassword give null when none was saved.
 */
public class CasinoSharedPreferences {

    private static final String PREFERENCES_NAME = "casinosdk";
    public static final String LOGIN = "LOGIN";
    public static final String PASSWORD = "PASSWORD";

    private final SharedPreferences preferences;

    public CasinoSharedPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void saveString(String key, String value) {
        // Each save opens its own editor, and commit blocks until the write ends; its success flag
        // is not passed back to the caller.
        preferences.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * SharedPreferences throws ClassCastException when a key was stored with another type, for
     * example a string read here as an int.
     */
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public String getLogin() {
        return getString(LOGIN, null);
    }

    public String getPassword() {
        return getString(PASSWORD, null);
    }
}
