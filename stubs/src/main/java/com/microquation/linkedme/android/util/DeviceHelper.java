// Stand-in for LinkedME's DeviceHelper (com.microquation.linkedme.android.util): device facts for requests; the stand-in sends none.
package com.microquation.linkedme.android.util;

import android.content.Context;

public class DeviceHelper {

    public DeviceHelper(Context context) {
    }
}
