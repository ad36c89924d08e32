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

    public static void toast(String l) {
        toastShowInCenter(l);
    }

    public static void toast(String l, int isLengthLong) {
        toastShowInCenter(l, isLengthLong);
    }

    public static void toast(int resId) {
        toastShowInCenter(resId);
    }
    public static void toastontext(int resId,int isLengthLong) {
        toastShowInCenter(resId,isLengthLong);
    }

    public static void toastShowInCenter(String l) {
        toastShowInCenter(l, Toast.LENGTH_SHORT);
    }

    public static void toastShowInCenter(String l, int isLengthLong) {
        if (TextUtils.isEmpty(l)) {
            return;
        }
        Toast tN = Toast.makeText(ProApplication.getContext(), l, isLengthLong);
        tN.setGravity(Gravity.CENTER, 0, 0);
        tN.setText(l);
        tN.setDuration(isLengthLong);
        tN.show();
    }

    public static void toastShowInCenter(int resId) {
        toastShowInCenter(resId, Toast.LENGTH_SHORT);
    }

    public static void toastShowInCenter(int resId, int isLengthLong) {
        Toast tN = Toast.makeText(ProApplication.getContext(), resId, isLengthLong);
        tN.setGravity(Gravity.CENTER, 0, 0);
        tN.setDuration(isLengthLong);
        tN.show();
    }
}
