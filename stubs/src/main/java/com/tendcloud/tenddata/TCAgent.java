// Stand-in for TalkingData analytics (com.tendcloud.tenddata), written from the app's calls: nothing
// is sent; events only go to the log when LOG_ON is set.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {

    private static final String TAG = "TCAgent";
    public static boolean LOG_ON;

    public static void init(Context context, String appId, String channelId) {
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> kv) {
        if (LOG_ON) {
            Log.d(TAG, eventId + " " + label + " " + kv);
        }
    }
}
