/*
 * Holds library-wide static state: an application Context, an HTTP header bean and a service type.
 * Each sits in a volatile field, so a write on one thread is visible to reads on others.
 */
package com.zenteto.commonlib;

import android.content.Context;

import com.zenteto.commonlib.bean.HttpHeadBean;

public class CommonlibApplication {
    /**
     * Stays null until init is called, so getContext before init returns null.
     */
    private static volatile Context mContext;
    private static volatile HttpHeadBean mHttpHeadBean;
    /**
     * Defaults to 0 until setServiceType is called.
     */
    private static volatile int mServiceType;

    public static void init(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }

    public static void setHttpHeadBean(HttpHeadBean httpHeadBean) {
        mHttpHeadBean = httpHeadBean;
    }

    public static HttpHeadBean getHttpHeadBean() {
        return mHttpHeadBean;
    }

    public static void setServiceType(int serviceType) {
        mServiceType = serviceType;
    }

    public static int getServiceType() {
        return mServiceType;
    }

}
