/*
 * Holds one eagerly created instance that wraps a single Glide RequestManager bound to the
 * application context, and loads images into ImageViews through it. Remote strings go through a
 * CDN-prefixing step before Glide sees them, while local paths are wrapped in File objects. Each
 * rounded-corner variant center-crops first, then rounds, and optionally adds a GaussFuzzy blur
 * last. getBitmap instead fetches a circle-cropped bitmap synchronously.
 */
package com.zenteto.commonlib.utils.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.commonlib.utils.DensityUtil;

import java.io.File;
import java.util.concurrent.Future;

/**
 * Glide 帮助类
 */
public class GlideUtils {

    /**
     * Resolved once at class load through Hosts.host; load and loadAsBitmap append relative image
     * paths to this value.
     */
    public static final String BASE_IMAGE_CDN = com.zenteto.commonlib.http.Hosts.host("http://cdn.imagehost.example/");

    private static final GlideUtils instance;

    /**
     * Bound to the application context rather than an Activity, so requests follow the application
     * lifecycle and not a screen's.
     */
    private final RequestManager requestManager = Glide.with(CommonlibApplication.getContext());

    static {
        // Built in the static initializer, so CommonlibApplication.getContext() must already
        // return a context when the class is first used.
        instance = new GlideUtils();
    }

    public static GlideUtils getInstance() {
        return instance;
    }

    private RequestManager getRequestManager() {
        return requestManager;
    }

    /**
     * Clears Glide's memory cache, which Glide only allows from the main thread.
     */
    public void clearMemory() {
        Glide.get(CommonlibApplication.getContext()).clearMemory();
    }

    private RequestBuilder<Drawable> loadPath(String path) {
        // Local paths skip the CDN prefix and are loaded as files.
        return getRequestManager().load(new File(path));
    }

    private RequestBuilder<Drawable> load(String url) {
        // relative paths are resolved against the image CDN
        if (url == null || url.contains("http")) {
        } else {
            // Any string containing "http" anywhere, including https, is left as is, and null
            // skips the prefix. Example: "a/b.png" becomes BASE_IMAGE_CDN + "a/b.png".
            url = BASE_IMAGE_CDN + url;
        }

        return getRequestManager().load(url);
    }

    private RequestBuilder<Bitmap> loadAsBitmap(String url) {
        // relative paths are resolved against the image CDN
        if (url == null || url.contains("http")) {
        } else {
            // Uses the same prefix rule as load(String), but the request decodes to a Bitmap
            // through asBitmap.
            url = BASE_IMAGE_CDN + url;
        }

        return getRequestManager().asBitmap().load(url);
    }

    public void load(ImageView imageView, String url) {
        this.load(url).into(imageView);
    }

    private static RoundedCorners roundedCorners(int radius) {
        // Radius is in dp, and zero or negative becomes 1 dp; for example, radius 8 gives
        // RoundedCorners(dip2px(8)) and 0 gives dip2px(1).
        return new RoundedCorners(DensityUtil.dip2px(radius > 0 ? radius : 1.0F));
    }

    public void load(ImageView imageView, String url, int radius) {
        // CenterCrop runs before rounding, so the corners are cut on the cropped image that fills
        // the view.
        this.load(url).transform(new CenterCrop(), roundedCorners(radius)).into(imageView);
    }

    public void loadLocal(ImageView imageView, String path) {
        this.loadPath(path).into(imageView);
    }

    public void loadLocal(ImageView imageView, String path, int radius) {
        this.loadPath(path).transform(new CenterCrop(), roundedCorners(radius)).into(imageView);
    }

    public void load(ImageView imageView, String url, int radius, boolean blur) {
        if (blur) {
            // The blur comes last, so it works on the already cropped and rounded bitmap.
            this.load(url).transform(new CenterCrop(), roundedCorners(radius), new GaussFuzzy(CommonlibApplication.getContext())).into(imageView);
        } else {
            this.load(url).transform(new CenterCrop(), roundedCorners(radius)).into(imageView);
        }
    }

    public void loadLocal(ImageView imageView, String path, int radius, boolean blur) {
        if (blur) {
            this.loadPath(path).transform(new CenterCrop(), roundedCorners(radius), new GaussFuzzy(CommonlibApplication.getContext())).into(imageView);
        } else {
            this.loadPath(path).transform(new CenterCrop(), roundedCorners(radius)).into(imageView);
        }
    }

    public Bitmap getBitmap(String url, int w, int h) {
        try {
            // get() blocks until the w by h request finishes, and Glide rejects it on the main
            // thread.
            Future<Bitmap> bitmapFuture = this.loadAsBitmap(url).circleCrop().submit(w, h);
            return bitmapFuture.get();
        } catch (Exception e) {
            // Any failure, including interruption or a failed load, is logged and returned as
            // null.
            e.printStackTrace();
            return null;
        }
    }
}
