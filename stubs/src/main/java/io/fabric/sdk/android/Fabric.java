// Stand-in for Fabric (io.fabric.sdk.android), written from the app's calls: nothing is reported here,
// so starting the kits does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
