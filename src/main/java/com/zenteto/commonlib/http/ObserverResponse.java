/*
 * Base RxJava Observer that links a request's subscription to the activity that started it and
 * reduces the callbacks to two abstract hooks. onNext passes each item to success, onError logs
 * the throwable and passes it to error, and onComplete does nothing. Subclasses implement only
 * success and error.
 */
package com.zenteto.commonlib.http;

import android.app.Activity;

import com.blankj.ALog;
import com.zenteto.commonlib.base.UI;
import com.zenteto.commonlib.base.VMBaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ObserverResponse<T> implements Observer<T> {
    private Activity activity;

    public ObserverResponse(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // VMBaseActivity is tested first; a null activity or any other activity type leaves the
        // disposable unregistered.
        if (activity instanceof VMBaseActivity) {
            ((VMBaseActivity) activity).addDisposable(disposable);
        } else if (activity instanceof UI) {
            ((UI) activity).addDisposable(disposable);
        }
    }

    @Override
    public void onNext(T t) {
        success(t);
    }

    @Override
    public void onError(Throwable e) {
        ALog.e("-------- 出异常  " + e.toString());
        error(e);
    }

    @Override
    public void onComplete() {

    }

    public abstract void success(T t) ;

    public abstract void error(Throwable e);
}
