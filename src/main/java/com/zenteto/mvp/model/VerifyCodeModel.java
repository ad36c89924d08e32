/*
 * Sends the four SMS-code requests (registration code, registration code check, forgot-password
 * code and forgot-password code check) and turns each server status into one of three DataListener
 * callbacks. Each method packs its fields into a HashMap, converts it with the inherited
 * getRequestBody, and sends it through getHttpService() wrapped in CommonTransformer. Each method
 * then subscribes a CommonObserver whose onNext reads the bean's status and calls successInfo,
 * failInfo or failIllegalInfo. The registration pair also sends this device's id and a wizardStep
 * number (1 for requesting, 2 for checking). The forgot-password pair sends only the phone and,
 * when checking, the captcha.
 */
package com.zenteto.mvp.model;

import com.zenteto.ProApplication;
import com.zenteto.base.BaseModel;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.bean.rp.RpCheckForgetPwdPhoneCodeBean;
import com.zenteto.bean.rp.RpVerfyCode;
import com.zenteto.commonlib.utils.SystemUtills;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.http.DataListener;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 验证码
 */

public class VerifyCodeModel extends BaseModel {
    /**
     * 获取手机验证码
     */
    public void getPhoneCode(String phone, final DataListener<RpVerfyCode> listener) {
        // A null listener is rejected with a RuntimeException before any request is built, because
        // every branch in onNext calls the listener without checking it.
        if (listener == null) {
            throw new RuntimeException("InfoHint不能为空");
        }
        // The device id comes from SystemUtills using the application context, so the same value
        // is sent with the later code check from this device.
        String deviceId = SystemUtills.getDeviceUUID(ProApplication.getContext());
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("deviceId", deviceId);
        // wizardStep 1 marks this as the request step, and checkPhoneCode sends 2 for the matching
        // check.
        map.put("wizardStep",1);
        RequestBody requestBody = getRequestBody(map);
        // The call is asynchronous: this method returns as soon as the subscription is made, and
        // the result only arrives through the listener.
        getHttpService().getPhoneCode(requestBody)
                .compose(new CommonTransformer<RpVerfyCode>())
                .subscribe(new CommonObserver<RpVerfyCode>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpVerfyCode verfyCode) {
                        int status = verfyCode.getStatus();
                        // Only 200 counts as success. 401 and 402 go to failInfo, and any other
                        // status falls to failIllegalInfo, so for example a 400 from this endpoint
                        // is reported as illegal rather than as an ordinary failure.
                        switch (status) {
                            case 200:
                                listener.successInfo(verfyCode);
                                break;
                            case 401:
                                listener.failInfo(verfyCode);
                                break;
                            case 402:
                                listener.failInfo(verfyCode);
                                break;
                            default:
                                listener.failIllegalInfo(verfyCode);
                                break;
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors are only handed to the base observer. None of the listener's
                        // three methods is called on this path, so a caller waiting on the
                        // listener gets no reply when the request itself fails.
                        super.onError(e);

                    }
                });
    }

    /**
     * 验证短信验证码
     */
    public void checkPhoneCode(String phone, String code, final DataListener<ResultObject> listener) {
        if (listener == null) {
            throw new RuntimeException("InfoHint不能为空");
        }
        String deviceId = SystemUtills.getDeviceUUID(ProApplication.getContext());
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("deviceId", deviceId);
        // wizardStep 2 together with the captcha makes this the check for the code requested with
        // step 1. The phone and device id should match the ones used in that request.
        map.put("wizardStep",2);
        map.put("captcha", code);
        RequestBody requestBody = getRequestBody(map);
        getHttpService().checkPhoneCode(requestBody)
                .compose(new CommonTransformer<ResultObject>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject resultObject) {
                        int status = resultObject.getStatus();
                        // Unlike getPhoneCode, this switch also maps 400 to failInfo. A reply of
                        // 400 therefore reaches failInfo here, while a status such as 500 still
                        // goes to failIllegalInfo.
                        switch (status) {
                            case 200:
                                listener.successInfo(resultObject);
                                break;
                            case 401:
                                listener.failInfo(resultObject);
                                break;
                            case 400:
                                listener.failInfo(resultObject);
                                break;
                            case 402:
                                listener.failInfo(resultObject);
                                break;
                            default:
                                listener.failIllegalInfo(resultObject);
                                break;
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }
    /**
     * 获取忘记密码手机验证码
     */
    public void getForgetPwdPhoneCode(String phone, final DataListener<ResultObject> listener) {
        if (listener == null) {
            throw new RuntimeException("InfoHint不能为空");
        }
        // The forgot-password request carries only the phone, with no device id or wizardStep,
        // unlike the registration code request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        RequestBody requestBody = getRequestBody(map);
        getHttpService().getForgetPwdPhoneCode(requestBody)
                .compose(new CommonTransformer<ResultObject>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject resultObject) {
                        int status = resultObject.getStatus();
                        // The status mapping is the same as in checkPhoneCode: 200 is success,
                        // 400, 401 and 402 are failInfo, and anything else is failIllegalInfo.
                        switch (status) {
                            case 200:
                                listener.successInfo(resultObject);
                                break;
                            case 401:
                                listener.failInfo(resultObject);
                                break;
                            case 400:
                                listener.failInfo(resultObject);
                                break;
                            case 402:
                                listener.failInfo(resultObject);
                                break;
                            default:
                                listener.failIllegalInfo(resultObject);
                                break;
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }
    /**
     * 验证忘记密码验证码
     */
    public void checkForgetPwdPhoneCode(String phone, String code, final DataListener<RpCheckForgetPwdPhoneCodeBean> listener) {
        if (listener == null) {
            throw new RuntimeException("InfoHint不能为空");
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Only the phone and the captcha are sent. The result is returned as
        // RpCheckForgetPwdPhoneCodeBean instead of ResultObject, so the caller receives that
        // bean's own fields.
        map.put("captcha", code);
        RequestBody requestBody = getRequestBody(map);
        getHttpService().checkForgetPwdPhoneCode(requestBody)
                .compose(new CommonTransformer<RpCheckForgetPwdPhoneCodeBean>())
                .subscribe(new CommonObserver<RpCheckForgetPwdPhoneCodeBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpCheckForgetPwdPhoneCodeBean rpCheckForgetPwdPhoneCodeBean) {
                        int status = rpCheckForgetPwdPhoneCodeBean.getStatus();
                        switch (status) {
                            case 200:
                                listener.successInfo(rpCheckForgetPwdPhoneCodeBean);
                                break;
                            case 401:
                                listener.failInfo(rpCheckForgetPwdPhoneCodeBean);
                                break;
                            case 400:
                                listener.failInfo(rpCheckForgetPwdPhoneCodeBean);
                                break;
                            case 402:
                                listener.failInfo(rpCheckForgetPwdPhoneCodeBean);
                                break;
                            default:
                                listener.failIllegalInfo(rpCheckForgetPwdPhoneCodeBean);
                                break;
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }
}
