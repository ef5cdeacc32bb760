// Stand-in for Volley's StringRequest (com.android.volley.toolbox), written from the app's calls. The
// app was built on a Volley whose StringRequest also keeps the response headers
// (getResonseHeaders(), spelled so); this class shadows the real jar's one and adds that. The body is
// decoded with the charset of the response's Content-Type (HttpHeaderParser).
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class StringRequest extends Request<String> {

    private final Response.Listener<String> mListener;
    private Map<String, String> mResponseHeaders;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        mResponseHeaders = response.headers;
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    /** The headers of the response, once it has arrived; null before. */
    public Map<String, String> getResonseHeaders() {
        return mResponseHeaders;
    }
}
