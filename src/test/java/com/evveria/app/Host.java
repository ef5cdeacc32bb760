/*
 * Gathers the device and network pieces that the app's tests share. start must run first in each
 * test: it reloads the backend's store, binds FileDownloader's service in this process and resets
 * process-wide state the app relies on. signIn and call talk to the backend over HTTP as a
 * separate client would, and signIn then stores the token and user in YZApplication as the app
 * does. idleUntil, settle and click advance Robolectric's main looper so that answers from worker
 * threads reach the views, while texts, open and next drive and inspect screens.
 */
package com.evveria.app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.evveria.app.api.response.AccessToken;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.server.BackendServer;
import com.liulishuo.filedownloader.services.FileDownloadService;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the Android host and the outside world give the app in a test: the backend replacement
 * with stubs/server/data.json, FileDownloader's service bound in this process, a signed-in user,
 * and time for the main looper while requests are answered.
 */
public final class Host {
    /**
     * The account the tests sign in as; they expect the loaded data to hold it as user u1 with
     * PASSWORD as its password.
     */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private Host() {
    }

    /** A fresh store from the data file, and the services the app binds. */
    public static BackendServer start() throws Exception {
        BackendServer server = BackendServer.start();
        // reset comes before load, so a store left by an earlier test in the same process cannot
        // carry over; the server.data system property is passed straight to load.
        server.reset();
        server.load(System.getProperty("server.data"));
        Application app = RuntimeEnvironment.getApplication();
        Class<?> cls = FileDownloadService.SeparateProcessService.class;
        // The service is created here and its binder registered under its component name, so the
        // app's bindService for that component connects in this process.
        Service service = (Service) Robolectric.buildService((Class<? extends Service>) cls).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls),
                service.onBind(new Intent(app, cls)));
        hostnameVerifier();
        freshFileProvider();
        return server;
    }

    /** Signs in as a user of the data file, stored as LoginActivity and MainActivity store it. */
    public static User signIn(String phone) throws Exception {
        // The phone is placed into the JSON as it is, so it must hold no quote or backslash; the
        // same PASSWORD goes in both as password and as dynamicCode.
        String body = "{\"account\":{\"username\":\"" + phone + "\",\"password\":\"" + PASSWORD
                + "\",\"dynamicCode\":\"" + PASSWORD + "\"},\"nickname\":\"" + phone + "\"}";
        // A number the store already holds gets a token too, which is how Host.PHONE signs in
        // through this register request.
        AccessToken token = JSON.parseObject(call("POST", "oauth/register", null, body), AccessToken.class);
        YZApplication app = YZApplication.getInstance();
        app.putAccessToken(token);
        // users/me needs the Authorization value derived from the token just parsed, so the two
        // requests must run in this order.
        User user = JSON.parseObject(call("GET", "users/me", token.getAuthorization(), null), User.class);
        app.putUser(user);
        return user;
    }

    /** A request to the main API as another client would send it; returns the body. */
    public static String call(String method, String path, String authorization, String body) throws Exception {
        // Paths are appended with no slash, so Constants.HOST must end with one, e.g. HOST plus
        // users/me.
        HttpURLConnection c = (HttpURLConnection) new URL(com.evveria.app.Constants.HOST + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (authorization != null) {
            c.setRequestProperty("Authorization", authorization);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(UTF_8));
            }
        }
        // getResponseCode sends the request and waits; for codes of 400 and up the body is read
        // from the error stream, because getInputStream throws on them.
        int code = c.getResponseCode();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            String answer = new String(in.readAllBytes(), UTF_8);
            if (code >= 400) {
                // The failure carries the method, path, status and body, so a test's trace shows
                // the server's reason.
                throw new AssertionError(method + " " + path + ": " + code + " " + answer);
            }
            return answer;
        }
    }

    /** Runs the main looper until the condition holds (requests are answered on other threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // A ten-second wall-clock limit; each round runs the tasks queued on the main looper, then
        // sleeps 10 ms so worker threads can post more.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Lets pending requests finish and their answers reach the screen. */
    public static void settle() throws InterruptedException {
        // A fixed 60 rounds, about 600 ms of real time, with no condition; idleUntil is the choice
        // when a state to wait for is known.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A tap; ButterKnife ignores a tap until the main looper has run after the one before. */
    public static void click(View v) {
        // The idle before runs whatever the previous tap queued; the idle after runs what this tap
        // posts, so its effects are visible on return.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown under a view, one after another. */
    public static String texts(View v) {
        // A TextView ends the search at itself with a bar after its text; for a group holding
        // views that show A and B the result is A|B|, and a view that is neither gives an empty
        // string.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Starts a screen with the intent the app sends, through its whole start-up. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        // setup runs create, start, postCreate, resume and visible, so the returned screen is
        // fully shown and its start-up requests are under way.
        return c.setup().get();
    }

    /** The next screen a screen started. */
    public static Intent next(Activity activity) {
        // Each call takes the returned intent off the shadow's queue, so the next call gives the
        // one after it, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Android's default HostnameVerifier checks the certificate's names; the JDK's refuses every
     * host, which stops the OSS uploads (their client asks the default one).
     */
    private static void hostnameVerifier() {
        // Installed process-wide, so it also applies to every HttpsURLConnection opened in later
        // tests.
        javax.net.ssl.HttpsURLConnection.setDefaultHostnameVerifier(okhttp3.internal.tls.OkHostnameVerifier.INSTANCE);
    }

    /**
     * FileProvider keeps the folders it resolved per authority for the process; each test has its
     * own data folder, so a test that shares files through it starts with that memory empty.
     */
    private static void freshFileProvider() throws Exception {
        // sCache is a private static field read by reflection; if it were renamed, start would
        // throw NoSuchFieldException.
        java.lang.reflect.Field f = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        f.setAccessible(true);
        ((java.util.Map<?, ?>) f.get(null)).clear();
    }
}
