/*
 * Posts a JSON body to the GetURL endpoint through the shared request machinery. It also keeps a
 * device helper, built from the same context, for callers to use.
 */
package com.microquation.linkedme.android.pool;

import android.content.Context;

import com.microquation.linkedme.android.util.ApiConfig;
import com.microquation.linkedme.android.util.DeviceHelper;

import org.json.JSONObject;

public class UrlRequest extends BaseRequest {
    private DeviceHelper deviceHelper;

    public UrlRequest(Context context) {
        super(context);
        this.deviceHelper = new DeviceHelper(context);
    }

    public ServerResponse buildRequest(JSONObject json) {
        // The endpoint path is passed twice, once appended to the configured base URL and once on
        // its own, together with the configured timeout.
        return makeRequest(
                json, apiConfig.getAPIBaseUrl() + ApiConfig
                        .ApiEndpoint.GetURL.getPath(), ApiConfig.ApiEndpoint.GetURL.getPath(),
                apiConfig.getTimeout());
    }

    public DeviceHelper getHelper() {
        return this.deviceHelper;
    }
}
