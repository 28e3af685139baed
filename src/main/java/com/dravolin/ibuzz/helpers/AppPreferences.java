package com.dravolin.ibuzz.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * User settings kept in the default SharedPreferences.
 */
public class AppPreferences {

    private static final String KEY_CACHE_LOCATION = "cache_location";

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Where picked files are cached (a code from 1 to 3), or 0 when not chosen.
     */
    public int getCacheLocation() {
        return preferences.getInt(KEY_CACHE_LOCATION, 0);
    }
}
