package com.syvanor.field;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key/value store kept in the app's private SharedPreferences.
 */
public class LocalStorage {
    static final String PREFERENCES_NAME = "LocalStorage";
    private final SharedPreferences preferences;

    public LocalStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, "" when the key was never set.
     */
    public String getMessage(String key) {
        return preferences.getString(key, "");
    }

    public void setMessage(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
