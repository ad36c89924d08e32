/*
 * Drives the SMS code screen for both registration and password reset. The two send methods post
 * the phone as JSON and, on status 200, push an empty string into sendCode; the two validate
 * methods post phone and captcha, push true or false into checkCode, and on success route onward,
 * registration to the personal-details screen with the PHONE sign-up type and reset to the
 * set-password screen with the token from the reply. Both LiveData fields are shared by the
 * registration and reset paths, so an observer cannot tell from the value which request produced
 * it.
 */
package com.zenteto.rxlogin.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.ALog;
import com.zenteto.commonlib.base.VMBaseViewModel;
import com.zenteto.commonlib.bean.RegistCodeBean;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.constant.SignUpType;
import com.zenteto.commonlib.constant.Status;
import com.zenteto.commonlib.http.HttpReq;
import com.zenteto.commonlib.http.ObserverResponse;
import com.zenteto.commonlib.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeViewModel extends VMBaseViewModel {

    /**
     * Only an empty string is ever posted here, so observers treat any emission as a "code sent"
     * signal rather than reading the value.
     */
    private MutableLiveData sendCode = new MutableLiveData();
    /**
     * A null reply posts nothing; otherwise true marks a passed check and false a failed one.
     */
    private MutableLiveData<Boolean> checkCode = new MutableLiveData<>();

    public CodeViewModel(Application application) {
        super(application);
    }


    public MutableLiveData getSendCode() {
        return sendCode;
    }

    public MutableLiveData<Boolean> getCheckCode() {
        return checkCode;
    }

    /**
     * 发送注册验证码
     *
     * @param phone
     */
    public void sendRegisterSms(String phone) {
        // A null phone leaves the key out, since put with a null value removes it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        HttpReq.getInstance().sendRegisterSms(body)
                .subscribe(new ObserverResponse<ResultBean>(mactivity) {
                    @Override
                    public void success(ResultBean baseResult) {
                        ALog.v("------发送注册验证码 " + baseResult);
                        if (baseResult != null) {
                            if (baseResult.getStatus() == Status.code200.getValue()) {
                                // The empty string is just the signal; a failed send posts nothing
                                // and only shows a toast.
                                sendCode.postValue("");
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

    /**
     * 校验注册验证码
     */
    public void validateRegisterCaptcha(String phone, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("captcha", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        HttpReq.getInstance().validateRegisterCaptcha(body)
                .subscribe(new ObserverResponse<ResultBean<RegistCodeBean>>(mactivity) {
                    @Override
                    public void success(ResultBean<RegistCodeBean> baseResult) {
                        ALog.v("------校验注册验证码 " + baseResult);
                        if (baseResult != null) {
                            if (baseResult.getStatus() == Status.code200.getValue()) {
                                // Registration passes only when the status is 200 and the data
                                // exists with result set; a 200 reply with null data or result
                                // false posts false.
                                if (baseResult.getData() != null && baseResult.getData().isResult()) {
                                    //跳转填写个人信息页面
                                    ARouter.getInstance().build("/app/improvePersonalDataActivity")
                                            .withString("registCodeBeanJson", baseResult.getData().toString())
                                            .withInt("signUpType", SignUpType.PHONE.getValue())
                                            .withString("phone", phone)
                                            .navigation();
                                    checkCode.postValue(true);
                                } else {
                                    checkCode.postValue(false);
                                }
                            } else {
                                // A non-200 status here shows no toast, unlike the send methods;
                                // only false is posted.
                                checkCode.postValue(false);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                });
    }

    /**
     * 发送重置密码手机验证码
     *
     * @param phone phone
     */
    public void sendRetrievePasswordSms(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        HttpReq.getInstance().sendRetrievePasswordSms(body)
                .subscribe(new ObserverResponse<ResultBean>(mactivity) {
                    @Override
                    public void success(ResultBean baseResult) {
                        ALog.v("------发送重置密码手机验证码 " + baseResult);
                        if (baseResult != null) {
                            if (baseResult.getStatus() == Status.code200.getValue()) {
                                sendCode.postValue("");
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

    /**
     * 校验重置密码手机验证码
     * @param phone
     * @param code
     */
    public void validateRetrievePasswordCaptcha(String phone, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("captcha", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        HttpReq.getInstance().validateRetrievePasswordCaptcha(body)
                .subscribe(new ObserverResponse<ResultBean>(mactivity) {
                    @Override
                    public void success(ResultBean baseResult) {
                        ALog.v("------校验重置密码手机验证码 " + baseResult);
                        if (baseResult != null) {
                            if (baseResult.getStatus() == Status.code200.getValue()) {
                                // On the reset path true is posted on status 200 alone, before the
                                // data is read, so an observer sees success even when no token
                                // follows and no screen opens.
                                checkCode.postValue(true);
                                //进入设置密码界面重置密码
                                try {
                                    if (baseResult.getData() != null) {
                                        // The data's toString output is parsed as JSON; text that
                                        // is not valid JSON is printed as an exception and no
                                        // screen opens.
                                        JSONObject jsonObject2 = new JSONObject(baseResult.getData().toString());
                                        // Without a resetPasswordToken key the set-password screen
                                        // is not opened; phone, token and the entered code are all
                                        // passed on.
                                        if (jsonObject2.has("resetPasswordToken")) {
                                            ARouter.getInstance().build("/app/settingPasswordActivity")
                                                    .withString("phone", phone)
                                                    .withString("resetPasswordToken", jsonObject2.getString("resetPasswordToken"))
                                                    .withString("code", code)
                                                    .navigation();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                checkCode.postValue(false);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                });
    }

    /**
     * 手机号隐藏
     * 如 12345678901，第四位至第七位用星号替换(****)
     */
    public String getHidePhone(String phone) {
        // Keeps the first three characters and everything from index 7: "12345678901" becomes
        // "123****8901", and "12345678" becomes "123****8". Null or a length of 7 or less returns
        // null.
        if (phone != null && phone.length() > 7) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return null;
    }
}
