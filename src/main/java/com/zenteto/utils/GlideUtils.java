/*
 * Loads images with Glide into ImageViews through one shared instance. Each method starts a
 * request tied to the given context's lifecycle and differs only in the transformation: none,
 * Glide's circle crop, the nested CircleBorder, or a centre crop followed by rounded corners. dp
 * turns sizes into pixels before they reach a transformation, and CircleBorder derives its equals,
 * hashCode and disk cache key from its width and colour so Glide's caches keep differently styled
 * results apart.
 */
package com.zenteto.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Image loading of the app's screens (URL, file path or resource id) into an ImageView: as is, as
 * a circle, a circle with a border, or with rounded corners. Sizes are in dp.
 */
public class GlideUtils {

    /**
     * Created with the class and holding no state, so every caller shares it.
     */
    private static final GlideUtils instance = new GlideUtils();

    public static GlideUtils getInstance() {
        return instance;
    }

    public void show(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    public void showCircle(Context context, Object model, ImageView imageView) {
        // The transformation is part of Glide's cache key, so circular results are cached apart
        // from plain loads of the same model.
        Glide.with(context).load(model).circleCrop().into(imageView);
    }

    public void showCircleWithBorder(Context context, Object model, ImageView imageView, int borderWidth, int borderColor) {
        // The width is converted to pixels here, so CircleBorder always works in pixels; the
        // colour is an ARGB int handed straight to Paint, not a resource id.
        Glide.with(context).load(model)
                .transform(new CircleBorder(dp(context, borderWidth), borderColor))
                .into(imageView);
    }

    public void showRectRound(Context context, Object model, ImageView imageView, int radius) {
        // CenterCrop first fills the target size, then the corners are rounded on that result.
        // Glide's RoundedCorners rejects a radius of 0, so Math.max turns 0 dp into 1 px.
        Glide.with(context).load(model)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, dp(context, radius))))
                .into(imageView);
    }

    private static int dp(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.75 is 8.25
        // and becomes 8, and 1 dp at density 1.5 is 1.5 and becomes 2.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Circle crop with a ring of the given width and colour around it.
     */
    private static class CircleBorder extends BitmapTransformation {
        private static final String ID = "com.zenteto.utils.GlideUtils.CircleBorder";
        private final int borderWidth;
        private final int borderColor;

        CircleBorder(int borderWidth, int borderColor) {
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Glide's circle crop yields a square of the smaller target side, transparent outside
            // the circle.
            Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
            if (borderWidth <= 0) {
                return circle;
            }
            // A Canvas can only draw on a mutable bitmap, so an immutable crop is copied first.
            Bitmap result = circle.isMutable() ? circle : circle.copy(Bitmap.Config.ARGB_8888, true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            float size = Math.min(result.getWidth(), result.getHeight());
            // A stroke is centred on its path, so the radius (size - width) / 2 keeps the ring
            // inside: size 100 with width 6 gives radius 47, and the stroke spans 44 to 50,
            // touching the edge.
            new Canvas(result).drawCircle(result.getWidth() / 2f, result.getHeight() / 2f, (size - borderWidth) / 2f, paint);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            // Glide reuses a transformed result only when equals and hashCode match, so two
            // borders count as the same only with equal width and colour.
            return o instanceof CircleBorder && ((CircleBorder) o).borderWidth == borderWidth && ((CircleBorder) o).borderColor == borderColor;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + 31 * borderWidth + borderColor;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The underscore keeps the key unambiguous: width 12 with colour 3 and width 1 with
            // colour 23 would both read "123" without it.
            messageDigest.update((ID + borderWidth + "_" + borderColor).getBytes(Charset.forName("UTF-8")));
        }
    }
}
