/*
 * Collects a real name and an ID number, checks them on the device, and asks the server for an
 * image token before passing all three on to the ID-card step. Two text watchers keep trimmed
 * copies of the inputs in fields, and the submit click reads those fields rather than the views. A
 * valid submit sends one request. Only a status of 200 opens VerifyIDCardActivity and closes this
 * screen. Any other status shows the server's description and leaves the user on the form to try
 * again.
 */
package com.zenteto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.rp.RpVerifyPicTokenBean;
import com.zenteto.config.AppPreferences;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class VerifyRealNameActivity extends BaseActivity {
    private EditText mEt_realname_name;
    private EditText mEt_realname_idcard;
    //输入内容
    private String mInputName;
    /**
     * Stays null until the first edit of its field; TextUtils.isEmpty in the submit check treats
     * null and an empty string alike, so an untouched field fails the same way as a cleared one.
     */
    private String mInputIdcard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_real_name;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        findViewById(R.id.topbar_line).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.topbar_title)).setText(getResources().getString(R.string.real_name_verify));
        mEt_realname_name = findViewById(R.id.et_realname_name);
        mEt_realname_idcard = findViewById(R.id.et_realname_idcard);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findView(R.id.topbar_left).setOnClickListener(VerifyRealNameActivity.this);
        findView(R.id.tv_realname_submit).setOnClickListener(VerifyRealNameActivity.this);

        mEt_realname_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed on every edit, so a name made only of spaces becomes an empty string and
                // fails the submit check.
                mInputName = mEt_realname_name.getText().toString().trim();
            }
        });

        mEt_realname_idcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed the same way, so spaces around the number do not count toward the 15- or
                // 18-character length checked on submit.
                mInputIdcard = mEt_realname_idcard.getText().toString().trim();
            }
        });
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_left:
                finish();
                break;
            case R.id.tv_realname_submit:
                // Checks run in the order name, ID presence, ID length, and each failure returns
                // before the request, so one click shows at most one toast.
                if (TextUtils.isEmpty(mInputName)) {
                    ToastUtils.toast(R.string.input_real_name);
                    return;
                }
                if (TextUtils.isEmpty(mInputIdcard)) {
                    ToastUtils.toast(R.string.input_ID_num);
                    return;
                }
                // Only the length is checked: a 15- or 18-character value passes whatever
                // characters it holds, while a 17-character value, for example, is rejected here.
                if (mInputIdcard.length() != 18 && mInputIdcard.length() != 15) {
                    ToastUtils.toast(getResources().getString(R.string.id_number_format_error));
                    return;
                }

                httpPicToken();
                break;
            default:
                break;
        }
    }

    private void httpPicToken() {
        // The request body is built from an empty map; the user id and the constant 3 travel as
        // separate arguments of verify_pic_token.
        Map<String, Object> map = new HashMap<>();
        RequestBody body = BaseModel.getRequestBody(map);
        BaseModel.getHttpService()
                .verify_pic_token(body, AppPreferences.getUserUid(), 3)
                .compose(new CommonTransformer<RpVerifyPicTokenBean>())
                .subscribe(new CommonObserver<RpVerifyPicTokenBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpVerifyPicTokenBean bean) {
                        // Only status 200 moves on, and the token from this response is what the
                        // next screen receives under the img_token key.
                        if (bean.getStatus() == 200) {
                            Intent intent_verify = new Intent(VerifyRealNameActivity.this, VerifyIDCardActivity.class);
                            intent_verify.putExtra("real_name", mInputName);
                            intent_verify.putExtra("id_card_num", mInputIdcard);
                            intent_verify.putExtra("img_token", bean.getData().getToken());
                            startActivity(intent_verify);
                            // Finishing removes this form from the back stack, so going back from
                            // the ID-card step does not return here.
                            VerifyRealNameActivity.this.finish();
                        } else {
                            ToastUtils.toast(bean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors get only CommonObserver's own handling, and the user stays on the
                        // form with the inputs kept.
                        super.onError(e);
                    }
                });
    }
}
