/*
 * Presenter for setting a new password after a forgot-password code check. submitForgetPwd passes
 * the phone, code, both password entries and a token to SettingNewPwdModel, then routes the reply
 * to the SettingNewPwdActivity view.
 */
package com.zenteto.mvp.presenter;

import com.zenteto.activity.SettingNewPwdActivity;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.http.DataListener;
import com.zenteto.mvp.IModel;
import com.zenteto.mvp.contract.SettingNewPwdContract;
import com.zenteto.mvp.model.SettingNewPwdModel;

import java.util.HashMap;

/**
 * 对接P层，实现接口,等待MVC中C层的掉用
 */

public class SettingNewPwdPresenter extends BasePresenter<SettingNewPwdActivity> implements SettingNewPwdContract.ContractPresenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Every lookup builds a new SettingNewPwdModel, so submitForgetPwd always works with its
        // own model instance.
        return loadModelMap(new SettingNewPwdModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... objects) {
        HashMap<String, IModel> hashMap = new HashMap<>(16);
        // "submitForgetPwd" is the single key, and it must stay identical to the string used in
        // submitForgetPwd.
        hashMap.put("submitForgetPwd", objects[0]);
        return hashMap;
    }

    @Override
    public void submitForgetPwd(String phone, String code, String password, String passwordConfirm,String token) {
        SettingNewPwdModel settingNewPwdModel = (SettingNewPwdModel) getIModelMap().get("submitForgetPwd");
        // All five values, including passwordConfirm and token, are forwarded unchanged. Any check
        // that the two passwords match is left to the model or the server.
        settingNewPwdModel.submitForgetPwd(phone, code, password, passwordConfirm,token, new DataListener<ResultObject>() {
            @Override
            public void successInfo(ResultObject object) {
                // The view is called only when the view and the reply are both non-null.
                if (getIView() != null && object != null) {
                    getIView().submitForgetPwdSuccess(object);
                }
            }

            @Override
            public void failInfo(ResultObject object) {
                if (getIView() != null && object != null) {
                    getIView().submitForgetPwdFail(object);
                }
            }

            @Override
            public void failIllegalInfo(ResultObject data) {
                if (getIView() != null && data != null) {
                    // On an illegal status the view receives only the reply's message description.
                    getIView().illegalFail(data.getMessage().getDescription());
                }
            }
        });
    }
}
