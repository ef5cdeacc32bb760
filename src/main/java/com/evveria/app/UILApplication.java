/*
 * Initializes the shared image loader once, with default settings, when the application starts.
 */
package com.evveria.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The older version's application base: sets up Universal Image Loader, which its screens use.
 */
public class UILApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The isInited check keeps a second onCreate from configuring the shared loader again.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }
}
