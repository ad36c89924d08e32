/*
 * Collects an Alipay account holder's name and account number and hands them back to the calling
 * screen. Both fields are trimmed and must be non-empty; the first empty one shows a toast and the
 * form stays open. Nothing is sent to a server here. The values go back as RESULT_OK extras
 * "alipay_username" and "alipay_acount" to the activity that started this one for a result.
 */
package com.zenteto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.zenteto.R;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BasePresenter;
import com.zenteto.utils.ToastUtils;

/**
 * 绑定支付宝
 */
public class BindAlipayActivity extends BaseActivity {
    private EditText mEt_bind_alipay_name;
    private EditText mEt_bind_alipay_acount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        TextView textView = findViewById(R.id.topbar_title);
        mEt_bind_alipay_name = findViewById(R.id.et_bind_alipay_name);
        mEt_bind_alipay_acount = findViewById(R.id.et_bind_alipay_acount);
        textView.setText(R.string.bind_alipay);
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
        // The submit button uses the tv_bindbank_submit id, the same id as in BindBankActivity, so
        // the case below is keyed on that id.
        findViewById(R.id.tv_bindbank_submit).setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left:
                finish();
                break;
            //提交绑定信息
            case R.id.tv_bindbank_submit:
                if (TextUtils.isEmpty(mEt_bind_alipay_name.getText().toString().trim())) {
                    ToastUtils.toast(getResources().getString(R.string.input_alipay_user_name_tip));
                    // return leaves otherViewClick entirely, so the name is checked before the
                    // account and only one toast shows at a time.
                    return;
                }
                if (TextUtils.isEmpty(mEt_bind_alipay_acount.getText().toString().trim())) {
                    ToastUtils.toast(getResources().getString(R.string.input_alipay_acount_tip));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("alipay_username",mEt_bind_alipay_name.getText().toString().trim());
                intent.putExtra("alipay_acount",mEt_bind_alipay_acount.getText().toString().trim());
                // Trimmed values are returned. A caller that did not start this screen for a
                // result does not receive them.
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
