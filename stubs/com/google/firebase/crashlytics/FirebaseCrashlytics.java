// Stand-in for Firebase Crashlytics' FirebaseCrashlytics, written for this project from what its callers use
// (Crashlytics is not served to this build). There is no crash-report backend: while collection is enabled,
// each custom log line is written to the device log under the tag "FirebaseCrashlytics", with the user id set
// last.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private boolean collectionEnabled;
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i(TAG, "[user " + userId + "] " + message);
        }
    }
}
