/*
 * Shows short toasts, either plain or with an icon to the left of the text.
 */
package com.evveria.app.utils;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String text) {
        // Always LENGTH_SHORT.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** A toast with an icon beside the text; 0 for none. */
    public static void showSuperToast(Context context, String text, int iconRes) {
        // The custom view is a bare TextView with no background of its own.
        TextView view = new TextView(context);
        view.setText(text);
        // The icon goes on the left at its own size. A resource id of 0 sets no drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        Toast toast = new Toast(context);
        // A toast built with new Toast needs a view set before show(), and this provides it.
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
