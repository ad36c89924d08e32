/*
 * Presenter for the avatar/profile completion screen. registHead passes the profile fields to
 * CompleteHeadModel and forwards each of the three listener outcomes to the matching method on the
 * CompleteHeadActivity view.
 */
package com.zenteto.mvp.presenter;

import com.zenteto.activity.CompleteHeadActivity;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.rp.RpCompleteHeadBean;
import com.zenteto.http.DataListener;
import com.zenteto.mvp.IModel;
import com.zenteto.mvp.contract.CompleteHeadContract;
import com.zenteto.mvp.model.CompleteHeadModel;

import java.util.HashMap;

/**
 * 对接P层，实现接口,等待MVC中C层的掉用
 */

public class CompleteHeadPresenter extends BasePresenter<CompleteHeadActivity> implements CompleteHeadContract.ContractPresenter {
    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Each call builds a fresh CompleteHeadModel, so every registHead call works with its own
        // model instance.
        return loadModelMap(new CompleteHeadModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... objects) {
        HashMap<String, IModel> hashMap = new HashMap<>(16);
        // The key must match the string that registHead looks up. A mismatch makes get return
        // null, and the call on it then throws.
        hashMap.put("registHead", objects[0]);
        return hashMap;
    }
    @Override
    public void registHead(String avatarUrl, String nickName, int sex, String birth, String province, String city, String area, String is_finish, int wizardStep) {
        CompleteHeadModel completeHeadModel = (CompleteHeadModel) getIModelMap().get("registHead");
        completeHeadModel.registHead(avatarUrl, nickName, sex, birth, province, city, area, is_finish, wizardStep, new DataListener<RpCompleteHeadBean>() {
            @Override
            public void successInfo(RpCompleteHeadBean headBean) {
                // The view is called only when both getIView() and the bean are non-null, so a
                // missing view or an empty reply is dropped silently.
                if (getIView() != null && headBean != null) {
                    getIView().registHeadSuccess(headBean);
                }
            }
            @Override
            public void failInfo(RpCompleteHeadBean headBean) {
                if (getIView() != null && headBean != null) {
                    getIView().registHeadFail(headBean);
                }
            }
            @Override
            public void failIllegalInfo(RpCompleteHeadBean data) {
                if (getIView() != null && data != null) {
                    // Only the description text from the bean's message is passed to illegalFail,
                    // not the whole bean.
                    getIView().illegalFail(data.getMessage().getDescription());
                }
            }
        });
    }
}
