/*
 * Signs in with phone and password and starts the forgot-password flow. phoneLogin sends an MD5
 * hash of the password and, on status 200, finishes through LoginHelper.loginSuccess with login
 * type 0. A non-200 reply both shows the server's message and posts it to err, while a transport
 * error only shows a fixed toast. checkCode opens the code screen in its reset mode.
 */
package com.zenteto.rxlogin.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.ALog;
import com.netease.nim.uikit.common.util.string.MD5;
import com.zenteto.commonlib.base.VMBaseViewModel;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.constant.Status;
import com.zenteto.commonlib.http.HttpReq;
import com.zenteto.commonlib.http.ObserverResponse;
import com.zenteto.commonlib.utils.ToastUtils;
import com.zenteto.rxlogin.helper.LoginHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class InputPasswordViewModel extends VMBaseViewModel {
    public InputPasswordViewModel(Application application) {
        super(application);
    }

    /**
     * Holds the server's description text from the last failed login, for the screen to display.
     */
    private MutableLiveData err = new MutableLiveData();


    public MutableLiveData getErr() {
        return err;
    }

    /**
     * 手机号+密码登陆
     *
     * @param phone    phone
     * @param password password
     */
    public void phoneLogin(String phone, String password) {
        // Only the hash is sent; the unhashed password stays in scope for the success callback.
        String passWordMD5 = MD5.getStringMD5(password);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("password", passWordMD5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        HttpReq.getInstance().phoneLogin(body)
                .subscribe(new ObserverResponse<ResultBean<UserBean>>(mactivity) {
                    @Override
                    public void success(ResultBean<UserBean> baseResult) {
                        ALog.v("------手机号密码登陆" + baseResult);
                        if (baseResult != null) {
                            if (baseResult.getStatus() == Status.code200.getValue()) {
                                // The plain password and phone are what get saved, since
                                // loginSuccess receives password, not passWordMD5.
                                LoginHelper.loginSuccess(phone, password, baseResult.getData(), 0);
                            } else {
                                ToastUtils.showShort(baseResult.getMessage().getDescription());
                                err.postValue(baseResult.getMessage().getDescription());
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        ToastUtils.showShort("登陆异常");
                    }
                });
    }

    /**
     * 遗忘密码-发送手机验证码
     *
     * @param phone
     */
    public void checkCode(String phone) {
        // where = 1 selects the reset path; LoginViewModel opens the same screen with where = 0
        // for registration.
        ARouter.getInstance().build("/app/rxCodeActivity").withString("phone", phone).withInt("where", 1).navigation();
    }
}
