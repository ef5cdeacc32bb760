// Stand-in for the Youzan SDK's AccountSession (com.youzan.sdk.internal.core): the shop session, which is the
// web view's cookie for a URL, and the values kept for the signed-in shop user.
package com.youzan.sdk.internal.core;

import android.content.Context;
import android.webkit.CookieManager;

class AccountSession {

    static class SessionCache {

        /** CookieManager needs no setup. */
        static void initialize(Context context) {
        }

        static void clear() {
            CookieManager.getInstance().removeAllCookies(null);
        }

        static String getSessionId(String url) {
            return CookieManager.getInstance().getCookie(url);
        }
    }

    static class UserCache {

        /** Keeps the value last saved. */
        static void save(Context context, String value) {
            context.getSharedPreferences("com.youzan.sdk.user_cache", Context.MODE_PRIVATE).edit()
                    .putString("value", value).apply();
        }
    }
}
