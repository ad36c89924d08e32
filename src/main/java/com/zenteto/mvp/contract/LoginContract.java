package com.zenteto.mvp.contract;

import com.zenteto.bean.rp.ResultObject;
import com.zenteto.bean.rp.RpFirstInstallBean;
import com.zenteto.bean.rp.RpPhoneLoginBean;
import com.zenteto.bean.rp.RpVerfyCode;
import com.zenteto.mvp.IView;

/**
 * The login screen (LoginActivity) and its presenter: each request has a success and a failure
 * callback on the view; unexpected statuses reach illegalFail with the server's message.
 */
public interface LoginContract {

    interface BaseView extends IView {
        void phoneLoginSuccess(RpPhoneLoginBean bean);

        void phoneLoginFail(RpPhoneLoginBean bean);

        void getFirstInstallInfoSuccess(RpFirstInstallBean bean);

        void getFirstInstallInfoFail(RpFirstInstallBean bean);

        void isAgreeLicenseSuccess(ResultObject object);

        void isAgreeLicenseFail(ResultObject object);

        void getPhoneCodeSuccess(RpVerfyCode bean);

        void getPhoneCodeFail(RpVerfyCode bean);

        void getForgetPwdPhoneCodeSuccess(ResultObject object);

        void getForgetPwdPhoneCodeFail(ResultObject object);

        void illegalFail(String msg);
    }

    interface ContractPresenter {
        void getPhoneCode(String phone);

        void getForgetPwdPhoneCode(String phone);

        void phoneLogin(String account, String password);

        void getFirstInstallInfo();

        void isAgreeLicense(boolean is_check);
    }
}
