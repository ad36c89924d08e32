/*
 * Builds the Retrofit that the service interfaces use. It combines OkHttp with 30-second connect,
 * read and write timeouts, a header interceptor and a body-level logging interceptor, Gson
 * conversion and RxJava2 call adapters. The interceptors are created lazily and kept in static
 * fields. Each getInstance call still builds a new client and a new Retrofit.
 */
package com.zenteto.yunxin.api;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.zenteto.commonlib.http.Hosts;
import com.zenteto.yunxin.api.interceptor.HttpLogInterceptor;
import com.zenteto.yunxin.api.interceptor.YXHeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class YXRetrofitFactory {
    public static final int TIMEOUT = 30;

    private static HttpLoggingInterceptor httpLoggingInterceptor;
    private static HttpLogInterceptor httpLogInterceptor;
    private static YXHeaderInterceptor headerInterceptor;

    /**
     * The logger is wrapped only while httpLoggingInterceptor is still null, so later calls reuse
     * the same logger and logging interceptor.
     */
    private static void initInterceptor() {
        if (httpLoggingInterceptor == null) {
            if (httpLogInterceptor == null) {
                httpLogInterceptor = new HttpLogInterceptor();
            }
            httpLoggingInterceptor = new HttpLoggingInterceptor(httpLogInterceptor);
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }

        if (headerInterceptor == null) {
            headerInterceptor = new YXHeaderInterceptor();
        }
    }

    public static Retrofit getInstance() {
        initInterceptor();

        // The header interceptor is added before the logging one, and application interceptors run
        // in order, so the logged request already carries the headers it adds.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .addInterceptor(httpLoggingInterceptor);

        OkHttpClient okHttpClient = builder.build();

        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(Hosts.host("https://api.netease.im/nimserver/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }
}
