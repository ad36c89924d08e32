/*
 * Starts QQ authorization and handles the server lookup that follows a third-party authorization.
 * loginQQ opens the QQ login only when the SDK reports no valid session. getThirdUserInfo posts
 * type, code, openId and token as JSON and inspects the returned data: a uid above 0 means the
 * account exists and login finishes through LoginHelper.loginSuccess, while a uid of 0 or less
 * sends the data to the personal-details screen to register. The result arrives in the observer
 * callbacks, after the method has already returned.
 */
package com.zenteto.rxlogin.helper;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.ALog;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.bean.ThirdLoginInforBean;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.constant.SignUpType;
import com.zenteto.commonlib.constant.Status;
import com.zenteto.commonlib.http.HttpReq;
import com.zenteto.commonlib.http.ObserverResponse;
import com.zenteto.commonlib.utils.GsonUtil;
import com.zenteto.commonlib.utils.ToastUtils;
import com.tencent.tauth.Tencent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdLoginHelper {

    /**
     * 拉取QQ登陆授权
     */
    public static void loginQQ(Activity mactivity) {
        // A new SDK instance is created on each call; this class keeps no session state of its
        // own.
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", mactivity, "com.zenteto.fileprovider");
        boolean isSessionValid = tencent.isSessionValid();
        // With a valid session the method returns without doing anything.
        if (isSessionValid == false) {
            tencent.login(mactivity, "all", null);
        }
    }

    /**
     * 第三方登录获取用户信息
     *
     * @param mactivity   mactivity
     * @param type        用户标识类型 0=phone 1= wechat 2= qq
     * @param thirdCode   授权码
     * @param openId      openId
     * @param accessToken accessToken
     */
    public static void getThirdUserInfo(Activity mactivity, String type, String thirdCode, String openId, String accessToken) {
        // With org.json, putting a null value removes the name, so a null argument simply leaves
        // that key out of the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("thirdCode", thirdCode);
            jsonObject.put("openId", openId);
            jsonObject.put("accessToken", accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        HttpReq.getInstance().getThirdUserInfo(body)
                .subscribe(new ObserverResponse<ResultBean>(mactivity) {
                    @Override
                    public void success(ResultBean baseResult) {
                        ALog.v("------获取第三方登陆信息" + (baseResult != null ? baseResult.getData() : null));
                        if (baseResult != null) {
                            if (baseResult.getStatus() == Status.code200.getValue()) {
                                try {
                                    // The data is turned back into JSON so uid can be read before
                                    // choosing a bean; the same JSON is then parsed as UserBean or
                                    // ThirdLoginInforBean.
                                    JSONObject jsonObject = new JSONObject(GsonUtil.getBeanToJson(baseResult.getData()));
                                    // Data without a uid key ends silently: no login, no
                                    // navigation, no message.
                                    if (jsonObject.has("uid")) {
                                        //判断用户是否注册过
                                        if (jsonObject.getInt("uid") > 0) {//注册过
                                            UserBean userBean = GsonUtil.parseJsonToBean(GsonUtil.getBeanToJson(baseResult.getData()), UserBean.class);
                                            // Only types "1" and "2" lead to a login; for example
                                            // type "0" with uid 5 does nothing.
                                            if ("2".equals(type)) {//QQ登陆
                                                LoginHelper.loginSuccess(null, null, userBean, 2);
                                            } else if ("1".equals(type)) {//微信登陆
                                                LoginHelper.loginSuccess(null, null, userBean, 1);
                                            }
                                        } else {//没有注册过
                                            // Every type other than "2" maps to WECHAT here: "2"
                                            // gives QQ, "1" gives WECHAT.
                                            int signUpType = type.equals("2") ? SignUpType.QQ.getValue() : SignUpType.WECHAT.getValue();
                                            ThirdLoginInforBean thirdLoginInforBean = GsonUtil.parseJsonToBean(GsonUtil.getBeanToJson(baseResult.getData()), ThirdLoginInforBean.class);
                                            if (thirdLoginInforBean != null) {
                                                // The bean goes over as its toString text under
                                                // thirdLoginInforBeanJson, so the target screen must
                                                // parse that string.
                                                ARouter.getInstance().build("/app/improvePersonalDataActivity")
                                                        .withString("thirdLoginInforBeanJson", thirdLoginInforBean.toString())
                                                        .withInt("signUpType", signUpType)
                                                        .navigation();
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A parse failure is only printed; the user sees no message
                                    // and stays on the current screen.
                                    e.printStackTrace();
                                }
                            } else {
                                // A non-200 reply shows the server's description text.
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
