/*
 * Launches the app as a device would under Robolectric and follows its chain of start-up screens.
 * Host.start prepares the backend and the bound services first, then the package manager's launch
 * intent picks the first activity. Each activity is built through its whole lifecycle. The main
 * looper is then advanced in small steps until that activity starts another one or about five
 * seconds pass, and the loop moves on to the started one. The last screen's decor view is drawn
 * into a bitmap and saved as a PNG.
 */
package com.evveria.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: the backend replacement with stubs/server/data.json, then the manifest's
 * MAIN/LAUNCHER activity under Robolectric, followed through every activity it starts until one
 * stays; prints each and writes a screenshot of the last (target/app-launch.png).
 * Run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Host.start();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (intent == null) {
            throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        }
        Activity activity = null;
        while (intent != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("activity: " + cls.getName());
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            intent = null;
            // At most 50 rounds of 100 ms of looper time plus 20 ms of real sleep, so worker
            // threads can post their answers; the first started intent ends the wait.
            for (int i = 0; i < 50 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    intent = null; // a system screen, such as the location permission request
                }
            }
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawn once, then a second of looper time, then redrawn onto the erased bitmap, so work
        // the first draw set off can reach the saved image.
        decor.draw(new Canvas(bmp));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bmp.eraseColor(0);
        decor.draw(new Canvas(bmp));
        // The app.screenshot system property overrides the path; the parent folder is created
        // because it may not exist yet.
        File out = new File(System.getProperty("app.screenshot", "target/app-launch.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("current activity: " + activity.getClass().getName());
        System.out.println("screenshot written: " + out);
    }
}
