package com.zenteto.commonlib.http;

import com.zenteto.commonlib.bean.BlanceBean;
import com.zenteto.commonlib.bean.ChatFunctionConditionBean;
import com.zenteto.commonlib.bean.ExtDataBean;
import com.zenteto.commonlib.bean.FrendsIntimacyBean;
import com.zenteto.commonlib.bean.GiftBean;
import com.zenteto.commonlib.bean.ResultBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Description: 服务端接口
 */
public interface ServerApi {

    /**
     * 获取礼物列表
     */
    @POST("/gift/get_gift_list")
    Observable<ResultBean<List<GiftBean>>> getGiftList();


    /**
     * 获取财富余额
     * @param uid
     * @return
     */
    @POST("/user/get_wealth_balance/{uid}")
    Observable<ResultBean<BlanceBean>> getWealthBalance(@Path("uid") String uid);


    /**
     * 消息预发送
     * @return
     */
    @POST("/api/im/message_pre_sending")
    Observable<ResultBean<ExtDataBean>> messagePreSending (@Body RequestBody body);


    /**
     * 通话消息发送
     * @return
     */
    @POST("/api/im/message_call_sending")
    Observable<ResultBean<ExtDataBean>> messageCallSending (@Body RequestBody body);


    /**
     * 闪婚接受
     * @return
     */
    @POST("/speeddating/accpeted/{acceptAccount}/{inviteesAccount}/{type}")
    Observable<ResultBean> speedDatingAccpeted (@Path("acceptAccount") String acceptAccount,@Path("inviteesAccount") String inviteesAccount,@Path("type") String type);




    /**
     * 闪婚拒绝
     * @return
     */
    @POST("/speeddating/refuse/{acceptAccount}/{inviteesAccount}/{type}")
    Observable<ResultBean> speedDatingRefuse (@Body RequestBody body,@Path("acceptAccount") String acceptAccount,@Path("inviteesAccount") String inviteesAccount,@Path("type") String type);

    /**
     * 批量查询用户间亲密度
     * @return
     */
    @POST("/api/im/get_users_intimacy")
    Observable<ResultBean<FrendsIntimacyBean>> getUsersIntimacy (@Body RequestBody body);

    /**
     * 查询两个用户间的亲密度
     * @param fromAccount
     * @param toAccount
     * @return
     */
    @POST("/api/im/get_user_intimacy/{fromAccount}/{toAccount}")
    Observable<ResultBean<ChatFunctionConditionBean>> getUserIntimacy (@Path("fromAccount") String fromAccount,@Path("toAccount") String toAccount);
}
