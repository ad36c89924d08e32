package com.zenteto.commonlib.utils;

/**
 * Repeat-click filter: a click on the same view id within MIN_CLICK_DELAY_TIME of the previous
 * one counts as a double click.
 */
public class ClickUtil {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;
    private static int lastClickId = -1;

    public static synchronized boolean isFastDoubleClick(int id) {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean fast = id == lastClickId && now - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickId = id;
        lastClickTime = now;
        return fast;
    }
}
