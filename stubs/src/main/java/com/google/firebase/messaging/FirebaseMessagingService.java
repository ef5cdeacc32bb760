// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), written from the app's calls:
// a service that no push ever reaches here; subclasses get onMessageReceived / onMessageSent.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onMessageSent(String msgId) {
    }
}
