/*
 * Every public method ends in one of two toastShowInCenter methods, which build a Toast from the
 * ProApplication context, center it and show it. Variants without a duration default to
 * Toast.LENGTH_SHORT, and PwdToast first calls ToolUtils.hideInput on the activity.
 */
package com.zenteto.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.zenteto.ProApplication;

public class ToastUtils {

    public static void PwdToast(Activity activity, String string) {
        ToolUtils.hideInput(activity);
        toastShowInCenter(string);
    }

    public static void toast(String text) {
        toastShowInCenter(text);
    }

    public static void toast(String text, int duration) {
        toastShowInCenter(text, duration);
    }

    public static void toast(int resId) {
        toastShowInCenter(resId);
    }
    public static void toastontext(int resId,int duration) {
        toastShowInCenter(resId,duration);
    }

    public static void toastShowInCenter(String text) {
        toastShowInCenter(text, Toast.LENGTH_SHORT);
    }

    public static void toastShowInCenter(String text, int duration) {
        // Null or empty text shows nothing; the resource-id variant has no such check.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The application context is used, so callers need no Context of their own.
        Toast toast = Toast.makeText(ProApplication.getContext(), text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(text);
        toast.setDuration(duration);
        toast.show();
    }

    public static void toastShowInCenter(int resId) {
        toastShowInCenter(resId, Toast.LENGTH_SHORT);
    }

    public static void toastShowInCenter(int resId, int duration) {
        Toast toast = Toast.makeText(ProApplication.getContext(), resId, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.show();
    }
}
