// Stand-in for the Youzan SDK's Engine (com.youzan.sdk.http.engine): a form POST to a URL, sent on a worker
// thread; the subclass parses the body and the answer comes back on the main thread.
package com.youzan.sdk.http.engine;

import android.os.Handler;
import android.os.Looper;

import com.youzan.sdk.YouzanException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Engine<MODEL> {

    private final Map<String, String> mParams = new LinkedHashMap<>();
    private final Map<String, String> mHeaders = new HashMap<>();
    private String mUrl;

    public Engine<MODEL> url(String url) {
        mUrl = url;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public Engine<MODEL> put(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public void putHeader(String key, String value) {
        mHeaders.put(key, value);
    }

    /** Asks for the body in this format, through the "format" parameter. */
    public void setResponseFormat(String format) {
        put("format", format);
    }

    /** Called before the parameters are encoded. */
    protected void prepare() {
    }

    public void post(OnQuery<MODEL> callback) {
        prepare();
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        execute(callback, body.toString());
    }

    protected void execute(final OnQuery<MODEL> callback, final String request) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                OutputStream out = connection.getOutputStream();
                out.write(request.getBytes("UTF-8"));
                out.close();
                MODEL model = parseStream(connection.getInputStream());
                answer(() -> callback.onSuccess(model));
            } catch (YouzanException e) {
                answer(() -> callback.onFailed(new QueryError(e.getCode(), e.getMessage())));
            } catch (IOException e) {
                answer(() -> callback.onFailed(new QueryError(0, e.toString())));
            }
        }).start();
    }

    private static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    protected abstract MODEL parseStream(InputStream in) throws YouzanException;
}
