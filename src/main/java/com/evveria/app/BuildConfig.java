package com.evveria.app;

/**
 * Build constants that the Android build would generate; this Maven build has them as a source.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.evveria.app";
    public static final String VERSION_NAME = "5.3.1";
}
