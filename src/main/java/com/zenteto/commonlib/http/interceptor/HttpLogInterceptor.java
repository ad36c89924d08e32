package com.zenteto.commonlib.http.interceptor;

import com.blankj.ALog;

import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

/**
 * Description：HttpLoggingInterceptor.Logger
 */
public class HttpLogInterceptor implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        // Only messages that parse as a JSON object are printed. Request lines, headers and JSON
        // arrays are dropped.
        if(isJson(message)){
            ALog.json(message);
        }
    }

    public static boolean isJson(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
