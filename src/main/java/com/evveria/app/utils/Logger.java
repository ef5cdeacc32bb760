/*
 * Writes the user's share and back actions to logcat at info level, under the caller's tag.
 */
package com.evveria.app.utils;

import android.util.Log;

/**
 * Writes the user's share and back actions to the log.
 */
public class Logger {

    public void logShare(String tag, String id, String userId) {
        // A null id or userId is printed as the word "null".
        Log.i(tag, "share " + id + " by user " + userId);
    }

    public void logBack(String tag) {
        Log.i(tag, "back");
    }
}
