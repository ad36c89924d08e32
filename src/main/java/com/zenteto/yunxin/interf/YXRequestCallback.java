/*
 * Supplies default bodies for the three NIM RequestCallback methods so implementers override only
 * what they need, while every unhandled outcome is logged through ALog.
 */
package com.zenteto.yunxin.interf;

import com.blankj.ALog;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * 描述:默认实现了三个方法的简介封装
 */
public interface YXRequestCallback<T> extends RequestCallback<T> {

    /**
     * Success is logged only at verbose level, while failures and exceptions use error level; %s
     * prints a null result as "null".
     */
    default void onSuccess(T result) {
        ALog.v(String.format("云信Request成功 %s", result));
    }

    default void onFailed(int code) {
        ALog.e(String.format("云信Request失败 code = %s", code));
    }

    default void onException(Throwable exception) {
        ALog.e(String.format("云信Request异常 exception = %s", exception));
    }

}
