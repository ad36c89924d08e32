/*
 * Converts dp to pixels and reads the screen size from the application's display metrics. It also
 * rescales the application's and an activity's density so that the screen width in pixels equals
 * designWidth dp. The first setDensity call records the system density and font-scaled density and
 * watches for font changes. These recorded values keep the user's font scale in every later
 * calculation.
 */
package com.zenteto.commonlib.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.zenteto.commonlib.CommonlibApplication;

/**
 * dp/px conversion, screen size, and the screen adaptation that makes the screen width equal a
 * design width in dp (375 in portrait, 812 in landscape).
 */
public class DensityUtil {

    /**
     * System density values from before any rescaling; 0 means setDensity has not run yet.
     */
    private static float sNoncompatDensity;
    private static float sNoncompatScaledDensity;

    public static int dip2px(float dpValue) {
        float scale = CommonlibApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which is 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth() {
        return CommonlibApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return CommonlibApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Sets the density of the application and of the activity so that the screen is designWidth dp
     * wide. Font scaling chosen by the user is kept.
     */
    public static void setDensity(@NonNull final Application application, @NonNull Activity activity, int designWidth) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // The originals can only be read before the first rescale overwrites them, and the
        // callback is registered only once.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(@NonNull Configuration newConfig) {
                    if (newConfig.fontScale > 0) {
                        // Keeps the recorded font-scaled density current, so the next setDensity
                        // call applies the user's new font size.
                        sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        // Example: 1080 px wide with designWidth 375 gives density 2.88. A font ratio of 1.15
        // gives scaled density 3.312, and densityDpi is (int) 460.8 = 460.
        final float targetDensity = (float) appDisplayMetrics.widthPixels / designWidth;
        final float targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        final int targetDensityDpi = (int) (160 * targetDensity);

        // Both the application's and the activity's metrics are set, because resources are read
        // through either.
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
