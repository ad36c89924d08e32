/*
 * Presenter for the nickname/birth/location step. registInfo hands the fields to CompleteInfoModel
 * and routes success, failure and illegal replies to the CompleteInfoActivity view.
 */
package com.zenteto.mvp.presenter;

import com.zenteto.activity.CompleteInfoActivity;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.rp.RpCompleInfoBean;
import com.zenteto.http.DataListener;
import com.zenteto.mvp.IModel;
import com.zenteto.mvp.contract.CompleteInfoContract;
import com.zenteto.mvp.model.CompleteInfoModel;

import java.util.HashMap;

/**
 * 对接P层，实现接口,等待MVC中C层的掉用
 */

public class CompleteInfoPresenter extends BasePresenter<CompleteInfoActivity> implements CompleteInfoContract.ContractPresenter {
    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Every call creates a new CompleteInfoModel through loadModelMap, so registInfo never
        // reuses a model from an earlier call.
        return loadModelMap(new CompleteInfoModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... objects) {
        HashMap<String, IModel> hashMap = new HashMap<>(16);
        // "registInfo" is the only key, and registInfo must look up exactly this string.
        hashMap.put("registInfo", objects[0]);
        return hashMap;
    }
    @Override
    public void registInfo(String nickName, String birth, String location) {
        CompleteInfoModel completeInfoModel = (CompleteInfoModel) getIModelMap().get("registInfo");
        completeInfoModel.registInfo(nickName, birth, location, new DataListener<RpCompleInfoBean>() {
            @Override
            public void successInfo(RpCompleInfoBean info) {
                // A reply is dropped when getIView() returns null or the bean is null, so the view
                // method never receives null.
                if (getIView() != null && info != null) {
                    getIView().registInfoSuccess(info);
                }
            }
            @Override
            public void failInfo(RpCompleInfoBean info) {
                if (getIView() != null && info != null) {
                    getIView().registInfoFail(info);
                }
            }
            @Override
            public void failIllegalInfo(RpCompleInfoBean data) {
                if (getIView() != null && data != null) {
                    // For an illegal status the view gets just the message description string.
                    getIView().illegalFail(data.getMessage()
                            .getDescription());
                }
            }
        });
    }
}
