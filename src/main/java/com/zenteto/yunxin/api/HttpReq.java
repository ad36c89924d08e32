package com.zenteto.yunxin.api;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Entry point for the IM server's REST calls. Results arrive on the Android main thread.
 */
public class HttpReq {
    private static volatile HttpReq mInstance;

    public static HttpReq getInstance() {
        if (mInstance == null) {
            synchronized (HttpReq.class) {
                if (mInstance == null)
                    mInstance = new HttpReq();
            }
        }
        return mInstance;
    }

    /**
     * 创建云信账号并获取token. The answer is the raw JSON map {code, info{accid, token}}.
     */
    public Observable<Object> getYXToken(String accid) {
        return YXRetrofitFactory.getInstance().create(YXServiceApi.class).getYunXinToken(accid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
