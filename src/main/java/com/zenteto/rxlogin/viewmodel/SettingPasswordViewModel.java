/*
 * Resets a password from a phone, reset token and captcha. The new password is MD5-hashed and sent
 * as a JSON body through HttpReq. A 200 status passes the plain password and the returned user to
 * LoginHelper.loginSuccess, and any other status toasts the server's message description.
 * getIsSame is a standalone, null-tolerant comparison of the two entered passwords.
 */
package com.zenteto.rxlogin.viewmodel;

import android.app.Application;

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

public class SettingPasswordViewModel extends VMBaseViewModel {
    public SettingPasswordViewModel(Application application) {
        super(application);
    }
    /**
     * Returns false if either value is null; otherwise a case-sensitive equals, so "abc" and "ABC"
     * differ.
     */
    public boolean getIsSame(String password, String confirmPassword) {
        return password !=null && confirmPassword !=null ? password.equals(confirmPassword) : false;
    }
    public void retrievePassword(String phone,String password,String resetPasswordToken,String code){
        JSONObject para = new JSONObject();
        String encryptPassword = MD5.getStringMD5(password);
        try {
            para.put("phone", phone);
            para.put("resetPasswordToken", resetPasswordToken);
            para.put("password", encryptPassword);
            // Both fields carry the same hash, so this request never compares two user entries
            // itself.
            para.put("confirmPassword", encryptPassword);
            para.put("captcha", code);
        } catch (JSONException e) {
            // A put failure is only printed; the body is still sent with whatever keys were added
            // before it.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(para.toString(), MediaType.parse("application/json; charset=utf-8"));
        HttpReq.getInstance().retrievePassword(body).subscribe(new ObserverResponse<ResultBean<UserBean>>(mactivity) {
            @Override
            public void success(ResultBean<UserBean> result) {
                ALog.v("------重置密码 "+result);
                if(result!=null){
                    if (result.getStatus() == Status.code200.getValue()) {
                        // The unhashed password is passed here, not encryptPassword.
                        LoginHelper.loginSuccess(phone,password,result.getData(), 0);
                    } else {
                        ToastUtils.showShort(result.getMessage().getDescription());
                    }
                }
            }
            // Failures that reach error produce no toast or log here.
            @Override
            public void error(Throwable e) {
            }
        });
    }
}
