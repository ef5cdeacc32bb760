/*
 * Android Handler subclass whose handleMessage runs the base handling, then logs one info-level
 * line for each message.
 */
package com.evveria.app.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class WeakHandler extends Handler {
    private static final String TAG = WeakHandler.class.getSimpleName();

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.i(TAG, "handle message! ");
    }
}
