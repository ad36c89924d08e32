package com.zenteto.commonlib.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.zenteto.commonlib.CommonlibApplication;

/**
 * Short toasts over the application context; empty texts are not shown.
 */
public class ToastUtils {

    public static void showShort(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(CommonlibApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
