/*
 * Converts dp values to whole pixels using the screen density.
 */
package com.evveria.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    public static int dpToPxInt(Context context, double dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, so 3 dp at density 1.5 gives 4.5
        // + 0.5 and then 5.
        return (int) (dp * getDisplayMetrics(context).density + 0.5);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
