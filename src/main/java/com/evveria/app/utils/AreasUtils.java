/*
 * Loads a bundled JSON asset and parses it with fastjson into an Areas object, returning its list
 * of State entries. Both methods follow the same read, buffer and parse steps and differ only in
 * the asset name. On any failure they log it and return null, so callers must check for null.
 */
package com.evveria.app.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evveria.app.api.model.Areas;
import com.evveria.app.api.model.State;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AreasUtils {

    private static final String TAG = AreasUtils.class.getSimpleName();

    /**
     * Reads area.json from the app's assets fully into memory before parsing it.
     */
    public static List<State> getStates(Context context) {
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        try {
            is = context.getAssets().open("area.json");
            bos = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int len = 0;
            // read returns -1 at end of stream, and only the first len bytes of each 4096-byte
            // chunk are valid, so only those are copied.
            while ((len = is.read(bytes)) != -1) {
                bos.write(bytes, 0, len);
            }
            // Decodes with the platform's default charset rather than a named one.
            String json = new String(bos.toByteArray());
            Areas areas = JSON.parseObject(json, Areas.class);
            // Any exception from opening, reading or parsing is caught below, and the method then
            // falls through to return null.
            return areas.getStates();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The streams are closed in finally, so they are released on both success and failure;
            // a close error is only logged.
            try {
                if (is != null) {
                    is.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "getStates", e);
            }
        }
        return null;
    }

    /**
     * Same steps as getStates but for circle.json; its close errors are logged under the label
     * "getStates".
     */
    public static List<State> getCircleStates(Context context) {
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        try {
            is = context.getAssets().open("circle.json");
            bos = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int len = 0;
            while ((len = is.read(bytes)) != -1) {
                bos.write(bytes, 0, len);
            }
            String json = new String(bos.toByteArray());
            Areas areas = JSON.parseObject(json, Areas.class);
            return areas.getStates();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "getStates", e);
            }
        }
        return null;
    }


}
