/*
 * Base RxJava observer for network calls that subclasses extend, since onNext does nothing here.
 * onSubscribe keeps the Disposable in the protected field for subclasses and only logs whether the
 * network is reachable, without cancelling anything. onError sorts failures by exception type;
 * only connection and timeout failures reach the optional callback.
 */
package com.zenteto.http;

import android.content.Context;

import com.blankj.ALog;
import com.zenteto.utils.L;
import com.zenteto.utils.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public class CommonObserver<T> implements Observer<T> {

    private final String TAG = "CommonObserver";
    protected Disposable disposable;
    private Context context;
    private ErrorCallBack errorCallBack;

    public CommonObserver(Context context) {
        this.context = context;
    }

    public CommonObserver(Context context, ErrorCallBack errorCallBack) {
        this.context = context;
        this.errorCallBack = errorCallBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (!NetworkUtil.isNetworkAvailable(context)) {
            L.e(TAG, "网络不可用");
        } else {
            L.e(TAG, "网络可用");
        }
    }

    @Override
    public void onNext(T value) {
    }

    /**
     * ConnectException and SocketTimeoutException both call overTime(), but only when the
     * two-argument constructor supplied a callback. Unknown-host and SSL failures are just logged,
     * and any other Throwable is dropped without a log.
     */
    @Override
    public void onError(Throwable e) {
        //连接失败或超时
        if (e instanceof ConnectException) {
            if (errorCallBack != null) {
                errorCallBack.overTime();
            }
        } else if (e instanceof SocketTimeoutException) {
            if (errorCallBack != null) {
                errorCallBack.overTime();
            }
        } else if (e instanceof UnknownHostException) {
            ALog.v("------未知名称或服务");
        } else if (e instanceof SSLHandshakeException) {
            ALog.v("------证书错误");
        }
    }

    @Override
    public void onComplete() {
        L.e(TAG, "成功了");
    }

    public interface ErrorCallBack {
        void overTime();
    }
}
