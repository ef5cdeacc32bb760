/*
 * Converts JSON text to objects and back with fastjson. Parsing returns null instead of throwing.
 */
package com.evveria.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

/**
 * JSON to and from objects, with fastjson. Fields are filled whether public or not.
 */
public class GsonUtils {
    private static final String TAG = GsonUtils.class.getSimpleName();

    /**
     * Returns null for null or empty json and for json that does not parse.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // An empty or null string returns null before the parser is called.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // SupportNonPublicField lets fastjson fill private fields that have no setters.
            return JSON.parseObject(json, clazz, Feature.SupportNonPublicField);
        } catch (Exception e) {
            // The whole JSON text is logged with the exception, so a bad response can be seen in
            // logcat.
            Log.e(TAG, "fromJson " + json, e);
            return null;
        }
    }

    public static String toJson(Object object, Class<?> clazz) {
        // fastjson writes the object from its runtime type.
        return JSON.toJSONString(object);
    }
}
