package com.zenteto.yunxin.api.interceptor;

import com.blankj.ALog;
import com.zenteto.yunxin.BuildConfig;

import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

/**
 * 重写 HttpLoggingInterceptor的 log()方法
 */

public class HttpLogInterceptor implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        // Only debug builds log: JSON object lines pretty-printed, other lines only when they
        // contain "http". Release builds log no bodies, so no tokens reach the device log.
        if (BuildConfig.DEBUG && isJson(message)) {
            ALog.json(message);
        } else {
            if (BuildConfig.DEBUG) {
                // network日志用
                if (message != null && message.contains("http")) {
                    ALog.v(String.format("非json 输出 %s", message));
                }
            }
        }
    }

    /**
     * Only a JSON object counts. Arrays, plain text and null all return false.
     */
    public static boolean isJson(String json) {
        try {
            new JSONObject(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
