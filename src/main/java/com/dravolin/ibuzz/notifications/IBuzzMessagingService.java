package com.dravolin.ibuzz.notifications;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * The app's push receiver: each message's data payload is shown as an {@link IBuzzNotification};
 * a new token is kept where the device status (sent with each sync) reads it.
 */
public class IBuzzMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().isEmpty())
            return;
        new IBuzzNotification(this, remoteMessage.getData()).execute();
    }

    @Override
    public void onNewToken(String token) {
        LocalPreferenceManager.getInstance().setPreference(ConstantsFile.KEY_FB_TOKEN, token);
    }
}
