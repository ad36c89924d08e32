/*
 * Runs the login screen: a phone field enables submit only while Utils.isValidPhone accepts it,
 * and submit hands the number to LoginViewModel.verificationPhone. The WeChat and QQ buttons start
 * third-party login; the QQ answer comes back through onActivityResult, where doLogin pulls openid
 * and access_token out of the JSON response and passes them to ThirdLoginHelper. initData restores
 * the last phone and marks the last login type from AppPreferences before initListener attaches
 * the watcher, so checkSubmit is called directly there. On start, the base permissions are checked
 * and a dialog offers to request them.
 */
package com.zenteto.rxlogin;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.zenteto.R;
import com.zenteto.activity.WebviewActivity;
import com.zenteto.commonlib.base.VMBaseActivity;
import com.zenteto.commonlib.dialog.OpenPremissionDialog;
import com.zenteto.commonlib.http.WebUrls;
import com.zenteto.commonlib.utils.SystemUtills;
import com.zenteto.config.AppPreferences;
import com.zenteto.databinding.ActivityRxLoginBinding;
import com.zenteto.rxlogin.helper.ThirdLoginHelper;
import com.zenteto.rxlogin.viewmodel.LoginViewModel;
import com.zenteto.utils.Utils;
import com.zenteto.widget.ClearEditText;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class RxLoginActivity extends VMBaseActivity<ActivityRxLoginBinding, LoginViewModel> {

    private Tencent mTencent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rx_login;
    }

    @Override
    protected Class<LoginViewModel> getViewModel() {
        return LoginViewModel.class;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Runs before the QQ instance is created and the views are filled; the dialog appears only
        // if the check reports missing permissions.
        showOpenPermissionDialog();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        initData();
        initListener();
    }

    @Override
    protected void observe() {
        viewModel.initDevice();
    }

    @Override
    protected void otherViewClick(View view) {
        if (view == binding.mSubmit) {
            // Submit is enabled only for a valid phone, so verificationPhone gets text that passed
            // isValidPhone at the last edit.
            viewModel.verificationPhone(binding.mPhone.getText().toString());
        } else if (view == binding.mWeixin) {
            Utils.WxLogin(this, "login");
        } else if (view == binding.mQq) {
            ThirdLoginHelper.loginQQ(this);
        } else if (view == binding.mAgreement) {
            toWeb(WebUrls.USER_AGREEMENT);
        } else if (view == binding.tvLoginPrivacyAgreement) {
            toWeb(WebUrls.PRIVACY);
        }
    }

    /**
     * Empty and without super, so the back key does nothing and the login screen cannot be left
     * that way.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Opens WebviewActivity with the page address under the "web_url" extra.
     */
    private void toWeb(String url) {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("web_url", url);
        startActivity(intent);
    }

    private void toCode() {
        Intent intent = new Intent(this, RxCodeActivity.class);
        startActivity(intent);
    }
    private void showOpenPermissionDialog() {
        permissionHelper.checkBasePermission(aBoolean -> {
            if (!aBoolean) {
                OpenPremissionDialog inquiryTipDialog = new OpenPremissionDialog(RxLoginActivity.this, () -> {
                    // Runtime permission requests exist only from API 23, so on older versions
                    // confirming the dialog does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        permissionHelper.openBasePermission(null);
                    }
                });
                inquiryTipDialog.setContent(getResources().getString(R.string.to_provide_premiss_tips));
                inquiryTipDialog.show();
            }
        });
    }

    private void showSetPermissionDialog() {
        OpenPremissionDialog inquiryTipDialog = new OpenPremissionDialog(RxLoginActivity.this, () -> {
            SystemUtills.gotoSettingPermiss(RxLoginActivity.this);
        });
        inquiryTipDialog.setContent(getResources().getString(R.string.to_open_premiss_setting));
        inquiryTipDialog.show();
    }

    private void initData() {
        // Wrapping in <u> underlines the agreement labels; Html.fromHtml turns the markup into
        // styled text.
        binding.mAgreement.setText(Html.fromHtml("<u>" + getResources().getString(R.string.user_agreement) + "</u>"));
        binding.tvLoginPrivacyAgreement.setText(Html.fromHtml("<u>" + getResources().getString(R.string.privacy_agreement) + "</u>"));
        int type = AppPreferences.getLastLoginType();
        // Type 0 hides both last-login badges, 1 shows the WeChat one and 2 the QQ one; any other
        // value leaves the layout's visibility.
        if (type == 0) {
            binding.mLoginLastWx.setVisibility(View.INVISIBLE);
            binding.tvLoginLastQq.setVisibility(View.INVISIBLE);
        } else if (type == 1) {
            binding.mLoginLastWx.setVisibility(View.VISIBLE);
            binding.tvLoginLastQq.setVisibility(View.INVISIBLE);
        } else if (type == 2) {
            binding.mLoginLastWx.setVisibility(View.INVISIBLE);
            binding.tvLoginLastQq.setVisibility(View.VISIBLE);
        }
        String last = AppPreferences.getLastPhone();
        if (!TextUtils.isEmpty(last)) {
            binding.mPhone.setText(last);
        }
        // Needed because the text watcher is not attached yet, so the prefilled number above does
        // not trigger checkSubmit.
        checkSubmit();
    }

    private void initListener() {
        binding.mSubmit.setOnClickListener(this);
        binding.mWeixin.setOnClickListener(this);
        binding.mQq.setOnClickListener(this);
        binding.mAgreement.setOnClickListener(this);
        binding.tvLoginPrivacyAgreement.setOnClickListener(this);
        binding.mPhone.setOnClearTextListener(new ClearEditText.OnClearTextListener() {
            @Override
            public void clear() {
                // Clearing goes through setText, which the watcher below sees, so submit is
                // disabled again.
                binding.mPhone.setText("");
            }
        });
        binding.mPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmit();
            }
        });
    }

    private void checkSubmit() {
        if (Utils.isValidPhone(binding.mPhone.getText().toString())) {
            binding.mSubmit.setBackgroundResource(R.drawable.btn_red_circle);
            binding.mSubmit.setEnabled(true);
        } else {
            binding.mSubmit.setBackgroundResource(R.drawable.btn_gray_circle);
            binding.mSubmit.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The QQ result is handled before the call is passed on to the base class.
        doLogin(requestCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void doLogin(int requestCode, Intent data) {
        // A null data Intent ends handling, whatever the request code.
        if (data == null) {
            return;
        }
        //QQ登录的回调结果
        if (requestCode == 11101) {
            // Only the "action_login" action with a non-null "key_response" string reaches the
            // JSON parsing.
            String action = data.getStringExtra("key_action");
            if (action != null) {
                if (action.equals("action_login")) {
                    String response = data.getStringExtra("key_response");
                    String openid = null;
                    String access_token = null;
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Missing keys leave openid or access_token null, and the call below
                            // still runs with those nulls; a response that is not valid JSON skips
                            // the call and only prints the stack trace.
                            if (jsonObject.has("openid")) {
                                openid = jsonObject.getString("openid");
                            }
                            if (jsonObject.has("access_token")) {
                                access_token = jsonObject.getString("access_token");
                            }
                            ThirdLoginHelper.getThirdUserInfo(this, "2", null, openid, access_token);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}
