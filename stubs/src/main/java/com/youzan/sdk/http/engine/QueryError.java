// Stand-in for the Youzan SDK's QueryError (com.youzan.sdk.http.engine): code and message of a failed request.
package com.youzan.sdk.http.engine;

import org.json.JSONObject;

public class QueryError {

    private final int mCode;
    private final String mMsg;

    /** Reads the "code" and "msg" of an error body. */
    public QueryError(JSONObject error) {
        this(error.optInt("code"), error.optString("msg"));
    }

    public QueryError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }
}
