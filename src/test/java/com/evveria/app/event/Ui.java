/*
 * Helpers the event tests share for reading and acting on a screen by its visible text, as a user
 * would. find lays out the decor view at a fixed size and walks it for a shown TextView; await,
 * tap and row build on find. They wait through Host.idleUntil, and when a wait fails they report
 * every text on screen. next waits for the next started activity, and data loads extra JSON
 * records into BackendServer through a temporary file.
 */
package com.evveria.app.event;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.server.BackendServer;
import java.io.File;
import java.nio.file.Files;

/** Finding and tapping what a screen shows, and test data for the backend replacement. */
public final class Ui {
    private Ui() {
    }

    /** The first shown TextView whose text contains the given text, after a layout pass; or null. */
    public static TextView find(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        // An exact 1080 by 6000 pixel pass gives long screens room to lay out their rows before
        // the tree is searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return find(root, text);
    }

    private static TextView find(View v, String text) {
        // Hidden subtrees are skipped whole, so text in a gone tab or view is never matched.
        if (!v.isShown()) {
            return null;
        }
        // Matching uses contains, so a short text also matches a longer label, and the first match
        // in depth-first order is returned.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Waits until the screen shows the text and returns its view. */
    public static TextView await(Activity a, String text) throws InterruptedException {
        try {
            Host.idleUntil(() -> find(a, text) != null);
        } catch (AssertionError e) {
            StringBuilder shown = new StringBuilder();
            dump(a.getWindow().getDecorView(), shown);
            throw new AssertionError("no \"" + text + "\" in " + shown);
        }
        // find runs once more, because the wait's lambda keeps only a boolean.
        return find(a, text);
    }

    private static void dump(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append('|').append(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Waits until an EventActivity has its event: the title bar then holds the event's title. */
    static void loaded(Activity a) throws InterruptedException {
        TextView title = (TextView) a.findViewById(R.id.title_text);
        // Until the event loads, the title bar holds the placeholder; contentEquals compares it
        // with the CharSequence without converting it.
        Host.idleUntil(() -> !"活动".contentEquals(title.getText()));
    }

    /** Taps the shown text as a user would: its nearest view that listens for clicks. */
    public static void tap(Activity a, String text) throws InterruptedException {
        View v = await(a, text);
        // Climbs to the nearest ancestor with a click listener. If none has one, the loop reaches
        // the view root, whose parent is not a View, and the cast fails.
        while (!v.hasOnClickListeners()) {
            ViewParent p = v.getParent();
            v = (View) p;
        }
        v.performClick();
        Host.settle();
    }

    /** The view with this id in the list row that shows the text. */
    static View row(Activity a, String text, int id) throws InterruptedException {
        View v = await(a, text);
        // Climbs from the text to the nearest ancestor that contains the id, which is the row
        // holding both views.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** Clicks a view by id and lets the main looper run (ButterKnife ignores a second click until then). */
    static void click(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        Host.settle();
    }

    /** Waits for the next screen the activity starts. */
    static Intent next(Activity a) throws InterruptedException {
        Intent[] i = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields a later start.
        Host.idleUntil(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    /** Adds records to the backend replacement's store (same form as its data file). */
    public static void data(String json) throws Exception {
        // BackendServer.load takes a file path, so the JSON goes into a temporary file that is
        // removed when the JVM exits.
        File f = File.createTempFile("data", ".json");
        f.deleteOnExit();
        Files.writeString(f.toPath(), json);
        BackendServer.get().load(f.getPath());
    }
}
