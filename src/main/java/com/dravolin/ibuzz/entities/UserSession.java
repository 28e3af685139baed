package com.dravolin.ibuzz.entities;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.apis.interfaces.login.LoginApiResponse;
import com.dravolin.ibuzz.apis.interfaces.organizational.SchoolModal;

/**
 * The signed-in session: the platform token and the user id it belongs to. It is kept in
 * SharedPreferences by saveSession, so getInstance finds it again after a restart.
 */
public class UserSession {

    private static final String PREFS_NAME = "user_session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";

    private static UserSession instance;

    private final String token;
    private final String userId;

    private UserSession(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    /**
     * The current session, read back from the saved one when none is in memory; null when there
     * is none.
     */
    public static synchronized UserSession getInstance() {
        if (instance == null && IBuzzApplication.context != null) {
            SharedPreferences prefs = IBuzzApplication.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String token = prefs.getString(KEY_TOKEN, null);
            if (token != null) {
                instance = new UserSession(token, prefs.getString(KEY_USER_ID, null));
            }
        }
        return instance;
    }

    public static boolean isValid() {
        UserSession session = getInstance();
        return session != null && session.token != null && !session.token.isEmpty()
                && session.userId != null && !session.userId.isEmpty();
    }

    /**
     * Ends the session in memory and removes the saved one.
     */
    public static synchronized void invalidate() {
        instance = null;
        if (IBuzzApplication.context != null) {
            IBuzzApplication.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }

    /**
     * Starts a session from the login response (not saved until saveSession).
     */
    public static synchronized void initialize(LoginApiResponse response) {
        instance = new UserSession(response.getToken(), valueOf(response.getUserId()));
    }

    /**
     * Starts and saves the session of one school of an organisation.
     */
    public static synchronized void initializeAndSaveSession(SchoolModal school, Context context) {
        instance = new UserSession(school.token, valueOf(school.user_id));
        instance.saveSession(context);
    }

    public void saveSession(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_USER_ID, userId)
                .apply();
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    private static String valueOf(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
