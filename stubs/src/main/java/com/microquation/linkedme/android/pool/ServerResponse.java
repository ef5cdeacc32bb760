// Stand-in for LinkedME's ServerResponse (com.microquation.linkedme.android.pool): the status of a request.
package com.microquation.linkedme.android.pool;

public class ServerResponse {

    /** The request could not reach a server. */
    public static final int NO_CONNECTION = -1;

    private final int mStatusCode;

    public ServerResponse(int statusCode) {
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
