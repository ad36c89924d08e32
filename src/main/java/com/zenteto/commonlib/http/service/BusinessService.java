/*
 * Retrofit endpoint declarations for messaging, intimacy, gifts, balance, speed dating, profile
 * actions, recharge, version checks and orders. Every method is a POST. Its inputs go either as a
 * RequestBody built by the caller or as path segments filled from String parameters. Each method
 * returns an Observable of ResultBean, typed with a payload bean where data comes back. HttpReq
 * calls each method through a proxy from RetrofitFactory and adds its threading policy.
 */
package com.zenteto.commonlib.http.service;

import com.zenteto.commonlib.bean.BannerBean;
import com.zenteto.commonlib.bean.BlanceBean;
import com.zenteto.commonlib.bean.ChatFunctionConditionBean;
import com.zenteto.commonlib.bean.ExtDataBean;
import com.zenteto.commonlib.bean.FrendsIntimacyBean;
import com.zenteto.commonlib.bean.GiftBean;
import com.zenteto.commonlib.bean.PurchaseBean;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.bean.UserRechargeInfoBean;
import com.zenteto.commonlib.bean.VersionBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Every path here begins with a slash. Retrofit resolves such a path against the base URL's host
 * only, so any path prefix in the base URL is dropped. LoginService's paths without a leading
 * slash keep that prefix instead.
 */
public interface BusinessService {
    /**
     * 心悦通话发送
     */
    @POST("/api/im/message_call_sending")
    Observable<ResultBean<ExtDataBean>> messageCallSending(@Body RequestBody body);

    /**
     * 打招呼
     */
    @POST("/api/im/message_pre_sending")
    Observable<ResultBean<ExtDataBean>> messagePreSending(@Body RequestBody body);
    /**
     * 获取用户亲密度
     */
    @POST("/api/im/get_user_intimacy/{fromAccount}/{toAccount}")
    Observable<ResultBean<ChatFunctionConditionBean>> getUserIntimacy(@Path("fromAccount") String fromAccount , @Path("toAccount") String toAccount);

    /**
     * 获取礼物
     */
    @POST("/gift/get_gift_list")
    Observable<ResultBean<List<GiftBean>>> getGiftList();
    /**
     * 获取货币余额
     */
    @POST("/user/get_wealth_balance/{uid}")
    Observable<ResultBean<BlanceBean>> getWealthBalance(@Path("uid") String uid);
    /**
     * 获取用户亲密度
     */

    @POST("/api/im/get_users_intimacy")
    Observable<ResultBean<List<FrendsIntimacyBean>>> getUsersIntimacy(@Body RequestBody body);

    /**
     * 速配约会接受
     */
    @POST("/speeddating/accpeted/{acceptAccount}/{inviteesAccount}/{type}")
    Observable<ResultBean> speedDatingAccpeted(@Path("acceptAccount") String acceptAccount,@Path("inviteesAccount") String inviteesAccount,@Path("type") String type);

    @POST("/speeddating/refuse/{acceptAccount}/{inviteesAccount}/{type}")
    Observable<ResultBean> speedDatingRefuse(@Body RequestBody who,@Path("acceptAccount") String acceptAccount,@Path("inviteesAccount") String inviteesAccount,@Path("type") String type);
    /**
     * 获取banner
     */
    @POST("/user/get_banners/{uid}/{deviceType}")
    Observable<ResultBean<List<BannerBean>>> getBanners(@Path("uid") String uid,@Path("deviceType") String deviceType);
    /**
     * 关注、 取关
     */
    @POST("/user/homepage/follow")
    Observable<ResultBean> follow(@Body RequestBody body);
    /**
     * 投诉
     */
    @POST("/user/homepage/complainted")
    Observable<ResultBean> complainted(@Body RequestBody body);
    /**
     * 黑名单
     */
    @POST("/user/homepage/block")
    Observable<ResultBean> block(@Body RequestBody body);
    /**
     * 投诉理由
     */
    @POST("/user/homepage/get_reasons_for_complaint")
    Observable<ResultBean<List<String>>> getReasonsForComplaint(@Body RequestBody body);

    /**
     * 开启心悦vip状态
     */
    @POST("/api/im/start_cupid/{uid}")
    Observable<ResultBean> startCupid(@Path("uid") String uid);

    /**
     * 关闭心悦vip状态
     */
    @POST("/api/im/stop_cupid/{uid}")
    Observable<ResultBean> stopCupid(@Path("uid") String uid);

    /**
     * 充值
     */
    @POST("/funds/account_recharge")
    Observable<ResultBean<UserRechargeInfoBean>> accountRecharge(@Body RequestBody body);
    /**
     * 获取版本信息
     */
    @POST("/app/version/{channel}")
    Observable<ResultBean<VersionBean>> version(@Path("channel") String channel);

    /**
     * 提交订单
     */

    @POST("/pay/order")
    Observable<ResultBean<PurchaseBean>> submitOrder(@Body RequestBody body);
}
