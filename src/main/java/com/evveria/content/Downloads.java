/*
 * Holds the content-provider authority from which MainTable builds its URIs.
 */
package com.evveria.content;

/**
 * Downloads相关
 *
 */
public class Downloads {
    public static final String AUTHORITY = "com.evveria.Downloads";
}
