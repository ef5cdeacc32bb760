/*
 * Holds app-wide settings read as static fields; only HOST changes at run time, when
 * setServiceType maps serverType to a server. The share link and image cache paths are format
 * strings that callers fill with String.format.
 */
package com.evveria.app;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * App-wide settings: the server chosen by serverType, share links, cache paths and SDK keys.
 */
public class Constants {

    /** 0 api, 1 staging, 2 test; applied by setServiceType. */
    public static int serverType = 0;

    /**
     * Not final: it holds the api host until setServiceType runs, so code must read it after that
     * call. Unlike com.evveria.api.Constants.HOST, which never changes, it has no "v1/" suffix.
     */
    public static String HOST = "https://api.app.example/";

    /** Filled with the object type (articles, strategies, events, podcasts, photos, users, topics) and its id. */
    public static final String SHARE_URL = "https://share.app.example/%s/%s/view?version=v2";

    /** Under the app's external cache dir; known before any Context exists, as the Application reads it first. */
    public static final String IMAGE_CACHE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "Android/data/com.evveria.app/cache/images" + File.separator;

    /** Filled with the day of the year of the daily recommendation. */
    public static final String DAILAY_IMAGE_CACHE_FORMAT = IMAGE_CACHE_ROOT + "daily_%d.jpg";

    public static final String AVOSAppID = "YOUR_AVOS_APP_ID";
    public static final String AVOSAppKey = "YOUR_AVOS_APP_KEY";

    public static final String sEndPoint = "oss.app.example";
    public static final String sBucket = "evveria";
    /** Folder of the uploaded objects inside the bucket. */
    public static final String sObjectKey = "app";
    public static final String sAccessKeyId = "YOUR_OSS_ACCESS_KEY_ID";
    public static final String sAccessKeySecret = "YOUR_OSS_ACCESS_KEY_SECRET";

    /**
     * Points HOST at the server serverType names and rebuilds the request URLs from it.
     */
    public static void setServiceType(Context context) {
        // Example: serverType 2 picks the test host; 0, or any value other than 1 and 2, falls to
        // the api host.
        switch (serverType) {
            case 1:
                HOST = "https://api-staging.app.example/";
                break;
            case 2:
                HOST = "https://api-test.app.example/";
                break;
            default:
                HOST = "https://api.app.example/";
                break;
        }
        // Runs after the switch so the rebuilt URLs use the host just chosen.
        new com.evveria.app.api.Constants("");
    }
}
