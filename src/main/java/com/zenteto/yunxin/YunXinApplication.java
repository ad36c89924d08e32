/*
 * Holds a process-wide Context that init stores and getContext returns; it stays null until init
 * runs.
 */
package com.zenteto.yunxin;

import android.content.Context;

public class YunXinApplication {
    private static volatile Context mContext;

    public static void init(Context context) {
        mContext = context;
    }


    public static Context getContext() {
        return mContext;
    }
}
