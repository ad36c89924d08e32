package com.zenteto.commonlib.permiss;

import android.Manifest;

import com.blankj.ALog;
import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.commonlib.utils.SystemUtills;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * The base permissions the app needs (storage, phone state, location): checks them and asks for
 * them through the RxPermissions of the screen created last (VMBaseActivity sets it).
 */
public class PermissionHelper {

    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private static final PermissionHelper instance = new PermissionHelper();

    private RxPermissions rxPermissions;

    public static PermissionHelper getInstance() {
        return instance;
    }

    public void setRxPermissions(RxPermissions rxPermissions) {
        this.rxPermissions = rxPermissions;
    }

    /**
     * Answers true when every base permission is granted now; asks nothing.
     */
    public void checkBasePermission(Consumer<Boolean> callBack) {
        answer(callBack, SystemUtills.checkBasePermission(CommonlibApplication.getContext()));
    }

    /**
     * Asks for the base permissions; the callback, if any, hears whether all were granted.
     */
    public void openBasePermission(Consumer<Boolean> callBack) {
        if (rxPermissions == null) {
            return;
        }
        rxPermissions.request(BASIC_PERMISSIONS).subscribe(granted -> answer(callBack, granted));
    }

    private void answer(Consumer<Boolean> callBack, boolean granted) {
        if (callBack == null) {
            return;
        }
        try {
            callBack.accept(granted);
        } catch (Exception e) {
            ALog.v("------权限回调异常 " + e);
        }
    }
}
