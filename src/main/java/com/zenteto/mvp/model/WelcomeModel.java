/*
 * Requests the system version record for a given name and numeric code, then passes the reply to a
 * DataListener chosen by its status field.
 */
package com.zenteto.mvp.model;

import com.zenteto.ProApplication;
import com.zenteto.base.BaseModel;
import com.zenteto.bean.SystemVersionBean;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.http.DataListener;

public class WelcomeModel extends BaseModel {

    /**
     * 获取系统版本信息
     *
     * @param dataLister
     */
    public void systemVersion(String name, int code, DataListener dataLister) {
        // A null listener throws before any request is made, because every branch below calls it.
        if (dataLister == null) {
            throw new RuntimeException("InfoHint不能为空");
        }


        // The code is sent as its decimal string; for example, 12 becomes "12".
        getHttpService().systemVersion(name, String.valueOf(code))
                .compose(new CommonTransformer<SystemVersionBean>())
                .subscribe(new CommonObserver<SystemVersionBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(SystemVersionBean systemVersionBean) {
                        int status = systemVersionBean.getStatus();
                        // Status 200 goes to successInfo, 401 and 402 go to failInfo, and every
                        // other status, such as 500, goes to failIllegalInfo.
                        switch (status) {
                            case 200:
                                dataLister.successInfo(systemVersionBean);
                                break;
                            case 401:
                            case 402:
                                dataLister.failInfo(systemVersionBean);
                                break;
                            default:
                                dataLister.failIllegalInfo(systemVersionBean);
                                break;
                        }
                    }
                });
    }

}
