/*
 * Acts as the app-wide store for login state. Each getter and setter opens the same private
 * SharedPreferences file and reads or writes one key, so values survive restarts and every caller
 * sees the same data. Setters use apply, which changes the in-memory value at once and writes to
 * disk in the background. The school list is stored as one Gson JSON string and rebuilt with a
 * TypeToken. The flavour is chosen by testing substrings of the package name.
 */
package com.dravolin.ibuzz;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dravolin.ibuzz.apis.interfaces.organizational.SchoolModal;
import com.dravolin.ibuzz.fragments.AppType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
/**
 * The application: keeps the app-wide context and the login state that outlives a restart (login
 * status, saved credentials, the organisation flag and its schools) in SharedPreferences.
 */
public class IBuzzApplication extends Application {

    private static final String PREFS_NAME = "ibuzz_app";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_SAVE_PREF = "save_pref";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_IS_ORG = "is_org";
    private static final String KEY_SCHOOLS = "schools";
    private static final String KEY_SELECTED_SCHOOL = "selected_school";

    /**
     * Assigned only in onCreate, so it is null until the application object has been created. It
     * is static so code without a Context of its own can reach one.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Looked up on every call instead of cached; MODE_PRIVATE limits the file to this app.
     */
    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isloggedIn() {
        return prefs().getBoolean(KEY_LOGGED_IN, false);
    }

    public void updateLoginStatus(boolean loggedIn) {
        prefs().edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    /**
     * Whether the user name and password are kept for the next login screen.
     */
    public boolean isSavePref() {
        return prefs().getBoolean(KEY_SAVE_PREF, false);
    }

    public void savePreferenceStatus(boolean save) {
        prefs().edit().putBoolean(KEY_SAVE_PREF, save).apply();
    }

    public String getUserName() {
        // Returns an empty string, not null, when nothing was saved, so callers can put the value
        // straight into a text field.
        return prefs().getString(KEY_USER_NAME, "");
    }

    public void saveUserName(String userName) {
        prefs().edit().putString(KEY_USER_NAME, userName).apply();
    }

    public String getPassword() {
        return prefs().getString(KEY_PASSWORD, "");
    }

    public void savePassword(String password) {
        prefs().edit().putString(KEY_PASSWORD, password).apply();
    }

    /**
     * True when the logged-in account belongs to an organisation with several schools.
     */
    public boolean isOrg() {
        return prefs().getBoolean(KEY_IS_ORG, false);
    }

    public void updateOrg(boolean org) {
        prefs().edit().putBoolean(KEY_IS_ORG, org).apply();
    }

    /**
     * Replaces the whole saved list. Passing null stores the JSON text "null", which
     * getSavedSchool parses back to null.
     */
    public void saveSchools(ArrayList<SchoolModal> schools) {
        prefs().edit().putString(KEY_SCHOOLS, new Gson().toJson(schools)).apply();
    }

    /**
     * The schools saved by saveSchools, or null when none were saved.
     */
    public ArrayList<SchoolModal> getSavedSchool() {
        String json = prefs().getString(KEY_SCHOOLS, null);
        // Only a missing key gives null here; a saved empty list comes back as an empty list.
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so entries come back as
        // SchoolModal objects instead of maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<SchoolModal>>() {
        }.getType());
    }

    public String getSelectedSchool() {
        return prefs().getString(KEY_SELECTED_SCHOOL, "");
    }

    public void changeSelectedSchool(String schoolName) {
        prefs().edit().putString(KEY_SELECTED_SCHOOL, schoolName).apply();
    }

    /**
     * The flavour, from the package name, with the same mapping as MainActivity.identifyApp.
     */
    public AppType getAppType() {
        String pckgName = getPackageName();
        // The tests run in order and the first substring found wins. For example, a package name
        // containing both "vch" and "sales" gives VCH, because "vch" is tested first. A package
        // name with none of the substrings falls through to the final branch.
        if (pckgName.contains("rjs")) {
            return AppType.RAMJAS;
        } else if (pckgName.contains("abwa")) {
            return AppType.ABWA;
        } else if (pckgName.contains("sns")) {
            return AppType.SNS;
        } else if (pckgName.contains("pggs")) {
            return AppType.PGGS;
        } else if (pckgName.contains("andrews")) {
            return AppType.ANDREWS;
        } else if (pckgName.contains("vch")) {
            return AppType.VCH;
        } else if (pckgName.contains("sales")) {
            return AppType.SALES;
        } else if (pckgName.contains("greenwood")) {
            return AppType.GREENWOOD;
        } else if (pckgName.contains("winmore")) {
            return AppType.WINMORE;
        } else if (pckgName.contains("lahs")) {
            return AppType.LAHS;
        } else if (pckgName.contains("littleangels")) {
            return AppType.LAS;
        } else if (pckgName.contains("ghps")) {
            return AppType.GHPS;
        } else if (pckgName.contains("jamboree")) {
            return AppType.JAMBOREE;
        } else if (pckgName.contains("teachlive")) {
            return AppType.TEACHLIVE;
        } else {
            return AppType.IBUZZ;
        }
    }
}
