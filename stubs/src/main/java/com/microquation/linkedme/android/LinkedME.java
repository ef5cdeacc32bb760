// Stand-in for the LinkedME deep-link SDK entry (com.microquation.linkedme.android.LinkedME): one instance per
// process; there is no LinkedME server behind it.
package com.microquation.linkedme.android;

import android.content.Context;
import android.util.Log;

public class LinkedME {

    private static final String TAG = "LinkedME";

    private static LinkedME sInstance;

    public static synchronized LinkedME getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LinkedME();
        }
        return sInstance;
    }

    /**
     * Only logs a line here; unlike the SDK, no debug mode is switched on.
     */
    public void setDebug() {
        Log.d(TAG, "debug mode");
    }
}
