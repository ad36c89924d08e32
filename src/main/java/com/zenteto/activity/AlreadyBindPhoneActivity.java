/*
 * Shows the phone number already bound to the account and starts a change of that binding. The
 * number arrives in the "bind_phone" extra and is shown after a fixed prefix. The submit button
 * sends the user uid to request a verification SMS. On success the number is passed on to
 * VerifyBindPhoneCodeActivity under "phone" and this screen closes; otherwise the server's message
 * is shown.
 */
package com.zenteto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
 * 已绑定手机号
 */
public class AlreadyBindPhoneActivity extends BaseActivity {
    private TextView mTv_bindphone_phone;
    /**
     * The number received from the starting intent, kept so it can be forwarded once the SMS
     * request succeeds.
     */
    private String mPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_already_bind_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        TextView textView = findView(R.id.topbar_title);
        mTv_bindphone_phone = findView(R.id.tv_bindphone_phone);
        textView.setText(R.string.bind_phone_num);
    }

    @Override
    protected void initData() {
        mPhone=getIntent().getStringExtra("bind_phone");
        // The text is the already_bind_phone string followed directly by the number, with no
        // separator added here.
        mTv_bindphone_phone.setText(getResources().getString(R.string.already_bind_phone)+mPhone);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        findViewById(R.id.topbar_left).setOnClickListener(this);
        findViewById(R.id.tv_bindphone_submit).setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left:
                finish();
                break;
            case R.id.tv_bindphone_submit:
                //提交需要换绑的手机号
                httpSendPhoneCode();
                break;
        }
    }

    private void httpSendPhoneCode(){
        Map<String,Object> parms=new HashMap<>();
        // Only the uid is sent; the number shown on screen is not part of the request body.
        parms.put("uid",AppPreferences.getUserUid());
        RequestBody requestBody= BaseModel.getRequestBody(parms);
        BaseModel.getHttpService()
                 .udateBindPhoneSendSms(requestBody)
                 .compose(new CommonTransformer<>())
                 .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                     @Override
                     public void onNext(ResultObject resultObject) {
                         // Status 200 is the only success case, and any other status keeps the
                         // user on this screen.
                         if (resultObject.getStatus()==200){
                             Intent intent=new Intent(AlreadyBindPhoneActivity.this,VerifyBindPhoneCodeActivity.class);
                             intent.putExtra("phone",mPhone);
                             startActivity(intent);
                             // finish removes this screen, so going back from the verification
                             // screen does not return here.
                             finish();
                         }else{
                             ToastUtils.toast(resultObject.getMessage().getDescription());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         // Errors go straight to the base observer's handling, and this screen
                         // stays open.
                         super.onError(e);
                     }
                 });
    }
}
