/*
 * Gathers device and app facts for the server: a device id that stays the same once stored, the
 * version name and code, the OS release, the model, and SIM and operator details. Every telephony
 * read returns "" instead of throwing. It also holds the runtime permission checks, which grant
 * only when every listed permission is granted, and the jump to the app's system settings page.
 */
package com.zenteto.commonlib.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.zenteto.commonlib.cache.SPUtils;

import java.util.UUID;

/**
 * Device and app facts sent to the server (device id, version, model, SIM) and the runtime
 * permission checks.
 */
public class SystemUtills {

    /**
     * SPUtils key under which the first device id is kept.
     */
    private static final String KEY_DEVICE_UUID = "deviceUUID";

    /**
     * Same permissions PermissionHelper requests, so a full grant there makes checkBasePermission
     * true.
     */
    private static final String[] BASE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * A stable id of this install: derived from ANDROID_ID, or made once and kept.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceUUID(Context context) {
        // A stored id wins, so every later call returns the first id made.
        String stored = (String) SPUtils.get(KEY_DEVICE_UUID, "");
        if (!TextUtils.isEmpty(stored)) {
            return stored;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // nameUUIDFromBytes builds a name-based UUID, so the same ANDROID_ID always yields the
        // same id. Without an ANDROID_ID a random UUID is made, and storing it keeps it stable.
        String uuid = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString()
                : UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
        SPUtils.put(KEY_DEVICE_UUID, uuid);
        return uuid;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Falls back to "" when the package lookup fails.
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Falls back to 0 when the package lookup fails.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for the basic package info only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 系统版本号
     */
    public static String getPhoneVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * "" when the system does not hand it out (no permission, or Android 10+).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            // Any exception, such as a missing permission, ends in the catch and gives "".
            String imei = telephony(context).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimSerialNumber(Context context) {
        try {
            String serial = telephony(context).getSimSerialNumber();
            // A null serial is turned into "", like the other telephony reads.
            return serial == null ? "" : serial;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getNetworkOperatorName(Context context) {
        try {
            String name = telephony(context).getNetworkOperatorName();
            // A null operator name is turned into "".
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager telephony(Context context) {
        // Every telephony read goes through this cast of the system service.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Storage, phone state and location all granted.
     */
    public static boolean checkBasePermission(Context context) {
        return granted(context, BASE_PERMISSIONS);
    }

    public static boolean checkAudioPermission(Context context) {
        return granted(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean checkVideoPermission(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    /**
     * Stops at the first permission that is not granted; an empty list gives true.
     */
    private static boolean granted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the system page of this app, where the user can grant permissions.
     */
    public static void gotoSettingPermiss(Activity activity) {
        // The app's details page, addressed by a package URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
