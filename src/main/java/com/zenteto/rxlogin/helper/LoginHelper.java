/*
 * Finishes a sign-in on the device and signs the user out again. loginSuccess is the shared end
 * point for the password, third-party and registration flows: it stores the login type and user,
 * stores phone credentials only when both are given, then logs into the IM service and opens the
 * main screen from the IM callback. logOut asks the server to end the session and clears local
 * state only when the reply has status 200.
 */
package com.zenteto.rxlogin.helper;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.ALog;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.constant.Status;
import com.zenteto.commonlib.http.HttpReq;
import com.zenteto.commonlib.http.ObserverResponse;
import com.zenteto.commonlib.utils.ToastUtils;
import com.zenteto.config.AppPreferences;
import com.zenteto.config.IMConfig;

public class LoginHelper {

    /**
     * 登录完成\注册成功完成
     *
     * @param phone      phone 非phone登录则为null
     * @param password   password 非phone登录则为null
     * @param userBean   返回的用户信息
     * @param loginType  loginType 0为手机+密码登录  1为微信第三方登录 2为QQ第三方登录
     */
    public static void loginSuccess(String phone, String password, UserBean userBean, int loginType) {
        // The log line is written before the null check, so a call with a null user is still
        // logged; the password appears only as asterisks or null.
        ALog.v(String.format("------登陆成功返回 phone = %s    password = %s    userBean = %s    loginType  =  %s", phone, password == null ? null : "******", userBean, loginType));
        // A null user ends the call here: nothing is stored and no screen is opened, so the caller
        // stays where it is.
        if (userBean == null) {
            return;
        }
        // The same loginType is saved as the last type and passed to saveUser, so both records
        // agree.
        AppPreferences.saveLastLoginType(loginType);//保存登录方式
        AppPreferences.saveUser(userBean, loginType);//保存用户信息
        // Only the phone+password path passes both values; third-party and registration callers
        // pass null, which leaves any phone and password saved by an earlier login untouched.
        if (phone != null && password != null) {
            AppPreferences.saveLastPhone(phone);
            AppPreferences.savePhonePwd(phone, password);
        }
        //IM 登陆
        IMConfig.getInstance().login(userBean.getImAccount(), userBean.getImToken(), aBoolean -> toMainActivity());
    }

    /**
     * Runs from the IM login callback, so the main screen opens only once that callback fires,
     * whatever Boolean it receives.
     */
    private static void toMainActivity() {
        ARouter.getInstance().build("/app/mainActivity").navigation();
    }

    /**
     * The uid is sent as a string, so an unset uid of 0 goes out as "0".
     */
    public static void logOut(Activity mactivity) {
        HttpReq.getInstance().logout(AppPreferences.getUserUid() + "")
                .subscribe(new ObserverResponse<ResultBean>(mactivity) {
                    @Override
                    public void success(ResultBean baseResult) {
                        ALog.v("------退出登录  " + baseResult);
                        if (baseResult != null) {
                            // Local state changes only on status 200; any other status shows the
                            // server's description and the user stays signed in.
                            if (baseResult.getStatus() == Status.code200.getValue()) {
                                // The uid is reset to 0 before leaving IM and routing to the login
                                // screen.
                                AppPreferences.saveUserUid(0);
                                IMConfig.getInstance().loginOut();
                                ARouter.getInstance().build("/app/rxLoginActivity").navigation();
                            } else {
                                ToastUtils.showShort(baseResult.getMessage().getDescription());
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                });
    }
}
