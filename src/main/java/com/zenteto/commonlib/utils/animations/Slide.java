package com.zenteto.commonlib.utils.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for panels.
 */
public class Slide {

    private static final long DURATION = 300;

    /**
     * Slides the view in from below its own position (a panel at the bottom of the screen).
     */
    public static void InDown(View view) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        animation.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(animation);
    }
}
