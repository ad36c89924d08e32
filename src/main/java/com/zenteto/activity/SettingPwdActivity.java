/*
 * Lets the user choose a password and submits it only after two local checks. otherViewClick first
 * tests the format with Utils.isValidPwd, then requires the second field to match exactly, showing
 * a toast and stopping at the first failure. Only then does httpSetPwd send the request. On status
 * 200 the password is saved under the last phone, the result is set and the screen closes; any
 * other status keeps the screen open and toasts the server's description.
 */
package com.zenteto.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.common.util.string.MD5;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.config.AppPreferences;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.utils.ToastUtils;
import com.zenteto.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置登录密码: a phone user without a password sets one (/user/set_user_password) before
 * logging out. The password is stored for the last phone as a login does, and RESULT_OK tells
 * the caller it is set.
 */
public class SettingPwdActivity extends BaseActivity {

    private EditText mEt_pwd;
    private EditText mEt_pwd_again;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_pwd;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        findViewById(R.id.topbar_line).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.topbar_title)).setText(R.string.set_login_pwd);
        mEt_pwd = findViewById(R.id.et_setting_pwd);
        mEt_pwd_again = findViewById(R.id.et_setting_pwd_again);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.topbar_left).setOnClickListener(this);
        findViewById(R.id.tv_setting_pwd_submit).setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left:
                finish();
                break;
            case R.id.tv_setting_pwd_submit:
                // The text is not trimmed, so leading or trailing spaces count in both the format
                // check and the comparison with the second field.
                String pwd = mEt_pwd.getText().toString();
                if (!Utils.isValidPwd(pwd)) {
                    ToastUtils.toast(R.string.pwd_format_tip);
                    return;
                }
                if (!pwd.equals(mEt_pwd_again.getText().toString())) {
                    ToastUtils.toast(R.string.pwd_not_same);
                    return;
                }
                httpSetPwd(pwd);
                break;
        }
    }

    private void httpSetPwd(final String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AppPreferences.getUserUid());
        // Both password and confirmPassword carry the same MD5 hash, and the plain text is not put
        // in the request. The copy saved on success is the plain pwd.
        params.put("password", MD5.getStringMD5(pwd));
        params.put("confirmPassword", MD5.getStringMD5(pwd));
        BaseModel.getHttpService().setUserPwd(BaseModel.getRequestBody(params))
                .compose(new CommonTransformer<ResultObject>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject resultObject) {
                        // Only status 200 counts as success. setResult comes before finish so the
                        // caller receives RESULT_OK.
                        if (resultObject.getStatus() == 200) {
                            AppPreferences.savePhonePwd(AppPreferences.getLastPhone(), pwd);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.toast(resultObject.getMessage().getDescription());
                        }
                    }
                });
    }
}
