package com.dravolin.ibuzz.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravolin.ibuzz.IBuzzApplication;

/**
 * App-wide key/value settings in SharedPreferences, reached without a context.
 */
public class LocalPreferenceManager {

    private static final String PREFS_NAME = "local_preferences";

    private static LocalPreferenceManager instance;

    private final SharedPreferences preferences;

    private LocalPreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized LocalPreferenceManager getInstance() {
        if (instance == null) {
            instance = new LocalPreferenceManager(IBuzzApplication.context);
        }
        return instance;
    }

    public void setPreference(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setPreference(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The saved string, or "" when none is saved under the key.
     */
    public String getStringPreference(String key) {
        return preferences.getString(key, "");
    }

    /**
     * The saved flag, or false when none is saved under the key.
     */
    public boolean getBooleanPreference(String key) {
        return preferences.getBoolean(key, false);
    }
}
