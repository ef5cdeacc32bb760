/*
 * Adds the SDK user agent header before each request runs. It reads replies shaped as {"code",
 * "msg", "data"} and gives the data object to the subclass's parseModel. It turns a reply without
 * data into a YouzanException carrying the reply's code and message.
 */
package com.youzan.sdk.http.engine;

import com.youzan.sdk.YouzanException;
import com.youzan.sdk.internal.core.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonEngine<MODEL> extends StringEngine<MODEL> {

    private static final String USER_AGENT_HEADER = "User-agent";

    // override this method, add header "User-agent", set youzan sdk user-agent
    @Override
    protected void execute(final OnQuery<MODEL> callback, String request) {
        // The header is set before delegating, so the parent's execute sees it in place.
        putHeader(USER_AGENT_HEADER, SdkConfig.getInstance().userAgent);
        super.execute(callback, request);
    }

    @Override
    protected MODEL parseResponse(String response) throws YouzanException, JSONException {

        JSONObject json = new JSONObject(response);
        // optInt and optString give 0 and an empty string when a key is absent, so a bare {}
        // throws YouzanException(0, "").
        int code = json.optInt("code");
        String msg = json.optString("msg");
        JSONObject data = json.optJSONObject("data");

        // For example, {"code":10500,"msg":"x"} with no data object throws YouzanException(10500,
        // "x").
        if (data == null) {
            throw new YouzanException(code, msg);
        }

        return parseModel(data);
    }

    protected abstract MODEL parseModel(JSONObject data) throws YouzanException, JSONException;
}
