/*
 * Turns an API body of the form {"error_response": ...} or {"response": ...} into a model. It
 * first applies the response format that the subclass supplies in prepare. It then throws a
 * YouzanException built from QueryError when an error object is present. Otherwise it passes the
 * inner response object to the subclass's parseModel.
 */
package com.youzan.sdk.http.engine;

import com.youzan.sdk.YouzanException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GsonEngine<MODEL> extends StringEngine<MODEL> {

    // apply the format supplied by the subclass
    @Override
    protected void prepare() {
        super.prepare();
        // The value comes from the subclass's abstract getResponseFormat, so each concrete engine
        // picks its format while the base prepare still runs first.
        this.setResponseFormat(getResponseFormat());
    }

    @Override
    protected MODEL parseResponse(String obj) throws YouzanException, JSONException {
        if (obj == null) {
            throw new YouzanException("json string is null");
        }

        // Malformed text throws JSONException here, which StringEngine.parseStream turns into a
        // YouzanException.
        JSONObject object = new JSONObject(obj);
        JSONObject error = object.optJSONObject("error_response");
        JSONObject response = object.optJSONObject("response");

        // The error is checked before the response, so a body that carries both keys always throws
        // and never reaches parseModel.
        if (error != null) {
            QueryError queryError = new QueryError(error);
            throw new YouzanException(queryError.getCode(), queryError.getMsg());
        }

        // A body with neither key ends here; for example, {"data":{}} throws.
        if (response == null) {
            throw new YouzanException("unsupport json framework");
        }

        return parseModel(response);
    }

    protected abstract MODEL parseModel(JSONObject jsonObject) throws YouzanException, JSONException;

    protected abstract String getResponseFormat();
}
