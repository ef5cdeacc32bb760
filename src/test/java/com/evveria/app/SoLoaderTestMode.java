/*
 * A Robolectric lifecycle plugin that resets process-wide static state every time an application
 * is set up, before the app's own code runs.
 */
package com.evveria.app;

import butterknife.internal.DebouncingOnClickListener;
import com.facebook.soloader.SoLoader;
import de.greenrobot.event.EventBus;
import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Runs before Robolectric creates the manifest's Application in every test: Robolectric has no
 * native library dir, so SoLoader (called by Fresco.initialize) is put in test mode. Fresco is not
 * shut down between tests: frames left queued by a previous test's screen still draw through it,
 * and the next Application's Fresco.initialize replaces its pipeline. ButterKnife's click guard is
 * a static flag that a runnable on the main looper sets back; a looper reset between tests can
 * leave it off, so it is set back here. The screens of earlier tests stay registered on the default
 * EventBus, so each test gets a new one.
 */
public class SoLoaderTestMode implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
        try {
            // Both fields are private statics reached by reflection; if a library renamed either
            // one, this would throw IllegalStateException and every test would fail at setup.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The receiver is null because the field is static; true lets the first tap of the new
            // test through.
            enabled.setBoolean(null, true);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With defaultInstance null, the next EventBus.getDefault call builds a new bus, so
            // subscribers from earlier tests stop receiving events.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
