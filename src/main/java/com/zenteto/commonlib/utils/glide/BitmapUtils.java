package com.zenteto.commonlib.utils.glide;

import android.graphics.Bitmap;

/**
 * Bitmap cutting for the image transformations.
 */
public class BitmapUtils {

    /**
     * The top half of the bitmap.
     */
    public static Bitmap cutHalfBitmap(Bitmap bitmap) {
        int height = Math.max(1, bitmap.getHeight() / 2);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), height);
    }
}
