/*
 * Builds ViewPager pages on demand. instantiateItem inflates a page, loads the picture at the CDN
 * domain plus the relative path into its PhotoView, adds the page to the container and returns the
 * page itself as the key. Because the key is the view, isViewFromObject compares identity and
 * destroyItem removes that same view. A null image list gives zero pages.
 */
package com.zenteto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zenteto.R;
import com.zenteto.config.AppPreferences;
import com.zenteto.utils.GlideUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pages of the photo preview: one zoomable photo per picture path (relative to the CDN domain).
 * A tap on a photo is reported through onPreviewClickListener.
 */
public class VpPhotoPreviewAdapter extends PagerAdapter {

    private List<String> mImages;
    private Context mContext;
    /**
     * Optional; while it is null, photo taps are ignored.
     */
    private onPreviewClickListener mOnPreviewClickListener;

    public VpPhotoPreviewAdapter(List<String> images, Context context) {
        this.mImages = images;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mImages == null ? 0 : mImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Same page layout as the single-photo fragment.
        View page = LayoutInflater.from(mContext).inflate(R.layout.fragment_photo_preview, container, false);
        PhotoView photoView = page.findViewById(R.id.photo_view);
        // The path is joined to the CDN domain with no separator added, so any slash must already
        // be part of the domain or the path.
        GlideUtils.getInstance().show(mContext, AppPreferences.getCdnDomain() + mImages.get(position), photoView);
        // Only taps on the photo are reported. The coordinates are dropped, and onclick gets no
        // page position.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (mOnPreviewClickListener != null) {
                    mOnPreviewClickListener.onclick();
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setOnPreviewClickListener(onPreviewClickListener listener) {
        this.mOnPreviewClickListener = listener;
    }

    public interface onPreviewClickListener {
        void onclick();
    }
}
