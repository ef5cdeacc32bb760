/*
 * Passes a user action event to the TalkingData agent.
 */
package com.evveria.app.utils;

import android.support.v4.app.FragmentActivity;

import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

/**
 * Counts a user action in TalkingData analytics.
 */
public class TCAgentUtil {

    public static void onEvent(FragmentActivity activity, String eventId, String label, Map<String, Object> kv) {
        // The label and key-value map are forwarded unchanged with the activity as context.
        TCAgent.onEvent(activity, eventId, label, kv);
    }
}
