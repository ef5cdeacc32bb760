/*
 * Receives Firebase Cloud Messaging callbacks and mostly logs them. Startup, the sender and any
 * data payload are written under one log tag. A notification's body is logged and handed to
 * sendNotification.
 */
package com.evveria.app.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class AppFirebaseMessageingService extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("TAGGG", "消息服务已启动");
    }

    public AppFirebaseMessageingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.i("TAGGG", "通知来了");
        Log.i("TAGGG", remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.i("TAGGG", remoteMessage.getData() + "");

        }

        // getNotification is null for data-only messages, so the body is read and forwarded only
        // in this branch.
        if (remoteMessage.getNotification() != null) {
            Log.i("TAGGG", remoteMessage.getNotification().getBody() + "");
            sendNotification(remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);

    }

    public void sendNotification(String messageBody){
    }

}
