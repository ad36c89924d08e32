/*
 * Image view that keeps an animated drawable running only while it can be seen. On construction it
 * picks the foreground drawable, or the background if the foreground is not Animatable. It then
 * starts or stops that drawable as window attachment and visibility change. setVisibility,
 * onVisibilityChanged and the attach and detach callbacks all act on the one Animatable field. The
 * attached flag means visibility callbacks that arrive before the first attach do not start the
 * animation.
 */
package com.zenteto.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class AnimatableImageView extends AppCompatImageView {

    private Animatable mDrawable;
    private boolean mAttachedToWindow;


    public AnimatableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The resource is set before init() so that init sees it as the drawable; in the XML
     * constructor the superclass has already applied the attributes.
     */
    public AnimatableImageView(Context context, int resid) {
        super(context);
        setImageResource(resid);
        init();
    }

    private void init() {
        if (!setAnimatable(getDrawable())) {
            setAnimatable(getBackground());
        }
    }

    /**
     * Returns false for a null or non-Animatable drawable and leaves any earlier choice in the
     * field unchanged.
     */
    private boolean setAnimatable(Drawable dr) {
        if (null != dr && dr instanceof Animatable) {
            mDrawable = (Animatable) dr;
            return true;
        }

        return false;
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a real change stops or restarts the drawable, so repeated calls with the same value
        // don't restart the animation.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);

            if (null != mDrawable) {
                if ((visibility == View.GONE || visibility == View.INVISIBLE)) {
                    mDrawable.stop();
                } else {
                    mDrawable.start();
                }
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (mAttachedToWindow && null != mDrawable) {
            if ((visibility == View.GONE || visibility == View.INVISIBLE)) {
                mDrawable.stop();
            } else {
                mDrawable.start();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != mDrawable) {
            mDrawable.start();
        }

        mAttachedToWindow = true;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != mDrawable) {
            mDrawable.stop();
        }
    }
}
