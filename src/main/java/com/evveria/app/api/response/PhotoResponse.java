package com.evveria.app.api.response;

/**
 * Answer of a photo upload; only success matters.
 */
public class PhotoResponse extends Response {
}
