/*
 * Presenter for the login screen. It covers requesting a registration code or a forgot-password
 * code, phone login, fetching first-install info and sending the license agreement choice. Each
 * action fetches LoginModel from a map that is rebuilt on every call, passes its arguments and a
 * DataListener, and maps success, failure and illegal replies onto the LoginActivity view. A null
 * view or a null reply means the view is not called.
 */
package com.zenteto.mvp.presenter;

import com.zenteto.activity.LoginActivity;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.bean.rp.RpFirstInstallBean;
import com.zenteto.bean.rp.RpPhoneLoginBean;
import com.zenteto.bean.rp.RpVerfyCode;
import com.zenteto.http.DataListener;
import com.zenteto.mvp.IModel;
import com.zenteto.mvp.contract.LoginContract;
import com.zenteto.mvp.model.LoginModel;

import java.util.HashMap;

/**
 * 对接P层，实现接口,等待MVC中C层的掉用
 */

public class LoginPresenter extends BasePresenter<LoginActivity> implements LoginContract.ContractPresenter {
    @Override
    public HashMap<String, IModel> getIModelMap() {
        // A new LoginModel is built on every call. No model state carries over between, for
        // example, getPhoneCode and phoneLogin.
        return loadModelMap(new LoginModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... objects) {
        HashMap<String, IModel> hashMap = new HashMap<>(16);
        //详解：此处的参数与执行方法传递的参数必须一致。
        hashMap.put("getPhoneCode", objects[0]);
        hashMap.put("phoneLogin", objects[0]);
        hashMap.put("getFirstInstallInfo", objects[0]);
        hashMap.put("isAgreeLicense", objects[0]);
        hashMap.put("getForgetPwdPhoneCode", objects[0]);
        return hashMap;
    }

    @Override
    public void getPhoneCode(String phone) {
        // The "getPhoneCode" lookup must match the key stored in loadModelMap, otherwise
        // loginModel is null and the next call throws.
        LoginModel loginModel = (LoginModel) getIModelMap().get("getPhoneCode");
        loginModel.getPhoneCode(phone, new DataListener<RpVerfyCode>() {
            @Override
            public void successInfo(RpVerfyCode verfyCode) {
                // The getIView() check keeps a reply that arrives with no view attached from being
                // dereferenced, and the bean check keeps null away from the view.
                if (getIView() != null && verfyCode != null) {
                    getIView().getPhoneCodeSuccess(verfyCode);
                }
            }

            @Override
            public void failInfo(RpVerfyCode verfyCode) {
                if (getIView() != null && verfyCode != null) {
                    getIView().getPhoneCodeFail(verfyCode);
                }
            }

            @Override
            public void failIllegalInfo(RpVerfyCode verfyCode) {
                if (getIView() != null && verfyCode != null) {
                    // Illegal statuses reach the view as one shared illegalFail call with only the
                    // description text, whichever action produced them.
                    getIView().illegalFail(verfyCode.getMessage().getDescription());
                }
            }
        });
    }

    @Override
    public void getForgetPwdPhoneCode(String phone) {
        // The forgot-password code request has its own success and fail methods on the view,
        // separate from the registration code ones above.
        LoginModel loginModel = (LoginModel) getIModelMap().get("getForgetPwdPhoneCode");
        loginModel.getForgetPwdPhoneCode(phone, new DataListener<ResultObject>() {
            @Override
            public void successInfo(ResultObject object) {
                if (getIView() != null && object != null) {
                    getIView().getForgetPwdPhoneCodeSuccess(object);
                }
            }

            @Override
            public void failInfo(ResultObject object) {
                if (getIView() != null && object != null) {
                    getIView().getForgetPwdPhoneCodeFail(object);
                }
            }

            @Override
            public void failIllegalInfo(ResultObject data) {
                if (getIView() != null && data != null) {
                    getIView().illegalFail(data.getMessage().getDescription());
                }
            }
        });
    }

    @Override
    public void phoneLogin(String account, String password) {
        LoginModel loginModel = (LoginModel) getIModelMap().get("phoneLogin");
        // Account and password are passed straight to the model. Any checking of them happens in
        // LoginModel or on the server.
        loginModel.phoneLogin(account, password, new DataListener<RpPhoneLoginBean>() {
            @Override
            public void successInfo(RpPhoneLoginBean phoneLoginBean) {
                if (getIView() != null && phoneLoginBean != null) {
                    getIView().phoneLoginSuccess(phoneLoginBean);
                }
            }

            @Override
            public void failInfo(RpPhoneLoginBean phoneLoginBean) {
                if (getIView() != null && phoneLoginBean != null) {
                    getIView().phoneLoginFail(phoneLoginBean);
                }
            }

            @Override
            public void failIllegalInfo(RpPhoneLoginBean data) {
                if (getIView() != null && data != null) {
                    getIView().illegalFail(data.getMessage().getDescription());
                }
            }
        });
    }

    @Override
    public void getFirstInstallInfo() {
        LoginModel loginModel = (LoginModel) getIModelMap().get("getFirstInstallInfo");
        // getFirstInstallInfo takes no arguments, so the model alone decides what the request
        // carries.
        loginModel.getFirstInstallInfo(new DataListener<RpFirstInstallBean>() {
            @Override
            public void successInfo(RpFirstInstallBean installBean) {
                if (getIView() != null && installBean != null) {
                    getIView().getFirstInstallInfoSuccess(installBean);
                }
            }

            @Override
            public void failInfo(RpFirstInstallBean installBean) {
                if (getIView() != null && installBean != null) {
                    getIView().getFirstInstallInfoFail(installBean);
                }
            }

            @Override
            public void failIllegalInfo(RpFirstInstallBean data) {
                if (getIView() != null && data != null) {
                    getIView().illegalFail(data.getMessage().getDescription());
                }
            }
        });
    }

    @Override
    public void isAgreeLicense(boolean is_check) {
        LoginModel loginModel = (LoginModel) getIModelMap().get("isAgreeLicense");
        // The checkbox state is sent as is. Agreement and refusal go through the same request and
        // differ only by is_check.
        loginModel.isAgreeLicense(is_check, new DataListener<ResultObject>() {
            @Override
            public void successInfo(ResultObject object) {
                if (getIView() != null && object != null) {
                    getIView().isAgreeLicenseSuccess(object);
                }
            }

            @Override
            public void failInfo(ResultObject object) {
                if (getIView() != null && object != null) {
                    getIView().isAgreeLicenseFail(object);
                }
            }

            @Override
            public void failIllegalInfo(ResultObject data) {
                if (getIView() != null && data != null) {
                    getIView().illegalFail(data.getMessage().getDescription());
                }
            }
        });
    }
}
