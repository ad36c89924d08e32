/*
 * Declares the app's server API as a Retrofit interface: each method maps to one POST endpoint and
 * returns an RxJava Observable that yields the response parsed into the named bean type. Most
 * methods take a RequestBody built by the caller; the two version-check methods instead send the
 * form fields channel and versionCode. Path placeholders such as {uid} or {acceptAccount} are
 * filled from the matching @Path argument, so userLogout(body, 42) posts to
 * /mine/user_cancellation/42. Several methods share /user/sign_up with different result types, so
 * only the request body tells the server which step is meant.
 */
package com.zenteto.http;

import com.zenteto.bean.ReportBean;
import com.zenteto.bean.RpFriendsBean;
import com.zenteto.bean.RpIntegraRecordBean;
import com.zenteto.bean.SystemVersionBean;
import com.zenteto.bean.UserPhotoBean;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.bean.rp.RpAcountDetailBean;
import com.zenteto.bean.rp.RpCheckForgetPwdPhoneCodeBean;
import com.zenteto.bean.rp.RpCompleInfoBean;
import com.zenteto.bean.rp.RpCompleSexBean;
import com.zenteto.bean.rp.RpCompleteHeadBean;
import com.zenteto.bean.rp.RpDefenderBean;
import com.zenteto.bean.rp.RpFirstInstallBean;
import com.zenteto.bean.rp.RpGuardianCondition;
import com.zenteto.bean.rp.RpImAccount;
import com.zenteto.bean.rp.RpMineGuardBean;
import com.zenteto.bean.rp.RpPersonnalFragmentBean;
import com.zenteto.bean.rp.RpPhoneLoginBean;
import com.zenteto.bean.rp.RpRechargeBean;
import com.zenteto.bean.rp.RpRecommendBean;
import com.zenteto.bean.rp.RpThirdUserinfo;
import com.zenteto.bean.rp.RpTodayEvent;
import com.zenteto.bean.rp.RpUserChargeBean;
import com.zenteto.bean.rp.RpUserHomeBean;
import com.zenteto.bean.rp.RpUserProfile;
import com.zenteto.bean.rp.RpVerfyCode;
import com.zenteto.bean.rp.RpVerifyCenterBean;
import com.zenteto.bean.rp.RpVerifyPicTokenBean;
import com.zenteto.bean.rp.RpWithdrawOrderBean;
import com.zenteto.commonlib.bean.ExtDataBean;
import com.zenteto.commonlib.bean.PurchaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface HttpService {


    @FormUrlEncoded
    @POST("index.php?m=system_version")
    Observable<SystemVersionBean> systemVersion(@Field("channel") String channel, @Field("versionCode") String versionCode);


    /**
     * 检查服务是否切换
     *
     * @param channel   渠道片段
     * @param clientVer 版本片段
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=system_version")
    Observable<SystemVersionBean> checkServiceSwitch(@Field("channel") String channel, @Field("versionCode") String clientVer);

    /**
     * 第一次安装的信息
     *
     * @param body 字段信息
     * @return
     */
    @POST("/user/init_device")
    Observable<RpFirstInstallBean> getFirstInstallInfo(@Body RequestBody body);

    /**
     * 手机号是否注册过
     *
     * @param body 参数
     * @return
     */
    @POST("/user/sign_up")
    Observable<RpVerfyCode> getPhoneCode(@Body RequestBody body);

    /**
     * 效验验证码是否（正确）可用，然后注册
     *
     * @param body 参数
     * @return
     */
    @POST("/user/sign_up")
    Observable<ResultObject> checkPhoneCode(@Body RequestBody body);

    /**
     * 推荐用户列表
     *
     * @return
     */
    @POST("/user/get_recommend_list/{userId}")
    Observable<RpRecommendBean> recommendList(@Body RequestBody body, @Path("userId") int userId);

    /**
     * 设置用户密码
     *
     * @return
     */
    @POST("/user/set_user_password")
    Observable<ResultObject> setUserPwd(@Body RequestBody body);

    /**
     * 隐私政策服务协议
     *
     * @param body
     * @return
     */
    @POST("/user/sign_up")
    Observable<ResultObject> isAgreeLicense(@Body RequestBody body);

    /**
     * 上报用户选择性别
     *
     * @param body 参数
     * @return
     */
    @POST("/user/sign_up")
    Observable<RpCompleSexBean> registSex(@Body RequestBody body);

    /**
     * 上报用户基本信息
     *
     * @param body
     * @return
     */
    @POST("/user/sign_up")
    Observable<RpCompleInfoBean> registInfo(@Body RequestBody body);

    /**
     * 完善资料头像保留
     *
     * @param body 参数
     * @return
     */
    @POST("/user/sign_up")
    Observable<ResultObject> registToStay(@Body RequestBody body);

    /**
     * 完善资料，上报头像
     *
     * @param body
     * @return
     */
    @POST("/user/sign_up")
    Observable<RpCompleteHeadBean> registHead(@Body RequestBody body);

    /**
     * 手机（密码）登录流程
     *
     * @param body 参数
     * @return 结果
     */
    @POST("/user/sign_in")
    Observable<RpPhoneLoginBean> phoneLogin(@Body RequestBody body);

    /**
     * 更换绑定手机号时，原手机号是否绑定
     *
     * @param body 参数
     * @return 结果
     */
    @POST("/user/update_bind_untie_send_sms")
    Observable<ResultObject> udateBindPhoneSendSms(@Body RequestBody body);

    /**
     * 绑定手机号（更换绑定手机号，原手机号的验证码(其他验证码接口也是这个接口，需要传不同的参数)）
     *
     * @param body 参数
     * @return 结果
     */
    @POST("/user/bind_phone/verify_captcha")
    Observable<ResultObject> bindPhone(@Body RequestBody body);

    /**
     * 已绑定过手机号的才能使用的功能，验证验证码是否正确（设置个人资料界面）
     *
     * @param body 参数
     * @return
     */
    @POST("/user/update_bind_phone/verify_captcha")
    Observable<ResultObject> bindPhoneVerifyCaptcha(@Body RequestBody body);

    /**
     * 已绑定过手机号的才能使用的功能，获取验证码（设置个人资料界面）
     *
     * @param body 获取验证码接口的参数
     * @return
     */
    @POST("/user/bind_phone/get_captcha")
    Observable<ResultObject> bindPhoneGetCode(@Body RequestBody body);

    /**
     * 忘记密码获取手机验证码
     *
     * @param body
     * @return
     */
    @POST("/user/reset/get_captcha")
    Observable<ResultObject> getForgetPwdPhoneCode(@Body RequestBody body);


    /**
     * 忘记密码校验手机验证码
     *
     * @param body
     * @return
     */
    @POST("/user/reset/verify_captcha")
    Observable<RpCheckForgetPwdPhoneCodeBean> checkForgetPwdPhoneCode(@Body RequestBody body);

    /**
     * 忘记密码提交请求
     *
     * @param body
     * @return
     */
    @POST("/user/reset/confirm")
    Observable<ResultObject> submitForgetPwd(@Body RequestBody body);

    /**
     * 今日活动数据
     *
     * @param body 参数
     * @return 后台数据 数据实体
     */
    @POST("/user/get_activity_info/{userId}")
    Observable<RpTodayEvent> todaysEvent(@Body RequestBody body, @Path("userId") int userId);


    /**
     * 获取第三方用户信息
     *
     * @param body
     * @return
     */
    @POST("/user/get_third_userinfo")
    Observable<RpThirdUserinfo> getThirdUserinfo(@Body RequestBody body);

    /**
     * 绑定第三方账号
     *
     * @param body
     * @return
     */
    @POST("/user/bind_third_info")
    Observable<ResultObject> bindThird(@Body RequestBody body);

    /**
     * 解除绑定第三方账号
     *
     * @param body
     * @return
     */
    @POST("/user/unbind_third_info")
    Observable<ResultObject> unbindThird(@Body RequestBody body);

    /**
     * 绑定用户支付账号
     *
     * @param body
     * @return
     */
    @POST("/mine/bind_user_pay")
    Observable<ResultObject> bindUserPay(@Body RequestBody body);

    /**
     * 用户profile
     *
     * @return 后台数据 数据实体
     */
    @POST("/mine/get_user_profile/{userId}")
    Observable<RpUserProfile> userProfile(@Body RequestBody body, @Path("userId") int userId);

    /**
     * 编辑用户资料
     *
     * @return 后台数据 数据实体
     */
    @POST("/mine/edit_user_profile")
    Observable<ResultObject> editUserProfile(@Body RequestBody body);

    /**
     * 取消守护
     *
     * @return 后台数据 数据实体
     */
    @POST("/mine/user_unguard")
    Observable<ResultObject> userUnguard(@Body RequestBody body);


    /**
     * 设置充电费
     *
     * @return 后台数据 数据实体
     */
    @POST("/funds/user_toll_setting")
    Observable<ResultObject> setUserCharge(@Body RequestBody body);


    /**
     * 获取守护页面我的数据
     *
     * @param body
     * @return
     */
    @POST("/mine/get_user_guardian")
    Observable<RpMineGuardBean> queryGuardInfomation(@Body RequestBody body);

    /**
     * 用户注销
     *
     * @return 后台数据 数据实体
     */
    @POST("/mine/user_cancellation/{uid}")
    Observable<ResultObject> userLogout(@Body RequestBody body, @Path("uid") int uid);

    /**
     * 用户好友
     *
     * @return 后台数据 数据实体
     */
    @POST("/mine/get_user_friend_list/{uid}")
    Observable<RpFriendsBean> userFriends(@Body RequestBody body, @Path("uid") int uid);

    /**
     * 用户粉丝
     *
     * @return 后台数据 数据实体
     */
    @POST("/mine/get_user_fans_list/{uid}")
    Observable<RpFriendsBean> userFans(@Body RequestBody body, @Path("uid") int uid);

    /**
     * 用户亲密
     *
     * @return 后台数据 数据实体
     */
    @POST("/mine/get_user_intimacy_list/{uid}")
    Observable<RpFriendsBean> userIntimate(@Body RequestBody body, @Path("uid") int uid);

    /**
     * 用户关注
     *
     * @return 后台数据 数据实体
     */
    @POST("/mine/get_user_follow_list/{uid}")
    Observable<RpFriendsBean> userFollow(@Body RequestBody body, @Path("uid") int uid);

    /**
     * 认证中心
     *
     * @return 后台数据 数据实体
     */
    @POST("/mine/get_account_and_security/{userId}")
    Observable<RpVerifyCenterBean> verifyCenterDate(@Body RequestBody body, @Path("userId") int userId);

    /**
     * 获取im 账户
     *
     * @return 后台数据 数据实体
     */
    @POST("/mine/get_user_yx_id/{uid}")
    Observable<RpImAccount> getImAccount(@Body RequestBody body, @Path("uid") int uid);

    /**
     * 个人主页资料
     *
     * @return 后台数据 数据实体
     */
    @POST("/mine/get_user_homepage/{userId}")
    Observable<RpPersonnalFragmentBean> getPersonnalFragmentDate(@Body RequestBody body, @Path("userId") int userId);

    /**
     * 发起配对
     *
     * @return 后台数据 数据实体
     */
    @POST("/speeddating/online/{uid}")
    Observable<ResultObject<ExtDataBean>> onlineMatch(@Body RequestBody body, @Path("uid") int account);

    /**
     * 取消配对
     *
     * @return 后台数据 数据实体
     */
    @POST("/speeddating/cancel/{uid}/{type}")
    Observable<ResultObject> cancelMatch(@Body RequestBody body, @Path("uid") int account, @Path("type") int type);

    /**
     * 宿命配对
     *
     * @return 后台数据 数据实体
     */
    @POST("/speeddating/fate/{uid}/{type}")
    Observable<ResultObject> fateMatch(@Body RequestBody body, @Path("uid") int account, @Path("type") int type);


    /**
     * 用户积分收入记录
     *
     * @return 后台数据 数据实体
     */
    @POST("/funds/user_score_income_detail")
    Observable<RpIntegraRecordBean> incomeRecord(@Body RequestBody body);

    /**
     * 用户提交提现订单
     *
     * @return 后台数据 数据实体
     */
    @POST("/funds/user_submit_withdraw_order")
    Observable<ResultObject> submitWithdrawOrder(@Body RequestBody body);

    /**
     * 用户获取账户余额
     *
     * @return 后台数据 数据实体
     */
    @POST("/funds/user_withdraw_order")
    Observable<RpWithdrawOrderBean> userWithdrawOrder(@Body RequestBody body);


    /**
     * 用户充电费
     *
     * @return 后台数据 数据实体
     */
    @POST("/funds/user_toll_info/{uid}")
    Observable<RpUserChargeBean> userChargeInfo(@Body RequestBody body, @Path("uid") int uid);

    /**
     * 账户充值
     *
     * @return 后台数据 数据实体
     */
    @POST("/funds/account_recharge")
    Observable<RpRechargeBean> accountRecharge(@Body RequestBody body);

    /**
     * 用户冲入记录
     *
     * @return 后台数据 数据实体
     */
    @POST("/funds/user_gold_in_and_out_detail/{uid}")
    Observable<RpAcountDetailBean> acountDetails(@Body RequestBody body, @Path("uid") int account);

    /**
     * 接受配对
     *
     * @return 后台数据 数据实体
     */
    @POST("/speeddating/accpeted/{acceptAccount}/{inviteesAccount}/{type}")
    Observable<ResultObject> agreePairing(@Body RequestBody body, @Path("acceptAccount") String acceptAccount, @Path("inviteesAccount") String inviteesAccount, @Path("type") int type);

    /**
     * 拒绝配对
     *
     * @return 后台数据 数据实体
     */
    @POST("/speeddating/refuse/{acceptAccount}/{inviteesAccount}/{type}")
    Observable<ResultObject> delinePairing(@Body RequestBody body, @Path("acceptAccount") String acceptAccount, @Path("inviteesAccount") String inviteesAccount, @Path("type") int type);

    /**
     * 提交订单
     *
     * @return 后台数据 数据实体
     */
    @POST("/pay/order")
    Observable<ResultObject<PurchaseBean>> submitOrder(@Body RequestBody body);


    //im start
    @POST("/api/im/message_pre_sending")
    Observable<ResultObject<ExtDataBean>> httpChat(@Body RequestBody body);

    //verified start

    /**
     * 提交信息
     *
     * @param body 参数
     * @return 数据实体
     */
    @POST("/certification/authentication")
    Observable<ResultObject> httpVerified(@Body RequestBody body);

    /**
     * 提交认证照
     *
     * @return
     */
    @POST("/certification/authentication_upload/{uid}/{type}")
    Observable<RpVerifyPicTokenBean> verify_pic_token(@Body RequestBody body, @Path("uid") int userId, @Path("type") int certType);

// user homepage

    /**
     * 获取用户主页
     *
     * @return
     */
    @POST("/user/homepage/get_info")
    Observable<RpUserHomeBean> userHomeInfo(@Body RequestBody body);

    /**
     * 关注用户
     *
     * @return
     */
    @POST("/user/homepage/follow")
    Observable<ResultObject> attentionUser(@Body RequestBody body);

    /**
     * 上传图片墙
     *
     * @return
     */
    @POST("/user/homepage/album_add_image")
    Observable<ResultObject> addPic(@Body RequestBody body);

    /**
     * 更新图片墙
     *
     * @return
     */
    @POST("/user/homepage/album_update_image_position")
    Observable<ResultObject> updateLocation(@Body RequestBody body);

    /**
     * 删除图片墙
     *
     * @return
     */
    @POST("/user/homepage/album_del_image")
    Observable<ResultObject> deleteImage(@Body RequestBody body);

    /**
     * 举报原因列表查询
     *
     * @return
     */
    @POST("/user/homepage/get_reasons_for_complaint")
    Observable<ReportBean> reportList(@Body RequestBody body);

    /**
     * 举报用户
     *
     * @return
     */
    @POST("/user/homepage/complainted")
    Observable<ResultObject> reportUser(@Body RequestBody body);

    /**
     * 屏蔽用户
     *
     * @return
     */
    @POST("/user/homepage/block")
    Observable<ResultObject> blockUser(@Body RequestBody body);

    /**
     * 获取用户相册
     *
     * @return
     */
    @POST("/user/homepage/get_album_info")
    Observable<UserPhotoBean> getUserPhotos(@Body RequestBody body);

    /**
     * 点赞取消点赞
     *
     * @return
     */
    @POST("/user/homepage/image_liked")
    Observable<ResultObject> imgAddLike(@Body RequestBody body);

    /**
     * 守护:获取守护列表
     *
     * @return
     */
    @POST("/user/homepage/get_guard_list")
    Observable<RpDefenderBean> getDefenders(@Body RequestBody body);

    /**
     * 守护:获取守护条件
     *
     * @return
     */
    @POST("/user/homepage/get_conditions_for_guardian")
    Observable<RpGuardianCondition> guardianCondition(@Body RequestBody body);

}
