// Stand-in for SVGAPlayer (a renderer, not served here): an ImageView that plays the SVGADrawable
// it holds frame by frame on the main thread, for the set number of loops (0 = endless). After each
// pass it calls onRepeat while loops remain, and onFinished after the last; stopAnimation ends it.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private int loops;
    private int frame;
    private int loopsDone;
    private boolean animating;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            SVGADrawable drawable = svgaDrawable();
            if (!animating || drawable == null) {
                animating = false;
                return;
            }
            int frames = drawable.getVideoItem().getFrames();
            frame++;
            if (frame >= frames) {
                loopsDone++;
                if (loops > 0 && loopsDone >= loops) {
                    animating = false;
                    if (callback != null) {
                        callback.onFinished();
                    }
                    return;
                }
                frame = 0;
                if (callback != null) {
                    callback.onRepeat();
                }
                if (!animating) {
                    return;
                }
            }
            show(drawable, frames);
            // Frames advance through Handler posts every 1000/fps ms, by integer division (15 fps
            // gives 66 ms), unlike the library, which drives frames from a ValueAnimator.
            handler.postDelayed(this, 1000L / drawable.getVideoItem().getFPS());
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        SVGADrawable drawable = svgaDrawable();
        handler.removeCallbacks(tick);
        if (drawable == null) {
            animating = false;
            return;
        }
        animating = true;
        frame = 0;
        loopsDone = 0;
        show(drawable, drawable.getVideoItem().getFrames());
        handler.postDelayed(tick, 1000L / drawable.getVideoItem().getFPS());
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        handler.removeCallbacks(tick);
        if (clear) {
            setImageDrawable(null);
        }
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animating = false;
        handler.removeCallbacks(tick);
    }

    private void show(SVGADrawable drawable, int frames) {
        drawable.setCurrentFrame(frame);
        if (callback != null) {
            callback.onStep(frame, (frame + 1) / (double) frames);
        }
    }

    private SVGADrawable svgaDrawable() {
        Drawable d = getDrawable();
        return d instanceof SVGADrawable ? (SVGADrawable) d : null;
    }
}
