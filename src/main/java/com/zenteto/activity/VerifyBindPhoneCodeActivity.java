/*
 * Checks the code sent to the currently bound phone before the user may change that number.
 * initData reads the phone from the intent, shows it, and locks the resend button for 60 seconds.
 * A resend asks for a new code and restarts the lock only on a 200 reply. A submit sends the uid,
 * the phone and the trimmed code; on 200 it opens BindPhoneActivity with isChangePhone true and
 * closes this screen, and otherwise it toasts the server message. mTimer holds the running
 * countdown so onDestroy can cancel it.
 */
package com.zenteto.activity;

import android.content.Intent;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 更换手机号第一步: the code sent to the bound phone ("phone") is checked; when it is right the
 * new phone is bound on BindPhoneActivity.
 */
public class VerifyBindPhoneCodeActivity extends BaseActivity {

    /**
     * Taken from the "phone" extra and used both for the label and the verify request. A missing
     * extra makes the label end in the text null, through string concatenation.
     */
    private String mPhone;
    private EditText mEt_code;
    private TextView mTv_resend;
    private CountDownTimer mTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_bind_phone_code;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        findViewById(R.id.topbar_line).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.topbar_title)).setText(R.string.bind_phone_num);
        mEt_code = findViewById(R.id.et_verify_code);
        mTv_resend = findViewById(R.id.tv_verify_resend);
    }

    @Override
    protected void initData() {
        mPhone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.tv_verify_phone)).setText(getString(R.string.code_send_to) + mPhone);
        // The first code was sent by the screen before this one.
        startCountDown();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.topbar_left).setOnClickListener(this);
        mTv_resend.setOnClickListener(this);
        findViewById(R.id.tv_verify_submit).setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left:
                finish();
                break;
            case R.id.tv_verify_resend:
                httpSendCode();
                break;
            case R.id.tv_verify_submit:
                String code = mEt_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.toast(R.string.input_verify_code);
                    return;
                }
                httpVerifyCode(code);
                break;
        }
    }

    /**
     * Disables resend and counts down from 60000 ms in 1000 ms ticks, showing whole seconds left
     * by integer division; for example, 59400 ms remaining shows "59s". onFinish re-enables the
     * button and restores the get-code text. Each call stores its new timer in mTimer.
     */
    private void startCountDown() {
        mTv_resend.setEnabled(false);
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTv_resend.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTv_resend.setEnabled(true);
                mTv_resend.setText(R.string.get_verify_code);
            }
        }.start();
    }

    /**
     * Only the uid is sent here, not mPhone. Because the countdown restarts only after a 200
     * reply, a failed request leaves resend enabled for another try.
     */
    private void httpSendCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AppPreferences.getUserUid());
        BaseModel.getHttpService().udateBindPhoneSendSms(BaseModel.getRequestBody(params))
                .compose(new CommonTransformer<ResultObject>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject resultObject) {
                        if (resultObject.getStatus() == 200) {
                            startCountDown();
                        } else {
                            ToastUtils.toast(resultObject.getMessage().getDescription());
                        }
                    }
                });
    }

    private void httpVerifyCode(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AppPreferences.getUserUid());
        params.put("phone", mPhone);
        params.put("captcha", code);
        RequestBody body = BaseModel.getRequestBody(params);
        BaseModel.getHttpService().bindPhoneVerifyCaptcha(body)
                .compose(new CommonTransformer<ResultObject>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject resultObject) {
                        if (resultObject.getStatus() == 200) {
                            // Passes isChangePhone true, whereas VerifyCenterActivity passes false
                            // when no phone is bound. finish removes this step from the back
                            // stack, so Back from binding does not return to the code entry.
                            Intent intent = new Intent(VerifyBindPhoneCodeActivity.this, BindPhoneActivity.class);
                            intent.putExtra("isChangePhone", true);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.toast(resultObject.getMessage().getDescription());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without cancel the timer would keep ticking after the activity is gone. The null check
        // covers destruction before initData started a timer.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
