/*
 * Presenter for the sex step and the registToStay choice. Both actions look up CompleteSexModel in
 * a freshly built model map, call it with a DataListener, and pass the reply to the
 * CompleteSexActivity view. Illegal statuses are reduced to the message description before they
 * reach the view.
 */
package com.zenteto.mvp.presenter;

import com.zenteto.activity.CompleteSexActivity;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.bean.rp.RpCompleSexBean;
import com.zenteto.http.DataListener;
import com.zenteto.mvp.IModel;
import com.zenteto.mvp.contract.CompleteSexContract;
import com.zenteto.mvp.model.CompleteSexModel;

import java.util.HashMap;

/**
 * 对接P层，实现接口,等待MVC中C层的掉用
 */

public class CompleteSexPresenter extends BasePresenter<CompleteSexActivity> implements CompleteSexContract.ContractPresenter {
    @Override
    public void registSex(int sex) {
        // getIModelMap builds a new map and a new model on every call, so this model instance is
        // used for this request only.
        CompleteSexModel completeSexModel = (CompleteSexModel) getIModelMap().get("registSex");
        completeSexModel.registSex(sex, new DataListener<RpCompleSexBean>() {
            @Override
            public void successInfo(RpCompleSexBean info) {
                // Nothing reaches the view unless getIView() and the reply are both non-null.
                if (getIView() != null && info != null) {
                    getIView().registSexSuccess(info);
                }
            }

            @Override
            public void failInfo(RpCompleSexBean info) {
                if (getIView() != null && info != null) {
                    getIView().registSexFail(info);
                }
            }

            @Override
            public void failIllegalInfo(RpCompleSexBean info) {
                if (getIView() != null && info != null) {
                    getIView().illegalFail(info.getMessage().getDescription());
                }
            }
        });
    }

    @Override
    public void registToStay(boolean isStay) {
        // The model is looked up under "registToStay". loadModelMap stores the same instance under
        // both keys, so either lookup returns a CompleteSexModel.
        CompleteSexModel completeSexModel = (CompleteSexModel) getIModelMap().get("registToStay");
        completeSexModel.registToStay(isStay, new DataListener<ResultObject>() {
            @Override
            public void successInfo(ResultObject object) {
                if (getIView() != null && object != null) {
                    getIView().registToStaySuccess(object);
                }
            }

            @Override
            public void failInfo(ResultObject object) {
                if (getIView() != null && object != null) {
                    getIView().registToStayFail(object);
                }
            }

            @Override
            public void failIllegalInfo(ResultObject data) {
                if (getIView() != null && data != null) {
                    // On an illegal status only the description of the reply's message is shown,
                    // not the whole ResultObject.
                    getIView().illegalFail(data.getMessage().getDescription());
                }
            }
        });
    }

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new CompleteSexModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... objects) {
        HashMap<String, IModel> hashMap = new HashMap<>(16);
        hashMap.put("registSex", objects[0]);
        // The one CompleteSexModel at objects[0] is shared by both keys. A key that is added here
        // must also be used by the method that looks it up.
        hashMap.put("registToStay", objects[0]);
        return hashMap;
    }
}
