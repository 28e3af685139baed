package com.dravolin.ibuzz.notifications;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.activities.SplashActivity;
import com.dravolin.ibuzz.directMessage.ui.ComposeMailActivity;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.Message;

import io.realm.Realm;

/**
 * Handles the action buttons of the app's notifications. "reply" closes the notification; for a
 * message's push (entity_type "message", entity_id its id, sender_id its sender; the sender is
 * looked up in the store when the push has none) it opens ComposeMailActivity replying to that
 * message. Any other push, or a signed-out device, opens the app on the push as a tap would,
 * handing on the broadcast's "notification.&lt;key&gt;" extras.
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

        String messageId = intent.getStringExtra("notification.entity_id");
        String senderId = intent.getStringExtra("notification.sender_id");
        if (UserSession.isValid() && "message".equals(intent.getStringExtra("notification.entity_type"))
                && messageId != null) {
            if (senderId == null)
                senderId = storedSender(messageId);
            LocalPreferenceManager.getInstance().setPreference(ConstantsFile.COMPOSE_MAIL, true);
            Intent reply = new Intent(context, ComposeMailActivity.class);
            reply.putExtra(ConstantsFile.SHOW_DATA, ConstantsFile.REPLY);
            reply.putExtra(ConstantsFile.SENDER_ID, senderId);
            reply.putExtra(ConstantsFile.MESSAGE_ID, messageId);
            reply.putExtra("userid", UserSession.getInstance().getUserId());
            reply.putExtra("msgType", "inbox");
            reply.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(reply);
            return;
        }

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

    private static String storedSender(String messageId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            Message message = realm.where(Message.class).equalTo("id", messageId).findFirst();
            return message == null || message.getSender() == null ? null : message.getSender().getId();
        } finally {
            realm.close();
        }
    }
}
