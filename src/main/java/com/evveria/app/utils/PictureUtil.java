/*
 * Makes a smaller JPEG copy of a picture file in the app's cache. It reads only the size first,
 * picks a power-of-two sample size, decodes at that size and compresses. On any failure it returns
 * the original path.
 */
package com.evveria.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evveria.app.app.YZApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes reduced JPEG copies of pictures for upload.
 */
public class PictureUtil {

    /**
     * These are lower limits: halving stops before either side drops under them.
     */
    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    /**
     * Decodes the picture at path scaled down to about 480x800, writes it as a JPEG of the given
     * quality into the app's cache and returns the copy's path; on failure the original path.
     */
    public static String generateSamllPicture(String path, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the size is read here; no pixels are decoded. An unreadable file leaves the size
        // negative.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while both halved sides stay at or above the limits. For 3000x4000:
        // 1500x2000 passes, so 2; 750x1000 passes, so 4; 375 is under 480, so it stops at 4 and
        // decodes 750x1000.
        while (options.outWidth / (sample * 2) >= MAX_WIDTH && options.outHeight / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // The file could not be decoded, so the caller gets the original path back to upload.
        if (bitmap == null) {
            return path;
        }
        // The copy is named after the source file. A later picture with the same file name
        // overwrites the earlier copy, and a .png name still holds JPEG data.
        File file = new File(YZApplication.getInstance().getCacheDir(), "small_" + new File(path).getName());
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality runs from 0 to 100, as Bitmap.compress defines it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
        } catch (IOException e) {
            return path;
        } finally {
            // The decoded bitmap is freed on both the success and failure paths, since only the
            // file is returned.
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
