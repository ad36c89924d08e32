/*
 * Binds a phone number to the logged-in user in two requests. Tapping "get code" validates the
 * number, posts uid and phone, and on status 200 starts a 60-second countdown that disables the
 * button. Tapping submit validates the number again, requires a non-empty code and posts uid,
 * phone and captcha, finishing the screen on success. Any other status shows the server's
 * description as a toast. The timer is kept in a field so onDestroy can cancel it.
 */
package com.zenteto.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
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
 * 绑定手机号: a code is sent to the new phone and checked to bind it. With "isChangePhone" the
 * old phone has already been verified and the screen is titled as a change.
 */
public class BindPhoneActivity extends BaseActivity {

    /**
     * Read from the intent in initData; it only chooses the title text.
     */
    private boolean mIsChangePhone;
    private EditText mEt_phone;
    private EditText mEt_code;
    private TextView mTv_getcode;
    /**
     * Stays null until a code request succeeds.
     */
    private CountDownTimer mTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        findViewById(R.id.topbar_line).setVisibility(View.VISIBLE);
        mEt_phone = findViewById(R.id.et_bind_phone);
        mEt_code = findViewById(R.id.et_bind_code);
        mTv_getcode = findViewById(R.id.tv_bind_getcode);
    }

    @Override
    protected void initData() {
        mIsChangePhone = getIntent().getBooleanExtra("isChangePhone", false);
        ((TextView) findViewById(R.id.topbar_title)).setText(mIsChangePhone ? R.string.change_bind_phone : R.string.bind_phone_num);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.topbar_left).setOnClickListener(this);
        mTv_getcode.setOnClickListener(this);
        findViewById(R.id.tv_bind_submit).setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        // The number is trimmed before validation, so surrounding spaces neither fail the check
        // nor get sent.
        String phone = mEt_phone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.topbar_left:
                finish();
                break;
            case R.id.tv_bind_getcode:
                // The number is checked here and again on submit, because the field can be edited
                // after the code is sent.
                if (!Utils.isValidPhone(phone)) {
                    ToastUtils.toast(R.string.input_right_phone_num);
                    return;
                }
                httpGetCode(phone);
                break;
            case R.id.tv_bind_submit:
                String code = mEt_code.getText().toString().trim();
                if (!Utils.isValidPhone(phone)) {
                    ToastUtils.toast(R.string.input_right_phone_num);
                    return;
                }
                // Only emptiness is checked locally; whether the code is right is left to the
                // server.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.toast(R.string.input_verify_code);
                    return;
                }
                httpBindPhone(phone, code);
                break;
        }
    }

    private void httpGetCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AppPreferences.getUserUid());
        params.put("phone", phone);
        BaseModel.getHttpService().bindPhoneGetCode(BaseModel.getRequestBody(params))
                .compose(new CommonTransformer<ResultObject>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject resultObject) {
                        // Only status 200 starts the countdown, so a rejected request leaves the
                        // button usable.
                        if (resultObject.getStatus() == 200) {
                            startCountDown();
                        } else {
                            ToastUtils.toast(resultObject.getMessage().getDescription());
                        }
                    }
                });
    }

    private void httpBindPhone(String phone, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AppPreferences.getUserUid());
        params.put("phone", phone);
        // The typed code goes under "captcha", alongside the same uid and phone keys as the code
        // request.
        params.put("captcha", code);
        BaseModel.getHttpService().bindPhone(BaseModel.getRequestBody(params))
                .compose(new CommonTransformer<ResultObject>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject resultObject) {
                        // On success the screen shows a toast and finishes without calling
                        // setResult.
                        if (resultObject.getStatus() == 200) {
                            ToastUtils.toast(R.string.bind_phone_success);
                            finish();
                        } else {
                            ToastUtils.toast(resultObject.getMessage().getDescription());
                        }
                    }
                });
    }

    private void startCountDown() {
        // The button stays disabled for the whole countdown, so no second code can be requested
        // early.
        mTv_getcode.setEnabled(false);
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 45300 ms left shows "45s".
                mTv_getcode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Restores the button and its label so another code can be requested.
                mTv_getcode.setEnabled(true);
                mTv_getcode.setText(R.string.get_verify_code);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown, so its callbacks no longer update the views of a destroyed
        // activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
