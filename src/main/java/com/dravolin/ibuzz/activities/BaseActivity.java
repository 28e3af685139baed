package com.dravolin.ibuzz.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.apis.interfaces.sync.SyncApiResponse;
import com.dravolin.ibuzz.directMessage.ui.InsideMessageActivity;
import com.dravolin.ibuzz.entities.dravolin.Message;
import com.dravolin.ibuzz.services.SyncService;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the main and login screens. On top of {@link StandaloneActivity} it reads the payload
 * a tapped notification put on the intent and moves between the app's top screens.
 */
public class BaseActivity extends StandaloneActivity {

    private static final String TAG = "BaseActivity";

    /** Prefix under which IBuzzNotification puts each payload entry on the intent. */
    public static final String NOTIFICATION_PREFIX = "notification.";

    /** The notification payload of the launching intent, keyed without the prefix. */
    protected Map<String, String> notificationParams = new HashMap<>();

    /**
     * Reads the notification payload from the launching intent and takes it off the intent, so
     * the screen that acts on it does so once.
     */
    protected void extractNotificationIntentParams() {
        extractNotificationIntentParams(true);
    }

    /**
     * Reads every "notification.&lt;key&gt;" extra of the launching intent into
     * {@link #notificationParams} under the bare key. With removeFromIntent the extras are taken
     * off the intent, so a recreated screen does not act on the same notification twice.
     */
    protected void extractNotificationIntentParams(boolean removeFromIntent) {
        notificationParams = new HashMap<>();
        Intent intent = getIntent();
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null)
            return;

        for (String key : extras.keySet()) {
            if (!key.startsWith(NOTIFICATION_PREFIX))
                continue;
            Object value = extras.get(key);
            notificationParams.put(key.substring(NOTIFICATION_PREFIX.length()),
                    value == null ? null : value.toString());
            if (removeFromIntent)
                intent.removeExtra(key);
        }
    }

    /**
     * Opens the main screen, handing it the notification payload, and closes this one. A key
     * that already carries the prefix is passed as it is.
     */
    protected void goToMainActivity(Map<String, String> params) {
        Intent intent = new Intent(this, MainActivity.class);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey().startsWith(NOTIFICATION_PREFIX)
                        ? entry.getKey() : NOTIFICATION_PREFIX + entry.getKey();
                intent.putExtra(key, entry.getValue());
            }
        }
        startActivity(intent);
        finish();
    }

    /**
     * Opens the login screen. With finishCurrent this screen is closed and the task cleared, so
     * Back does not return to a signed-out screen.
     */
    protected void goToLoginActivity(boolean finishCurrent) {
        Intent intent = new Intent(this, LoginActivity.class);
        if (finishCurrent)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        if (finishCurrent)
            finish();
    }

    /** Opens the screen where the user picks the group to post in. */
    protected void goToRelevantMakePostActivity() {
        goToActivity(MakePostGroupSelectActivity.class);
    }

    public void goToActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * Opens the screen of a notification's entity: a post, a group's posts or a received message's
     * thread. Other types have no screen of their own and open nothing.
     */
    protected void goToEntityActivity(String entityType, String entityId) {
        if (entityType == null || entityId == null)
            return;

        Intent intent;
        if (entityType.equals("post")) {
            intent = new Intent(this, PostActivity.class);
            intent.putExtra(PostActivity.PARAM_POST_ID, entityId);
        } else if (entityType.equals("group")) {
            intent = new Intent(this, GroupPostsActivity.class);
            intent.putExtra("groupId", entityId);
            intent.putExtra("ispost", false);
        } else if (entityType.equals("message")) {
            Realm store = Realm.getDefaultInstance();
            try {
                Message message = store.where(Message.class).equalTo("id", entityId).findFirst();
                if (message == null || message.getSender() == null) {
                    Log.i(TAG, "Message " + entityId + " is not in the store");
                    return;
                }
                intent = new Intent(this, InsideMessageActivity.class);
                intent.putExtra(ConstantsFile.SENDER_ID, message.getSender().getId());
                intent.putExtra(ConstantsFile.MESSAGE_ID, entityId);
                intent.putExtra("userid", message.getReceiverId());
                intent.putExtra("msgType", "inbox");
            } finally {
                store.close();
            }
        } else {
            Log.i(TAG, "No screen for entity type " + entityType);
            return;
        }
        startActivity(intent);
    }

    /**
     * Synchronises the local store first, so the entity is there, then opens its screen. The
     * screen is opened after a failed sync too, with what the store already holds.
     */
    protected void goToEntityActivityAfterSync(final String entityType, final String entityId) {
        showPd(true);
        SyncService.performSync()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SyncApiResponse>() {
                    @Override
                    public void onCompleted() {
                        showPd(false);
                        goToEntityActivity(entityType, entityId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Sync before opening " + entityType + " failed: " + e.getMessage(), e);
                        showPd(false);
                        goToEntityActivity(entityType, entityId);
                    }

                    @Override
                    public void onNext(SyncApiResponse syncApiResponse) {
                    }
                });
    }

    protected void hideStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void closeKeyboard() {
        View view = getCurrentFocus();
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
