/*
 * Shared helpers for the people tests, in three groups. Server helpers get tokens for other users
 * by registering, read the app's own token, read a user as some viewer sees it, and load extra
 * records into BackendServer. Screen helpers walk the view tree, seeing only visible views. Input
 * helpers click past ButterKnife's debouncing and read started activities from Robolectric's
 * queue. until wraps Host.idleUntil so that a timeout reports what the screen actually shows.
 */
package com.evveria.app.people;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evveria.app.Host;
import com.evveria.app.app.YZApplication;
import com.evveria.server.BackendServer;
import java.io.File;
import org.robolectric.RuntimeEnvironment;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** What the people tests share: other users' tokens, extra data, and reading the screen. */
final class People {
    /**
     * Static helpers only, so the class is never instantiated.
     */
    private People() {
    }

    /** The Authorization header of a user of the data, signed in as another client. */
    static String auth(String phone) throws Exception {
        // The body is built by string concatenation, so the phone must not contain a quote. Every
        // user signs in with the same Host.PASSWORD.
        String body = "{\"account\":{\"username\":\"" + phone + "\",\"password\":\"" + Host.PASSWORD + "\"}}";
        // No Authorization header is sent for this call; the header for later calls is taken from
        // the "authorization" field of the response.
        return JSON.parseObject(Host.call("POST", "oauth/register", null, body)).getString("authorization");
    }

    /** The signed-in app user's Authorization header. */
    static String me() {
        return YZApplication.getInstance().getAccessToken().getAuthorization();
    }

    /**
     * The main screen of a user who just signed in: LoginActivity posts "me", on which MainActivity
     * loads the user and the second service's token.
     */
    static com.evveria.app.activity.MainActivity main(
            org.robolectric.android.controller.ActivityController<com.evveria.app.activity.MainActivity> c) throws Exception {
        // The token is read before the event is posted, and the wait below ends only once handling
        // "me" has replaced it with a different value.
        String before = YZApplication.getInstance().getAuthToken();
        de.greenrobot.event.EventBus.getDefault().post(new com.evveria.app.event.ActionEvent("me"));
        Host.idleUntil(() -> !before.equals(YZApplication.getInstance().getAuthToken()));
        // The controller's activity is returned only after the wait, so callers see the user and
        // the second token already loaded.
        return c.get();
    }

    /** The user as the given viewer's client reads it. */
    static JSONObject user(String id, String auth) throws Exception {
        return JSON.parseObject(Host.call("GET", "users/" + id, auth, null));
    }

    /** Adds data (JSON of kinds, as in data.json) to the server's store. */
    static void load(String json) throws Exception {
        File f = File.createTempFile("people", ".json");
        // Single quotes are turned into double quotes so callers can write JSON inside Java
        // literals. For example "{'checks':[...]}" becomes {"checks":[...]}; an apostrophe inside
        // a value is turned too.
        Files.writeString(f.toPath(), json.replace('\'', '"'));
        BackendServer.get().load(f.getAbsolutePath());
        // The temporary file is removed once BackendServer has loaded it from its path.
        f.delete();
    }

    /** The texts of the shown text views under a view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree: the walk returns nothing for it and
        // does not descend, even into children marked VISIBLE.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            // Texts are collected depth first in child order, so the list follows the layout order
            // of the views.
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Host.idleUntil, telling on failure what the screen shows. */
    static void until(Activity a, java.util.function.BooleanSupplier c) throws InterruptedException {
        try {
            Host.idleUntil(c);
        } catch (AssertionError e) {
            // The original timeout error is replaced by one naming the activity and listing its
            // visible texts. This makes a changed or misspelled string easy to spot, but the
            // original cause is not kept.
            throw new AssertionError("timed out; " + a.getClass().getSimpleName() + " shows " + texts(a.getWindow().getDecorView()));
        }
    }

    /**
     * The whole text of one visible view must equal the given text; for example "元子币 3" must not
     * be split over two views or be part of a longer text.
     */
    static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    /** The shown view whose text is the given one. */
    static View find(View v, String text) {
        // Returns the first visible match in depth-first order, or null. Callers pass the result
        // straight to tap or click, so a missing text fails there.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /**
     * Clicks as a user would, a moment after the last click: ButterKnife lets clicks through again
     * from a main looper task, which a test's end drops, so its flag is reset here.
     */
    static void click(View v) {
        try {
            // The flag is a static field, so it is set with a null instance. If it can't be found
            // or set, the test fails with an AssertionError instead of clicking.
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    /** Clicks the view, or the nearest clickable one holding it (a list row). */
    static void tap(View v) {
        // Climbs from a text view to the first clickable ancestor, such as a list row or tab. It
        // relies on some ancestor being clickable.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** The next screen started of this class (others, such as permission requests, are passed over), or null. */
    static Intent started(Class<?> cls) {
        Intent i;
        do {
            // Each call removes one intent from the application's started-activity queue, so
            // intents of other classes passed over here are gone for later calls too. A null means
            // the queue is empty.
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && (i.getComponent() == null || !cls.getName().equals(i.getComponent().getClassName())));
        return i;
    }

    /** The resource a drawable was made from. */
    static int res(Drawable d) {
        // Zero stands for "no drawable"; otherwise Robolectric reports the resource id the
        // drawable was inflated from.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }
}
