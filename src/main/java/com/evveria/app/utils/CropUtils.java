/*
 * Prepares CropParams for a new crop: a fresh output URI, cropping and compression on, and a fixed
 * aspect pair. The second overload also sets equal output width and height.
 */
package com.evveria.app.utils;

import org.hybridsquad.android.library.CropParams;

public class CropUtils {

    public static void refreshUri(CropParams mCropParams) {
        mCropParams.refreshUri();
        mCropParams.enable = true;
        mCropParams.compress = true;
        mCropParams.aspectX = 9998;
        mCropParams.aspectY = 9999;
    }

    public static void refreshUri(CropParams mCropParams, int width) {
        mCropParams.refreshUri();
        mCropParams.enable = true;
        mCropParams.compress = true;
        mCropParams.aspectX = 9998;
        mCropParams.aspectY = 9999;
        // Both sides take width, so 300 gives a 300×300 output.
        mCropParams.outputX = width;
        mCropParams.outputY = width;
    }

}
