/*
 * Makes a new bitmap with the same shape as the source, drawn in one given colour.
 */
package com.evveria.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BitmapUtils {

    /**
     * The shape of bitmap (its alpha) filled with color, e.g. a white icon drawn in the title bar's
     * colour.
     */
    public static Bitmap getAlphaBitmap(Bitmap bitmap, int color) {
        // The result is a new ARGB_8888 bitmap of the source's size. It starts fully transparent,
        // so only the shape gets painted.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(color);
        // extractAlpha keeps only the alpha mask. An alpha-only bitmap drawn with a paint takes
        // the paint's colour.
        new Canvas(result).drawBitmap(bitmap.extractAlpha(), 0, 0, paint);
        // The source bitmap is left as it was. The caller owns both bitmaps.
        return result;
    }
}
