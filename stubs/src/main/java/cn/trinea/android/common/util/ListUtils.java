// Stand-in for Trinea's android-common library (cn.trinea.android.common.util), written from the
// app's calls: null-safe list size checks.
package cn.trinea.android.common.util;

import java.util.List;

public class ListUtils {

    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
