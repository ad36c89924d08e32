/*
 * Handles the first login screen: checking whether a phone number is registered, and reporting the
 * device once after install. verificationPhone posts the phone and reads an exists flag from the
 * reply, sending a known number to the password screen and an unknown one to the code screen.
 * initDevice gathers app, OS, SIM and device identifiers into a map, sends it as JSON and sets the
 * stored flag only after a status-200 reply, so the upload repeats on later calls until one
 * succeeds.
 */
package com.zenteto.rxlogin.viewmodel;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.ALog;
import com.zenteto.ProApplication;
import com.zenteto.commonlib.base.VMBaseViewModel;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.constant.Status;
import com.zenteto.commonlib.http.HttpReq;
import com.zenteto.commonlib.http.ObserverResponse;
import com.zenteto.commonlib.utils.GsonUtil;
import com.zenteto.commonlib.utils.SystemUtills;
import com.zenteto.commonlib.utils.ToastUtils;
import com.zenteto.config.AppPreferences;
import com.zenteto.config.UmConfig;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginViewModel extends VMBaseViewModel {

    public LoginViewModel(Application application) {
        super(application);
    }

    /**
     * 校验手机号是否已注册
     *
     * @param phone phone
     */
    public void verificationPhone(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        HttpReq.getInstance().verificationPhone(body)
                .subscribe(new ObserverResponse<ResultBean>(mactivity) {
                    @Override
                    public void success(ResultBean baseResult) {
                        ALog.v("------手机号校验 " + baseResult);
                        if (baseResult != null) {
                            if (baseResult.getStatus() == Status.code200.getValue()) {

                                // The reply data is read through its toString output and parsed as
                                // JSON.
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(baseResult.getData().toString());
                                    // A reply without an exists key ends with no navigation and no
                                    // message.
                                    if (jsonObject.has("exists")) {
                                        // true opens the password screen; false opens the code
                                        // screen with where = 0, the registration mode of that
                                        // screen.
                                        if (jsonObject.getBoolean("exists")) {
                                            //进入输入密码页面
                                            ARouter.getInstance().build("/app/inputPasswordActivity").withString("phone",phone).navigation();
                                        } else {
                                            //进入验证码页面->设置密码
                                            ARouter.getInstance().build("/app/rxCodeActivity").withString("phone",phone).withInt("where",0).navigation();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtils.showShort(baseResult.getMessage().getDescription());
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // Transport errors are only logged; the user stays on this screen without
                        // a message.
                        ALog.v("------手机号校验 " + e.getMessage());
                    }
                });
    }

    /**
     * 上传设备信息-第一次安装
     */
    public void initDevice() {
        // The stored flag is true once a device upload has succeeded, so true means skip: a fresh
        // install reads false and uploads, and after a 200 reply later calls return here.
        boolean isFirstInstall = AppPreferences.getFirstInstall();
        if (isFirstInstall) {
            return;
        }
        String version = SystemUtills.getAppVersionName(ProApplication.getContext());
        int build = SystemUtills.getAppVersionCode(ProApplication.getContext());
        String osVersion = SystemUtills.getPhoneVersion();
        String imei = SystemUtills.getIMEI(ProApplication.getContext());
        String deviceModel = SystemUtills.getSystemModel();
        String simSerialNumber = SystemUtills.getSimSerialNumber(ProApplication.getContext());
        String networkOperatorName = SystemUtills.getNetworkOperatorName(ProApplication.getContext());
        String device_id = SystemUtills.getDeviceUUID(ProApplication.getContext());

        Map<String, Object> map = new HashMap<>();
        map.put("build", build);
        map.put("channelCode", UmConfig.getChannel(ProApplication.getContext()));
        map.put("deviceId", device_id);
        map.put("deviceModel", deviceModel);
        map.put("imei", imei);
        map.put("networkOperatorName", networkOperatorName);
        map.put("osType", 2);
        map.put("osVersion", osVersion);
        map.put("simSerialNumber", simSerialNumber);
        map.put("version", version);

        // Gson turns the map into the JSON body; because it is a HashMap, key order in the JSON is
        // not fixed.
        RequestBody body = RequestBody.create(GsonUtil.parseMapToJson(map), MediaType.parse("application/json; charset=utf-8"));
        ALog.v("------上传信息" + body.toString());

        HttpReq.getInstance().initDevice(body)
                .subscribe(new ObserverResponse<ResultBean>(mactivity) {
                    @Override
                    public void success(ResultBean baseResult) {
                        ALog.v("------第一次安装 上传设备信息" + baseResult);
                        if (baseResult != null) {
                            if (baseResult.getStatus() == Status.code200.getValue()) {
                                // Only a 200 reply sets the flag; any other status or an error
                                // leaves it false, so the next initDevice call sends the data
                                // again.
                                AppPreferences.saveFirstInstall(true);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                });
    }

}
