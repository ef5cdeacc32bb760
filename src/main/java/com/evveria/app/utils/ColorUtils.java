/*
 * Picks one of five fixed light colours from a shared Random on each call, so image placeholders
 * vary.
 */
package com.evveria.app.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * Placeholder colours for images that have not loaded yet (没有头像则用随机色).
 */
public class ColorUtils {

    /**
     * Opaque ARGB values; each call picks one with equal chance.
     */
    private static final int[] COLORS = {0xFFF8D7D9, 0xFFD6EEE4, 0xFFDCE6F5, 0xFFF6EBD4, 0xFFE8DDF2};
    private static final Random RANDOM = new Random();

    public static Drawable getColorResource() {
        return new ColorDrawable(COLORS[RANDOM.nextInt(COLORS.length)]);
    }
}
