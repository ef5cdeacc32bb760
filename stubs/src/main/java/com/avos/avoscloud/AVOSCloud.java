// Stand-in for LeanCloud's AVOSCloud (com.avos.avoscloud): init flags and SMS codes, held in memory.
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class AVOSCloud {

    public static Context applicationContext;

    private static final Map<String, String> sSmsCodes = new HashMap<>();
    private static final Random sRandom = new Random();

    /**
     * Only the application context is kept; the application id and client key are ignored here,
     * while the LeanCloud SDK uses them to reach its service.
     */
    public static void initialize(Context context, String applicationId, String clientKey) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * The flag is ignored in this stub, while the SDK changes its request caching by it.
     */
    public static void setLastModifyEnabled(boolean enabled) {
    }

    public static void setDebugLogEnabled(boolean enabled) {
    }

    /** Makes a new 6-digit code for the phone; the "SMS" is read back with lastSmsCode. */
    public static void requestSMSCodeInBackground(String phone, final RequestMobileCodeCallback callback) {
        final AVException error = phone == null || phone.isEmpty() ? new AVException(AVException.INVALID_PHONE_NUMBER, "手机号码不正确") : null;
        if (error == null) {
            sSmsCodes.put(phone, String.format(Locale.US, "%06d", sRandom.nextInt(1000000)));
        }
        post(() -> callback.done(error));
    }

    /** Answers null when the code is the last one sent to the phone (it is used up then). */
    public static void verifyCodeInBackground(String code, String phone, final AVMobilePhoneVerifyCallback callback) {
        String sent = sSmsCodes.get(phone);
        final AVException error = sent != null && sent.equals(code) ? null : new AVException(AVException.INVALID_SMS_CODE, "验证码错误");
        if (error == null) {
            sSmsCodes.remove(phone);
        }
        post(() -> callback.done(error));
    }

    /** The code last sent to the phone and not yet verified, or null. */
    public static String lastSmsCode(String phone) {
        return sSmsCodes.get(phone);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
