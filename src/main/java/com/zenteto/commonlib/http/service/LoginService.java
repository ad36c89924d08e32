/*
 * Retrofit endpoint declarations for device setup, registration, login, password recovery, profile
 * completion and logout. Each method is a POST. Most take a caller-built RequestBody, while
 * uploadAvatarFail and logout put a single string into the URL path instead. Calls that return
 * user data are typed ResultBean<UserBean> or ResultBean<RegistCodeBean>; the rest return an
 * untyped ResultBean.
 */
package com.zenteto.commonlib.http.service;

import com.zenteto.commonlib.bean.RegistCodeBean;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.bean.UserBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Paths written without a leading slash are resolved relative to the full base URL, so they keep
 * any path prefix it carries. Retrofit requires that base URL to end with a slash.
 */
public interface LoginService {

    /**
     * 设备初始化
     */
    @POST("user/init_device")
    Observable<ResultBean> initDevice(@Body RequestBody body);

    /**
     * 验证是否已经注册
     */
    @POST("login_register/verification_phone")
    Observable<ResultBean> verificationPhone(@Body RequestBody phone);

    /**
     * app登录
     */
    @POST("login_register/phone_login")
    Observable<ResultBean<UserBean>> phoneLogin(@Body RequestBody info);

    /**
     * 发送注册验证码
     */
    @POST("login_register/send_register_sms")
    Observable<ResultBean> sendRegisterSms(@Body RequestBody phoneStr);

    /**
     * 验证注册
     */
    @POST("login_register/validate_register_captcha")
    Observable<ResultBean<RegistCodeBean>> validateRegisterCaptcha(@Body RequestBody captcha);

    /**
     * 发送验证码修改密码
     */
    @POST("login_register/send_retrieve_password_sms")
    Observable<ResultBean> sendRetrievePasswordSms(@Body RequestBody phoneStr);

    /**
     * 验证修改密码
     */
    @POST("login_register/validate_retrieve_password_captcha")
    Observable<ResultBean> validateRetrievePasswordCaptcha(@Body RequestBody captcha);

    /**
     * 忘记密码
     */
    @POST("login_register/retrieve_password")
    Observable<ResultBean<UserBean>> retrievePassword(@Body RequestBody captcha);

    /**
     * 完善信息
     */
    @POST("login_register/improve_information")
    Observable<ResultBean<UserBean>> improveInformation(@Body RequestBody info);

    /**
     * 获取第三方信息
     */
    @POST("user/get_third_userinfo")
    Observable<ResultBean> getThirdUserInfo(@Body RequestBody info);

    /**
     * 上传头像失败
     */
    @POST("login_register/upload_avatar_fail/{img}")
    Observable<ResultBean> uploadAvatarFail(@Path("img") String img);

    /**
     * 退出登录
     */
    @POST(" /mine/logout/{uid}")
    Observable<ResultBean> logout(@Path("uid") String uid);
}
