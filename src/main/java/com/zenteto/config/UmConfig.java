/*
 * Looks up the running package's ApplicationInfo with its meta-data bundle and returns the channel
 * entry as text. It falls back to the default constant when the bundle or the entry is absent, or
 * when the lookup throws.
 */
package com.zenteto.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The install's distribution channel, from the manifest meta-data "UMENG_CHANNEL"; "official" when
 * the build names none.
 */
public class UmConfig {

    private static final String DEFAULT_CHANNEL = "official";

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Bundle.get returns an Object because a manifest value can be read as a number or
                // a string, and toString gives text in either case.
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is only logged. Control then falls through to the default below
            // instead of passing the exception to the caller.
            e.printStackTrace();
        }
        return DEFAULT_CHANNEL;
    }
}
