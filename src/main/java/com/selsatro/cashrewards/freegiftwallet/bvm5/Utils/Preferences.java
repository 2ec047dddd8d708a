/*
 * Thin wrapper over the app's default SharedPreferences. Each getter passes the caller's default
 * through, and each put opens an editor, writes one key and saves it with apply.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {
    private final SharedPreferences preferences;

    public Preferences(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(String key, int defValue) {
        return this.preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return this.preferences.getLong(key, defValue);
    }

    /**
     * Has no default parameter: a missing key returns an empty string.
     */
    public String getString(String key) {
        return this.preferences.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return this.preferences.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value even before it reaches storage.
        this.preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        this.preferences.edit().putLong(key, value).apply();
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed.
     */
    public void putBoolean(String key, Boolean value) {
        this.preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        this.preferences.edit().putString(key, value).apply();
    }
}
