package com.dravolin.ibuzz.notifications;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.activities.SplashActivity;
import com.dravolin.ibuzz.entities.UserSession;

/**
 * Handles the action buttons of the app's notifications. "reply" closes the notification and
 * opens the app on the notification's entity, where the user answers; the broadcast's
 * "notification.&lt;key&gt;" extras are handed on as the tap on the notification would.
 */
public class IBuzzNotificationActionReceiver extends BroadcastReceiver {

    public static final String ACTION_REPLY = "reply";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        if (!ACTION_REPLY.equals(action))
            return;

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(intent.getIntExtra("notificationId", 0));

        Intent open = new Intent(context, UserSession.isValid() ? MainActivity.class : SplashActivity.class);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (key.startsWith("notification."))
                    open.putExtra(key, extras.getString(key));
            }
        }
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(open);
    }
}
