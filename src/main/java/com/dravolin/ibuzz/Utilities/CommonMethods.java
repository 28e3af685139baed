package com.dravolin.ibuzz.Utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.entities.dravolin.User;

import io.realm.Realm;

/**
 * Checks shared by several screens.
 */
public class CommonMethods {

    /**
     * The preferences and key under which the login screen keeps the school picked from the list.
     */
    private static final String SCHOOL_PREFS = "MyPref";
    private static final String KEY_SCHOOL_NAME = "school_name";
    private static final String TSNS_SCHOOL_NAME = "Tagore Shiksha Niketan";

    private static String selectedSchoolName() {
        if (IBuzzApplication.context == null) {
            return "";
        }
        SharedPreferences prefs = IBuzzApplication.context.getSharedPreferences(SCHOOL_PREFS, Context.MODE_PRIVATE);
        return prefs.getString(KEY_SCHOOL_NAME, "");
    }

    /**
     * True when the school picked at login is one whose parents use the separate transport app.
     */
    public static boolean shouldShowTransportApp() {
        String schoolName = selectedSchoolName();
        for (String name : ConstantsFile.skolaroSchoolsWithTransportApp) {
            if (name.equalsIgnoreCase(schoolName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the school picked at login is Tagore Shiksha Niketan.
     */
    public static boolean isTSNS() {
        return TSNS_SCHOOL_NAME.equalsIgnoreCase(selectedSchoolName());
    }

    /**
     * The stored user with this id (the signed-in user or one of the children), or null.
     */
    public static User querySyncDbForUserId(String userId) {
        if (userId == null) {
            return null;
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            User user = realm.where(User.class).equalTo("id", userId).findFirst();
            return user == null ? null : realm.copyFromRealm(user);
        } finally {
            realm.close();
        }
    }

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean verifyPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
