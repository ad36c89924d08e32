/*
 * Collects a card holder, phone, card number and bank name, checks them, and binds the card to the
 * user through bindUserPay. The checks run in a fixed order: the four fields must be non-empty
 * after trimming, then the phone must pass Utils.isValidPhone. The first failure shows a toast and
 * stops. On status 200 the bank name and card number go back to the caller as RESULT_OK extras and
 * the screen closes; any other status shows the server's description and keeps the form open.
 */
package com.zenteto.activity;

import android.content.Intent;
import android.os.Bundle;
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

import okhttp3.RequestBody;

/**
 * 绑定银行卡
 */
public class BindBankActivity extends BaseActivity {

    private EditText mEt_bindbank_cardholder;
    private EditText mEt_bindbank_phone;
    private EditText mEt_bindbank_bank_num;
    /**
     * The bank name field is also registered as a clickable view, and its id has its own case in
     * otherViewClick.
     */
    private EditText mEt_bindbank_belong_bank;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindbank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        TextView textView = findViewById(R.id.topbar_title);
        mEt_bindbank_cardholder = findViewById(R.id.et_bindbank_cardholder);
        mEt_bindbank_phone = findViewById(R.id.et_bindbank_phone);
        mEt_bindbank_bank_num = findViewById(R.id.et_bindbank_bank_num);
        mEt_bindbank_belong_bank = findViewById(R.id.et_bindbank_belong_bank);
        textView.setText(R.string.bind_bank_card);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        findViewById(R.id.topbar_left).setOnClickListener(this);
        findViewById(R.id.tv_bindbank_submit).setOnClickListener(this);
        // The bank field gets the same click listener as the buttons.
        mEt_bindbank_belong_bank.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left:
                finish();
                break;
            //开户银行
            case R.id.et_bindbank_belong_bank:

                break;
            //提交绑定信息
            case R.id.tv_bindbank_submit:
                //校验信息
                if (TextUtils.isEmpty(mEt_bindbank_cardholder.getText().toString().trim())) {
                    ToastUtils.toast(getResources().getString(R.string.input_cardholder));
                    return;
                }
                // Emptiness is checked before the format, so a blank phone gets the enter-phone
                // toast rather than the invalid-number one.
                if (TextUtils.isEmpty(mEt_bindbank_phone.getText().toString().trim())) {
                    ToastUtils.toast(getResources().getString(R.string.input_bank_phone_num));
                    return;
                }
                if (TextUtils.isEmpty(mEt_bindbank_bank_num.getText().toString().trim())) {
                    ToastUtils.toast(getResources().getString(R.string.input_bank_num_tip));
                    return;
                }
                if (TextUtils.isEmpty(mEt_bindbank_belong_bank.getText().toString().trim())) {
                    ToastUtils.toast(getResources().getString(R.string.select_belongs_to_bank));
                    return;
                }
                // The format check runs last, after all four fields are known to be filled.
                if (!Utils.isValidPhone(mEt_bindbank_phone.getText().toString().trim())) {
                    ToastUtils.toast(getResources().getString(R.string.input_right_phone_num));
                    return;
                }
                //绑定银行卡
                httpBindBank();
                break;
        }
    }

    private void httpBindBank() {
        Map<String, Object> parms = new HashMap<>();
        parms.put("accountName", mEt_bindbank_cardholder.getText().toString().trim());
        parms.put("accountNumber", mEt_bindbank_bank_num.getText().toString().trim());
        // accountType is sent as the fixed value 3. The other values are the trimmed field texts
        // plus the stored user uid.
        parms.put("accountType", 3);
        parms.put("bankName", mEt_bindbank_belong_bank.getText().toString().trim());
        parms.put("uid", AppPreferences.getUserUid());
        parms.put("userPhone", mEt_bindbank_phone.getText().toString().trim());
        RequestBody requestBody = BaseModel.getRequestBody(parms);
        // Like the other screens, the call goes through CommonTransformer and CommonObserver, and
        // success is decided in onNext from the status.
        BaseModel.getHttpService()
                .bindUserPay(requestBody)
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject resultObject) {
                        if (resultObject.getStatus() == 200) {
                            Intent intent = new Intent();
                            // The fields are read again when the response arrives, so the result
                            // carries whatever they hold at that moment.
                            intent.putExtra("bank_name", mEt_bindbank_belong_bank.getText().toString().trim());
                            intent.putExtra("bank_num", mEt_bindbank_bank_num.getText().toString().trim());
                            setResult(RESULT_OK, intent);
                            finish();
                        }else{
                            // On a non-200 status nothing is returned and the form stays open for
                            // another try.
                            ToastUtils.toast(resultObject.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are left to the base observer, and the form stays open.
                        super.onError(e);
                    }
                });
    }
}
