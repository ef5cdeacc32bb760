/*
 * Parses the data object of a token reply into a YouzanToken. It takes the user id from the
 * "youzan_user_id" field and the session id from AccountSession.SessionCache, looked up by this
 * engine's URL. It inherits the user agent header and the {"code", "msg", "data"} handling from
 * JsonEngine.
 */
package com.youzan.sdk.internal.core;

import com.youzan.sdk.YouzanException;
import com.youzan.sdk.YouzanToken;
import com.youzan.sdk.http.engine.JsonEngine;

import org.json.JSONException;
import org.json.JSONObject;

final class TokenEngine extends JsonEngine<YouzanToken> {

    @Override
    protected YouzanToken parseModel(JSONObject data) throws YouzanException, JSONException {
        return parseToken(data);
    }

    protected YouzanToken parseToken(JSONObject token) throws YouzanException, JSONException {
        YouzanToken data = new YouzanToken();
        // The session id is not read from the reply; it is looked up by the request URL.
        data.setSessionId(AccountSession.SessionCache.getSessionId(getUrl()));
        // optString gives an empty string when the field is absent, which registerUser checks for.
        data.setUserId(token.optString("youzan_user_id"));
        return data;
    }
}
