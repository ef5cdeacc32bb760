/*
 * Posts one status bar notification per call. Tapping it opens the given intent in a new task, and
 * the notification then cancels itself.
 */
package com.evveria.app.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts a status bar notification that opens intent when tapped.
 */
public class NotificationUtils {

    /**
     * The same channel id is used on every call, so all of these notifications share one channel
     * in the system settings.
     */
    private static final String CHANNEL_ID = "notice";

    public static void showNotification(Context context, Intent intent, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist only from API 26. Creating a channel that already exists is allowed,
            // so this runs on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The context may not be an activity, and starting an activity from any other context
        // needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id comes from the current milliseconds, cut to an int. Calls in different
        // milliseconds get different ids, so each one adds a new notification.
        int id = (int) System.currentTimeMillis();
        // The same id serves as the request code. Each PendingIntent therefore stays distinct, and
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
