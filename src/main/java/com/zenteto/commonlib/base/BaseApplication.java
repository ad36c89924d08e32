package com.zenteto.commonlib.base;

import android.app.Application;
import android.content.Context;

import com.zenteto.commonlib.CommonlibApplication;

/**
 * The Application base of the commonlib side; its context is the one given to
 * CommonlibApplication.init.
 */
public class BaseApplication extends Application {

    public static Context getContext() {
        return CommonlibApplication.getContext();
    }
}
