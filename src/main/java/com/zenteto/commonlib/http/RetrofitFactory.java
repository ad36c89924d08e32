/*
 * Builds Retrofit clients that use Gson and RxJava 2 over an OkHttp client with 30-second timeouts
 * and a chain of header, token and logging interceptors. getInstance() picks the test or
 * production base URL from the application's service type. Each of those two Retrofit objects is
 * built once through getInstance(String) and then cached in a static field. One logging
 * interceptor, made on first use by initInterceptor, is shared by every client built here.
 * getBaseUrl maps the service type to the same URL that getInstance() uses.
 */
package com.zenteto.commonlib.http;

import com.blankj.ALog;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.commonlib.http.interceptor.HeaderInterceptor;
import com.zenteto.commonlib.http.interceptor.HttpLogInterceptor;
import com.zenteto.commonlib.http.interceptor.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    /**
     * 生产地址
     */
    public static final String PRODUCTION_API = "https://app.backend.example/";
    /**
     * 测试地址
     */
    public static final String EXAMINE_API = "https://app1.backend.example/";
    /**
     * 接口超时时间 * 默认 30s * 根据实际需求进行调整
     */
    public static final int TIMEOUT = 30;
    private static HttpLogInterceptor httpLogInterceptor;
    private static HttpLoggingInterceptor httpLoggingInterceptor;
    private static Retrofit productionInstance;
    private static Retrofit examineInstance;
    /**
     * Runs before each client is built so the shared logger exists; the inner check keeps the
     * Logger from being created twice. Level BODY hands every line, bodies included, to
     * HttpLogInterceptor, which decides what is printed.
     */
    private static void initInterceptor(){
        if (httpLoggingInterceptor == null) {
            if (httpLogInterceptor == null) {
                httpLogInterceptor = new HttpLogInterceptor();
            }
            httpLoggingInterceptor = new HttpLoggingInterceptor(httpLogInterceptor);
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }
    }
    /**
     * 创建Retrofit实例,支持多个BaseUrl
     */
    public static Retrofit getInstance() {
        // Service type 1 selects the test host; every other value, 0 included, selects production,
        // matching getBaseUrl.
        if(CommonlibApplication.getServiceType()!=1){//生产
            return getProductionInstance();
        }else{//测试环境
            return getExamineInstance();
        }
    }

    /**
     * 创建Retrofit实例,支持多个BaseUrl
     */
    public static Retrofit getInstance(String baseUrl) {
        // Each call builds a new OkHttpClient. The header bean is read now (or, if not set yet, on
        // the first request after it is), so its values are fixed for this client's lifetime.
        initInterceptor();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(RetrofitFactory.TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RetrofitFactory.TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RetrofitFactory.TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(CommonlibApplication.getHttpHeadBean()))
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(httpLoggingInterceptor).build();
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(Hosts.host(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static Retrofit getExamineInstance() {
        // Built on the first call and kept for the life of the process. getInstance() switches
        // between this object and the production one, so both can exist at once.
        if (examineInstance == null) {
            examineInstance = getInstance(EXAMINE_API);
        }
        return examineInstance;
    }

    public static Retrofit getProductionInstance() {
        if (productionInstance == null) {
            productionInstance = getInstance(PRODUCTION_API);
        }
        return productionInstance;
    }

    public static String getBaseUrl(){
        ALog.v("------ServiceType = " + CommonlibApplication.getServiceType());
        switch (CommonlibApplication.getServiceType()){
            case 1:
                return EXAMINE_API;
            case 0:
                default:
                    return PRODUCTION_API;
        }
    }
}
