/*
 * Builds one ApiService for the current Constants.HOST and hands it out through getInstance(),
 * which replaces the shared instance whenever HOST differs from the host it was built with. Every
 * request passes an OkHttp interceptor that fills in Accept and Authorization, then Retrofit
 * converts bodies with fastjson and wraps calls for RxJava. A service obtained earlier keeps its
 * old base URL, so callers that need a HOST change to reach them fetch it through getInstance()
 * each time.
 */
package com.evveria.app.retrofit;

import com.alibaba.fastjson.JSON;
import com.evveria.app.Constants;
import com.evveria.app.app.YZApplication;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The Retrofit client of ApiService under the current HOST, sending the headers AppRequest sends;
 * bodies are fastjson, a String body goes out as it is.
 */
public class RetrofitSingleton {

    /**
     * Content type of every request body the converter builds, whether the body is a String or
     * fastjson output.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    /**
     * Replaced, never cleared, and only written inside the synchronized getInstance().
     */
    private static RetrofitSingleton sInstance;

    /**
     * Base URL the service was built with, compared against Constants.HOST to decide when to
     * rebuild.
     */
    private final String mHost;
    private final ApiService mApiService;

    private RetrofitSingleton(String host) {
        mHost = host;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                // A call that names its own Accept or Authorization keeps it.
                if (request.header("Accept") == null) {
                    builder.header("Accept", "application/vnd.yuanzi.v4+json");
                }
                if (request.header("Authorization") == null) {
                    // Read from YZApplication on every request rather than once when the client is
                    // built, so whatever value it holds at send time is used.
                    builder.header("Authorization", YZApplication.getInstance().getAuthorization());
                }
                return chain.proceed(builder.build());
            }
        }).build();
        mApiService = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(new FastJsonConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /** Built again when HOST has changed since the last call. */
    public static synchronized RetrofitSingleton getInstance() {
        // Comparing against mHost rebuilds both the OkHttp client and the service when HOST
        // switches from one server to another; the first call builds because sInstance is null.
        if (sInstance == null || !sInstance.mHost.equals(Constants.HOST)) {
            sInstance = new RetrofitSingleton(Constants.HOST);
        }
        return sInstance;
    }

    public ApiService getApiService() {
        return mApiService;
    }

    private static class FastJsonConverterFactory extends Converter.Factory {

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        // The whole body is read into a String and parsed into the declared return
                        // type of the service method.
                        return JSON.parseObject(value.string(), type);
                    } finally {
                        // Closed in finally so the response is released even when parsing throws.
                        value.close();
                    }
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                Annotation[] methodAnnotations, Retrofit retrofit) {
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) {
                    // A String is sent exactly as its text, for example a JSON object already
                    // written out, while any other value is serialized by fastjson.
                    String body = value instanceof String ? (String) value : JSON.toJSONString(value);
                    return RequestBody.create(JSON_TYPE, body);
                }
            };
        }
    }
}
