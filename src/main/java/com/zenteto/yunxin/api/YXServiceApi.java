/*
 * Declares the Retrofit call that posts an account id as the accid query parameter and returns the
 * raw parsed response as an Observable of Object.
 */
package com.zenteto.yunxin.api;

import io.reactivex.Observable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface YXServiceApi {


    /**
     * 创建云信用户Token
     * @param accid 云信账号id
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("user/create.action")
    Observable<Object> getYunXinToken(@Query("accid") String accid);
}
