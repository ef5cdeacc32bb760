// Stand-in for LinkedME's BaseRequest (com.microquation.linkedme.android.pool): a request to the LinkedME
// server, which the stand-in has not; every request answers NO_CONNECTION.
package com.microquation.linkedme.android.pool;

import android.content.Context;

import com.microquation.linkedme.android.util.ApiConfig;

import org.json.JSONObject;

public class BaseRequest {

    protected final ApiConfig apiConfig = new ApiConfig();

    public BaseRequest(Context context) {
    }

    protected ServerResponse makeRequest(JSONObject body, String url, String tag, int timeout) {
        return new ServerResponse(ServerResponse.NO_CONNECTION);
    }
}
