/*
 * Handles push broadcasts whose action is "com.evveria.app". It reads the AVOSCloud payload JSON
 * and turns its deeplink into an Intent for the matching screen. If the app is in the foreground
 * it posts an in-app event; otherwise it shows a system notification that opens that screen. Any
 * failure is logged and the broadcast is dropped.
 */
package com.evveria.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.avos.avoscloud.AVOSCloud;
import com.evveria.app.activity.CircleDetailedActivity;
import com.evveria.app.activity.EventActivity;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.activity.NoticesActivity;
import com.evveria.app.activity.PodcastsDetailedActivity;
import com.evveria.app.activity.TopicActivity;
import com.evveria.app.event.ActionEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class CustomReceiver extends BroadcastReceiver {

    private static final String TAG = CustomReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.i(TAG, "onReceive");
            String action = intent.getAction();
            Log.i(TAG, "action " + action);
            if (action.equals("com.evveria.app")) {
                // The payload is JSON stored under "com.avos.avoscloud.Data" and needs alert,
                // deeplink and type; getString throws when any of these is missing, which ends in
                // the catch below.
                String string = intent.getExtras().getString("com.avos.avoscloud.Data");
                JSONObject jsonObject = new JSONObject(string);
                String alert = jsonObject.getString("alert");
                String deeplink = jsonObject.getString("deeplink");
                String type = jsonObject.getString("type");
                String scheme = Uri.parse(deeplink).getScheme();
                String intentType = Uri.parse(deeplink).getHost();
                String intentId = Uri.parse(deeplink).getPath().substring(1);
                Log.i(TAG, "intentType " + intentType);
                Log.i(TAG, "intentId " + intentId);
                Intent baseIntent = new Intent(AVOSCloud.applicationContext, NoticesActivity.class);
                Intent resultIntent = null;
                // Each known host maps to one detail activity, with the id under that screen's own
                // extra key; any other host opens NoticesActivity with no id.
                if (intentType.equals("strategies")) {
                    resultIntent = new Intent(AVOSCloud.applicationContext, MethodActivity.class);
                    resultIntent.putExtra("strategy_id", intentId);
                } else if (intentType.equals("topics")) {
                    resultIntent = new Intent(AVOSCloud.applicationContext, TopicActivity.class);
                    resultIntent.putExtra("topic_id", intentId);
                } else if (intentType.equals("events")) {
                    resultIntent = new Intent(AVOSCloud.applicationContext, EventActivity.class);
                    resultIntent.putExtra("event_id", intentId);
                } else if (intentType.equals("circles")) {
                    resultIntent = new Intent(AVOSCloud.applicationContext, CircleDetailedActivity.class);
                    resultIntent.putExtra("circle_id", intentId);
                } else if (intentType.equals("podcasts")) {
                    resultIntent = new Intent(AVOSCloud.applicationContext, PodcastsDetailedActivity.class);
                    resultIntent.putExtra("podcast_id", intentId);
                } else {
                    resultIntent = new Intent(AVOSCloud.applicationContext, NoticesActivity.class);
                }
                // In the foreground an ActionEvent "notice_close_tip" carrying [alert, deeplink]
                // goes out on EventBus for an on-screen subscriber, and resultIntent is not used;
                // in the background a notification showing alert launches resultIntent.
                if (!RunningUtils.isBackground(context)){
                    ActionEvent actionEvent = new ActionEvent("notice_close_tip");
                    String[] data = new String[]{alert, deeplink};
                    Log.i("TAG", deeplink);
                    actionEvent.setData(data);
                    EventBus.getDefault().post(actionEvent);
                } else {
                    NotificationUtils.showNotification(context,
                            resultIntent,
                            alert);
                }
            }
        } catch (Exception e) {
            // A malformed payload, such as bad JSON, null extras or a deeplink with no host or
            // path, is only logged here.
            Log.e(TAG, "onReceive", e);
        }
    }
}
