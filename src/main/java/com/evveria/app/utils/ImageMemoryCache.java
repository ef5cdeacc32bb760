/*
 * Wraps an LruCache, sized in bytes, that holds bitmaps looked up by string key.
 */
package com.evveria.app.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps kept in memory by key, up to an eighth of the heap; the least recently used go first.
 */
public class ImageMemoryCache {

    private final LruCache<String, Bitmap> mCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Counting bytes rather than entries keeps the size in the same unit as the
                    // limit.
                    return bitmap.getByteCount();
                }
            };

    public Bitmap getBitmapFromCache(String key) {
        // Returns null when the key was never stored or its bitmap has been evicted.
        return mCache.get(key);
    }

    /**
     * A null bitmap (failed or cancelled load) is not stored.
     */
    public void addBitmapToCache(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            mCache.put(key, bitmap);
        }
    }
}
