package com.evveria.app.retrofit;

/**
 * <p>
 *     http header callback
 */

public interface Header {

    /**
     * The header is typed as Object, so each implementation must cast it to what it expects.
     */
    void getHeaders(Object header);
}
