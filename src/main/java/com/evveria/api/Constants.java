/*
 * Endpoint settings of the older API; unlike com.evveria.app.Constants.HOST, HOST here is final
 * and already carries the v1/ path.
 */
package com.evveria.api;

/**
 * Addresses of the older API. Every request path is relative to HOST.
 */
public class Constants {

    public static final String HOST = "https://api.app.example/v1/";

    /**
     * Where the camera writes the new avatar picture before it is uploaded with the profile form.
     */
    public static final String HEADER_ICON_PATH = com.evveria.Constants.IMAGES_DIR + "header_icon.jpg";
}
