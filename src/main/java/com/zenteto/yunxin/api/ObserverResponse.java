/*
 * Adapts an RxJava Observer to two abstract callbacks: each emitted item goes to success, an error
 * is logged and then passed to error, and completion does nothing.
 */
package com.zenteto.yunxin.api;

import com.blankj.ALog;
import com.zenteto.commonlib.base.VMBaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * <pre>
 *     desc   : 重写几个Observer 的函数， 成功回调  失败回调
 * </pre>
 */
public abstract class ObserverResponse<T> implements Observer<T> {
    private VMBaseActivity mVMBaseActivity;

    public ObserverResponse(VMBaseActivity context) {
        mVMBaseActivity = context;
    }

    public abstract void error(Throwable e);

    public abstract void success(T t);

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is registered with the activity through addDisposable; with a null
        // activity nothing keeps track of it.
        if (mVMBaseActivity != null) {
            mVMBaseActivity.addDisposable(d);
        }
    }

    @Override
    public void onNext(T t) {
        success(t);
    }

    @Override
    public void onError(Throwable e) {
        // 错误提示
        ALog.e("-------- 出异常  " + e.toString());
        error(e);
    }

    @Override
    public void onComplete() {

    }
}
