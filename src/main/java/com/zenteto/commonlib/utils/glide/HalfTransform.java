/*
 * A Glide bitmap transformation that passes each decoded bitmap to BitmapUtils.cutHalfBitmap and
 * returns the result.
 */
package com.zenteto.commonlib.utils.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class HalfTransform extends BitmapTransformation {
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The pool and the requested output size are unused, so the result's size is whatever
        // cutHalfBitmap produces.
        return BitmapUtils.cutHalfBitmap(toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
