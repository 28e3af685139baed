// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, written for this project from what the app's
// messaging service uses (firebase-messaging is not served at a version matching the project's Firebase
// libraries). There is no push delivery here: a message reaches the service only when onMessageReceived is called.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    /** A push message arrived while the app runs. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** The device was given a new registration token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
