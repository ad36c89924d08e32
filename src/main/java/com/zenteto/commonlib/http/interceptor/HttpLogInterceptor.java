package com.zenteto.commonlib.http.interceptor;

import com.blankj.ALog;
import com.zenteto.commonlib.BuildConfig;

import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

/**
 * Description：HttpLoggingInterceptor.Logger
 */
public class HttpLogInterceptor implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        // Only messages that parse as a JSON object are printed, and only in debug builds, so no
        // token reaches a release build's log. Request lines, headers and JSON arrays are dropped.
        if(BuildConfig.DEBUG && isJson(message)){
            ALog.json(message);
        }
    }

    public static boolean isJson(String str) {
        try {
            new JSONObject(str);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
