/*
 * Keeps one HttpService per server address in two static fields, each built lazily by
 * getHttpService on the first call that needs it. The service type is read on every call, so after
 * a type change the other cached service is returned rather than rebuilt. create assembles the
 * OkHttp client and the Retrofit instance for a given base address.
 */
package com.zenteto.http;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.commonlib.http.Hosts;
import com.zenteto.commonlib.http.RetrofitFactory;
import com.zenteto.commonlib.http.interceptor.HttpLogInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the older HttpService on the UrlHelper base, with the same Gson converter, RxJava2 call
 * adapter, timeouts and logging as commonlib's RetrofitFactory. Service type 1 selects the review
 * address, as RetrofitFactory does; each service is built once and reused.
 */
public class Http {
    private static HttpService onLineService;
    private static HttpService checkService;

    /**
     * Synchronized so two first callers cannot both see null and build two services; type 1
     * returns checkService, any other value onLineService.
     */
    public static synchronized HttpService getHttpService() {
        if (CommonlibApplication.getServiceType() == 1) {
            if (checkService == null) {
                checkService = create(UrlHelper.CHECK_TEST_URL);
            }
            return checkService;
        }
        if (onLineService == null) {
            onLineService = create(UrlHelper.ON_LINE_URL);
        }
        return onLineService;
    }

    private static HttpService create(String baseUrl) {
        // BODY logs the lines, headers and full bodies of every request and response through
        // HttpLogInterceptor.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogInterceptor());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(RetrofitFactory.TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RetrofitFactory.TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RetrofitFactory.TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(Hosts.host(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpService.class);
    }
}
