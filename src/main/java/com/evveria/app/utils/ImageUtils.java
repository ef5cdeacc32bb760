/*
 * Loads images into SimpleDraweeViews with Fresco from a URL string, a resource id or a file path.
 * It can also make a view round and build the blurred-image URL.
 */
package com.evveria.app.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Fresco image loading into SimpleDraweeViews.
 */
public class ImageUtils {

    public static void setImageByUrl(SimpleDraweeView view, String url) {
        // Fresco turns the string into a Uri itself, so the caller passes the server URL
        // unchanged.
        view.setImageURI(url);
    }

    public static void setImageByRes(SimpleDraweeView view, int resId) {
        view.setActualImageResource(resId);
    }

    public static void setImageByFile(SimpleDraweeView view, String path) {
        // A row or cover without a picture (null or "") shows none.
        view.setImageURI(TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path)));
    }

    public static void setRoundAsCircle(SimpleDraweeView view) {
        // This replaces any rounding params already on the view's hierarchy. The view is clipped
        // to a circle from then on, for every image it loads.
        view.getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

    /**
     * The image service's blurred variant of an image URL (suffix @radius-sigmabl).
     */
    public static String getBlurredImage(String url) {
        // Plain string concatenation, so a null url yields "null@40-20bl" and not null.
        return url + "@40-20bl";
    }
}
