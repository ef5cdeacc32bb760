/*
 * Shared helpers for the tests of the older screens. They reset global state and start the server,
 * call the v1 API as a separate client, and locate or tap views by their text. find always runs a
 * tall layout pass first; await, row, tapRow and tap build on it in that order, each adding one
 * step. The rest read a pager page, advance animations, follow a started screen, and read the
 * latest toast or the tip dialog.
 */
package com.evveria.app.old;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.event.Ui;
import de.greenrobot.event.EventBus;

/**
 * What the tests of the older version's screens share: a fresh start, the old API as another
 * client calls it, and finding and tapping what a screen shows.
 */
public final class Old {
    private Old() {
    }

    /**
     * The server with fresh data and, when a phone is given, that user signed in through the
     * current API (the old screens read the same stored token). The old application object and
     * the event bus are JVM-wide: each test starts with new ones, as a new process would.
     */
    public static void start(String phone) throws Exception {
        // The static application instance and the EventBus default are cleared before Host.start,
        // so nothing cached or registered in an earlier test carries over. EventBus.getDefault
        // builds a new bus when its field is null.
        java.lang.reflect.Field app = com.evveria.app.YZApplication.class.getDeclaredField("sInstance");
        app.setAccessible(true);
        app.set(null, null);
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Host.start();
        // A null phone leaves the app signed out, as the sign-in tip tests need.
        if (phone != null) {
            Host.signIn(phone);
        }
    }

    /** The signed-in user's Authorization header, as the old requests send it. */
    public static String auth() {
        // Reads the stored token's field directly, so a user must be signed in.
        return "Bearer " + com.evveria.app.YZApplication.getInstance().mAccessToken.accessToken;
    }

    /** Another user of the data file's Authorization header, signed in as another client. */
    public static String auth(String phone) throws Exception {
        // Posts the phone and Host.PASSWORD to oauth/register and returns the reply's
        // authorization string; the app's own stored token is not changed.
        String body = "{\"account\":{\"username\":\"" + phone + "\",\"password\":\"" + Host.PASSWORD + "\"}}";
        return JSON.parseObject(Host.call("POST", "oauth/register", null, body)).getString("authorization");
    }

    /** Adds data (JSON of kinds as in data.json, ' for ") to the server's store. */
    public static void load(String json) throws Exception {
        // Every single quote becomes a double quote, so the data cannot hold an apostrophe of its
        // own.
        Ui.data(json.replace('\'', '"'));
    }

    /** A request to the old API (v1) as another client sends it; the answer's JSON. */
    public static JSONObject call(String method, String path, String auth, String body) throws Exception {
        // Prefixes the path with v1/: cards/card1 becomes v1/cards/card1.
        return JSON.parseObject(Host.call(method, "v1/" + path, auth, body));
    }

    /** The first shown text view under root whose text contains the text, after a tall layout pass of its window; or null. */
    public static TextView find(View root, String text) {
        View window = root.getRootView();
        // Lays the whole window out at 1080 by 40000 px, so lists also lay out rows far below a
        // real screen; a row that is never laid out could not be found.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 40000);
        return search(root, text);
    }

    public static TextView find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    private static TextView search(View v, String text) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!v.isShown()) {
            return null;
        }
        // Searches depth-first in child order: the first text view containing the string wins,
        // even if a later one matches exactly.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = search(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Waits until the view shows the text; returns the text's view. */
    public static TextView await(View root, String text) throws InterruptedException {
        try {
            Host.idleUntil(() -> find(root, text) != null);
        } catch (AssertionError e) {
            // idleUntil signals a timeout with an AssertionError; it is thrown again listing every
            // text under root, so a failure shows what was on screen.
            throw new AssertionError("no \"" + text + "\" in " + Host.texts(root));
        }
        return find(root, text);
    }

    public static TextView await(Activity a, String text) throws InterruptedException {
        return await(a.getWindow().getDecorView(), text);
    }

    /** The row of a list under root that shows the text. */
    public static View row(View root, String text) throws InterruptedException {
        View row = await(root, text);
        // Climbs to the child of the list, so the text must sit inside an AbsListView row.
        while (!(row.getParent() instanceof android.widget.AbsListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    public static View row(Activity a, String text) throws InterruptedException {
        return row(a.getWindow().getDecorView(), text);
    }

    /** Taps the row of a list under root that shows the text, as the list reports a tap. */
    public static void tapRow(View root, String text) throws InterruptedException {
        View row = row(root, text);
        android.widget.AbsListView list = (android.widget.AbsListView) row.getParent();
        int position = list.getPositionForView(row);
        // Passes the list's own position and id for the row, as a real tap would report them to
        // the item click listener.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Host.settle();
    }

    public static void tapRow(Activity a, String text) throws InterruptedException {
        tapRow(a.getWindow().getDecorView(), text);
    }

    /** Taps the nearest view holding the text under root that listens for clicks. */
    public static void tap(View root, String text) throws InterruptedException {
        View v = await(root, text);
        // Climbs from the text's view to the first view, itself included, that has a click
        // listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        Host.click(v);
    }

    public static void tap(Activity a, String text) throws InterruptedException {
        tap(a.getWindow().getDecorView(), text);
    }

    /** The view of a pager's page (FragmentPagerAdapter's fragment of that position). */
    public static View page(FragmentActivity a, int pagerId, int position) {
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, and the
        // page must already exist.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
    }

    /**
     * Lets a screen's animations (a drawer sliding open) run to their end: time passes and the
     * window is drawn, which moves a sliding view on.
     */
    public static void animate(Activity a) {
        View root = a.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        // Twenty steps of 50 ms advance the main looper one second in all, drawing the window
        // after each step.
        for (int i = 0; i < 20; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            root.draw(canvas);
        }
    }

    /** The next screen the app started, which must be of this class, started through its start-up. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = Host.next(from);
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + ", started " + next);
        }
        return Host.open(cls, next);
    }

    /** The text of the latest toast (showSuperToast's toasts are a text view), or null. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // A toast built on a custom text view carries no text of its own, so that view's text is
        // read first.
        return t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The tip dialog a screen shows, its text, and a tap on its OK button. */
    public static String tip(FragmentActivity a) {
        Fragment tip = a.getSupportFragmentManager().findFragmentByTag("tip");
        // A tip that was removed or never added fails the test instead of returning stale text.
        if (tip == null || !tip.isAdded()) {
            throw new AssertionError("no tip shown");
        }
        return ((TextView) tip.getView().findViewById(R.id.title_text)).getText().toString();
    }

    public static void tipOk(FragmentActivity a) {
        Host.click(a.getSupportFragmentManager().findFragmentByTag("tip").getView().findViewById(R.id.ok_button));
    }
}
