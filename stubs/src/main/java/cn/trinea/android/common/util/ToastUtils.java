// Stand-in for Trinea's android-common library (cn.trinea.android.common.util), written from the
// app's calls: shows a short toast.
package cn.trinea.android.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
