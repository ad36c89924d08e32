package com.zenteto.mvp.model;

import com.zenteto.ProApplication;
import com.zenteto.base.BaseModel;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.bean.rp.RpFirstInstallBean;
import com.zenteto.bean.rp.RpPhoneLoginBean;
import com.zenteto.bean.rp.RpVerfyCode;
import com.zenteto.commonlib.utils.SystemUtills;
import com.zenteto.config.UmConfig;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.http.DataListener;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * Requests of the login screen on the app's HttpService. Status 200 goes to successInfo, 400, 401
 * and 402 to failInfo (400 with code 10001 is an existing account), any other status to
 * failIllegalInfo. Transport errors stop at CommonObserver.
 */
public class LoginModel extends BaseModel {

    /**
     * Step 1 of the SMS sign-up: sends the code to the phone.
     */
    public void getPhoneCode(String phone, final DataListener<RpVerfyCode> listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("deviceId", SystemUtills.getDeviceUUID(ProApplication.getContext()));
        map.put("wizardStep", 1);
        request(getHttpService().getPhoneCode(getRequestBody(map)), listener);
    }

    /**
     * Sends the forgot-password code to the phone.
     */
    public void getForgetPwdPhoneCode(String phone, final DataListener<ResultObject> listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        request(getHttpService().getForgetPwdPhoneCode(getRequestBody(map)), listener);
    }

    /**
     * Phone and password sign-in; the password arrives already hashed.
     */
    public void phoneLogin(String account, String password, final DataListener<RpPhoneLoginBean> listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", account);
        map.put("password", password);
        request(getHttpService().phoneLogin(getRequestBody(map)), listener);
    }

    /**
     * Reports this device and gets the first-install information (licence flag, CDN domain,
     * agreement pages).
     */
    public void getFirstInstallInfo(final DataListener<RpFirstInstallBean> listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("build", SystemUtills.getAppVersionCode(ProApplication.getContext()));
        map.put("channelCode", UmConfig.getChannel(ProApplication.getContext()));
        map.put("deviceId", SystemUtills.getDeviceUUID(ProApplication.getContext()));
        map.put("deviceModel", SystemUtills.getSystemModel());
        map.put("osType", 2);
        map.put("osVersion", SystemUtills.getPhoneVersion());
        map.put("version", SystemUtills.getAppVersionName(ProApplication.getContext()));
        request(getHttpService().getFirstInstallInfo(getRequestBody(map)), listener);
    }

    /**
     * Reports whether the user accepted the user agreement and privacy policy.
     */
    public void isAgreeLicense(boolean is_check, final DataListener<ResultObject> listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceId", SystemUtills.getDeviceUUID(ProApplication.getContext()));
        map.put("is_check", is_check);
        request(getHttpService().isAgreeLicense(getRequestBody(map)), listener);
    }

    private <T extends ResultObject> void request(Observable<T> observable, final DataListener<? super T> listener) {
        observable.compose(new CommonTransformer<T>())
                .subscribe(new CommonObserver<T>(ProApplication.getContext()) {
                    @Override
                    public void onNext(T result) {
                        switch (result.getStatus()) {
                            case 200:
                                listener.successInfo(result);
                                break;
                            case 400:
                            case 401:
                            case 402:
                                listener.failInfo(result);
                                break;
                            default:
                                listener.failIllegalInfo(result);
                                break;
                        }
                    }
                });
    }
}
