/*
 * Drives the login screen, which offers password login, SMS-code login or registration by phone,
 * and QQ or WeChat sign-in, all gated behind agreement consent and basic permissions. initView
 * binds views and routes clicks to otherViewClick, which checks consent and permissions first and
 * then hands phone actions to LoginPresenter. The presenter answers through the LoginContract
 * callbacks, while QQ sign-in goes straight to the HTTP service in httpLoginInfo. mInputPhone and
 * mInputPwd are kept current by text watchers and read by submitViewChange to enable the submit
 * button. Every successful path saves login details, logs into IM, and only on IM success opens
 * MainActivity and finishes all activities.
 */
package com.zenteto.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.ALog;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.common.util.string.MD5;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BaseModel;
import com.zenteto.bean.MyLoginInfo;
import com.zenteto.bean.QqLoginBean;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.bean.rp.RpFirstInstallBean;
import com.zenteto.bean.rp.RpPhoneLoginBean;
import com.zenteto.bean.rp.RpThirdUserinfo;
import com.zenteto.bean.rp.RpVerfyCode;
import com.zenteto.commonlib.base.AppManager;
import com.zenteto.commonlib.constant.SignUpType;
import com.zenteto.commonlib.dialog.OpenPremissionDialog;
import com.zenteto.commonlib.utils.GsonUtil;
import com.zenteto.commonlib.utils.SystemUtills;
import com.zenteto.config.AppPreferences;
import com.zenteto.config.IMConfig;
import com.zenteto.dialog.AgreementTipsDialog;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.mvp.contract.LoginContract;
import com.zenteto.mvp.presenter.LoginPresenter;
import com.zenteto.rxlogin.ImprovePersonalDataActivity;
import com.zenteto.rxlogin.RxCodeActivity;
import com.zenteto.utils.L;
import com.zenteto.utils.ToastUtils;
import com.zenteto.utils.Utils;
import com.zenteto.widget.ClearEditText;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 功能描述：登录页
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.BaseView {
    private static final int AUTHORIZATION_MANAGE_QQ = 0;
    private static final int AUTHORIZATION_MANAGE_WX = 1;

    /**
     * Tencent SDK handle, created at the end of initData; used only by the QQ click branch to
     * check the session and start login.
     */
    private Tencent mTencent;

    private final String TAG = "LoginActivity";

    private TextView mTv_login_submit, mTv_login_forget, mTv_login_type, mTv_login_user_agreement, mTv_login_privacy_agreement, mTv_login_title;
    private TextView mTv_login_last_weixin, mTv_login_last_qq;

    private ClearEditText mEt_login_phone;
    private EditText mEt_login_pwd;
    /**
     * mInputPhone and mInputPwd are trimmed copies of the two inputs, refreshed on every text
     * change. mLastphone is read once in initData and is not updated later.
     */
    private String mInputPhone, mInputPwd, mLastphone;
    private View mView_login_pwd;
    private RxPermissions rxPermissions;
    /**
     * Stays null until getFirstInstallInfoSuccess runs. Until then the agreement links return
     * without opening anything.
     */
    private RpFirstInstallBean mRpFirstInstallBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter loadPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Dark status bar icons suit a light background.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mTv_login_submit = findViewById(R.id.tv_login_submit);
        mTv_login_user_agreement = findViewById(R.id.tv_login_user_agreement);
        mTv_login_privacy_agreement = findViewById(R.id.tv_login_privacy_agreement);
        mTv_login_type = findViewById(R.id.tv_login_type);
        mEt_login_pwd = findViewById(R.id.et_login_pwd);
        mEt_login_phone = findViewById(R.id.et_login_phone);
        mView_login_pwd = findViewById(R.id.view_login_pwd);
        mTv_login_last_weixin = findViewById(R.id.tv_login_last_weixin);
        mTv_login_last_qq = findViewById(R.id.tv_login_last_qq);
        mTv_login_forget = findViewById(R.id.tv_login_forget);
        mTv_login_title = findViewById(R.id.tv_login_title);

        // The click listener is the activity itself, so BaseActivity's handling presumably reaches
        // otherViewClick.
        mTv_login_submit.setOnClickListener(this);
        findViewById(R.id.ll_login_weixin).setOnClickListener(this);
        findViewById(R.id.ll_login_qq).setOnClickListener(this);
        mTv_login_user_agreement.setOnClickListener(this);
        mTv_login_privacy_agreement.setOnClickListener(this);
        mTv_login_type.setOnClickListener(this);
        mTv_login_forget.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Must be created before RequestBasePermission runs, because that method subscribes on
        // this instance.
        rxPermissions = new RxPermissions(this);
        // Asynchronous; the reply arrives in getFirstInstallInfoSuccess or
        // getFirstInstallInfoFail, which may show the agreement dialog.
        mPresenter.getFirstInstallInfo();
        mTv_login_user_agreement.setText(Html.fromHtml("<u>" + getResources().getString(R.string.user_agreement) + "</u>"));
        mTv_login_privacy_agreement.setText(Html.fromHtml("<u>" + getResources().getString(R.string.privacy_agreement) + "</u>"));
        // The stored type picks the "last used" marker: 0 hides both, 1 marks WeChat, 2 marks QQ.
        // Any other value leaves the markers as the layout sets them.
        int type = AppPreferences.getLastLoginType();
        if (0 == type) {
            mTv_login_last_weixin.setVisibility(View.INVISIBLE);
            mTv_login_last_qq.setVisibility(View.INVISIBLE);
        } else if (1 == type) {
            mTv_login_last_weixin.setVisibility(View.VISIBLE);
            mTv_login_last_qq.setVisibility(View.INVISIBLE);
        } else if (2 == type) {
            mTv_login_last_weixin.setVisibility(View.INVISIBLE);
            mTv_login_last_qq.setVisibility(View.VISIBLE);
        }

        mLastphone = AppPreferences.getLastPhone();
        // With no remembered phone the screen starts in code mode. With one, the phone is
        // prefilled and password mode is shown.
        if (TextUtils.isEmpty(mLastphone)) {
            showPwdVIEW(false);
        } else {
            // Set directly instead of waiting for the text watcher, so the submitViewChange call
            // below already sees the phone.
            mInputPhone = mLastphone;
            mEt_login_phone.setText(mInputPhone);
            showPwdVIEW(true);
        }
        // Needed after showPwdVIEW because only the code-mode branch sets a button background.
        // This call fixes the title, colour and enabled state for the current inputs.
        submitViewChange();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
    }

    @Override
    protected void initListener() {
        mEt_login_phone.setOnClearTextListener(new ClearEditText.OnClearTextListener() {
            @Override
            public void clear() {
                // Clearing the phone field also forgets the remembered phone and the password
                // saved for it. This is keyed by mLastphone, the phone loaded at start, not by
                // what is currently typed.
                AppPreferences.saveLastPhone("");
                AppPreferences.savePhonePwd(mLastphone, "");
                mEt_login_pwd.setText("");
            }
        });
        mEt_login_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field again instead of using s, trimming spaces, then recomputes the
                // submit button state.
                mInputPhone = mEt_login_phone.getText().toString().trim();
                submitViewChange();
            }
        });
        mEt_login_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same as the phone watcher; the trimmed password is later validated by
                // Utils.isValidPwd and MD5-hashed on submit.
                mInputPwd = mEt_login_pwd.getText().toString().trim();
                submitViewChange();
            }
        });
    }

    /**
     * 双击返回键 退出应用
     */
    private long[] mHits = new long[2];

    /**
     * Worked example: a press at 10000 ms shifts [0,0] to [0,10000]; 0 is below 10000−3500, so a
     * toast appears. A press at 12000 ms gives [10000,12000], and 10000 ≥ 8500, so all activities
     * finish.
     */
    @Override
    public void onBackPressed() {
        //数组左移一位，丢弃下标为0的值
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //填充最后一位
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // 判断按钮间隔小于3.5秒则退出应用，否则提示用户
        if (mHits[0] >= (SystemClock.uptimeMillis() - 3500)) {
            //退出应用
            AppManager.getAppManager().finishAllActivity();
        } else {
            ToastUtils.toast("再按一次退出");
        }
    }

    @Override
    protected void otherViewClick(View v) {
        // Every click, the agreement links included, is blocked until consent is stored. The user
        // sees the agreement dialog instead, and the click is not replayed later.
        if (!AppPreferences.agreementIsAgree()) {
            showAgreementTipsDialog();
            return;
        }
        //6.0以上需要检查基础权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !SystemUtills.checkBasePermission(ProApplication.getContext())) {
            showOpenPremissDialog();
            return;
        }
        switch (v.getId()) {
            case R.id.tv_login_submit://提交
                // The password field's visibility is the single record of which mode is active.
                // Both branches rely on submitViewChange having enabled the button only for valid
                // input.
                if (mEt_login_pwd.getVisibility() == View.VISIBLE) {//密码登录
                    // Only the MD5 of the trimmed password is sent. The plain value is kept in
                    // mInputPwd so phoneLoginSuccess can save it.
                    mPresenter.phoneLogin(mInputPhone, MD5.getStringMD5(mInputPwd));
                } else {//获取验证码
                    // If the number already has an account, getPhoneCodeFail switches the screen
                    // to password mode.
                    mPresenter.getPhoneCode(mInputPhone);
                }
                break;
            case R.id.ll_login_weixin://微信登录
                Utils.WxLogin(this, "login");
                break;
            case R.id.tv_login_forget://忘记密码
                // The phone is validated here because this link is shown in password mode,
                // regardless of the button state.
                if (Utils.isValidPhone(mInputPhone)) {
                    mPresenter.getForgetPwdPhoneCode(mInputPhone);
                } else {
                    ToastUtils.PwdToast(this, getResources().getString(R.string.input_right_phone_num));
                }
                break;
            case R.id.ll_login_qq://qq登录
                // When a Tencent session is already valid, this click does nothing.
                if (!mTencent.isSessionValid()) {
                    mTencent.login(this, "all", new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            ALog.v("------QQ  登陆回调   onComplete  " + o);
                            if (o != null) {
                                // The SDK result's string form is parsed as JSON. If parsing
                                // yields null, nothing happens and no toast is shown.
                                QqLoginBean qqLoginBean = GsonUtil.parseJsonToBean(o.toString(), QqLoginBean.class);
                                if (qqLoginBean != null) {
                                    httpLoginInfo(qqLoginBean.getAccess_token(), qqLoginBean.getOpenid());
                                }
                            } else {
                                ToastUtils.toast("QQ登陆失败");
                            }
                        }

                        @Override
                        public void onError(UiError uiError) {
                            ALog.v("------QQ  登陆回调   onError  " + uiError.errorCode);
                            ToastUtils.toast("QQ登陆错误");
                        }

                        @Override
                        public void onCancel() {
                            ALog.v("------QQ  登陆回调   onCancel  ");
                            ToastUtils.toast("QQ登陆取消");
                        }
                    });
                }
                break;
            case R.id.tv_login_type://验证码登录和账号名登录切换
                // Toggles the mode and then recomputes the button, since the two modes need
                // different inputs to be valid.
                if (mEt_login_pwd.getVisibility() == View.VISIBLE) {
                    showPwdVIEW(false);
                } else {
                    showPwdVIEW(true);
                }
                submitViewChange();
                break;
            case R.id.tv_login_user_agreement://用户协议
                gotoUserAgreement();
                break;
            case R.id.tv_login_privacy_agreement://隐私协议
                gotoPrivacyAgreement();
                break;
            default://其他点击
                break;
        }
    }


    /**
     * Exchanges the QQ access token and openId for an app account, tagging the request with the QQ
     * sign-up type. A uid greater than 0 means an existing account, which is logged in. Any other
     * uid leads to profile completion, which receives the returned info as JSON and the QQ type,
     * and this screen finishes. A null response shows nothing.
     */
    private void httpLoginInfo(String accessToken, String openId) {
        ALog.v("------微信登陆 openId = " + openId);
        HashMap<String, Object> map = new HashMap<>();
        map.put("accessToken", accessToken);
        map.put("openId", openId);
        map.put("type", SignUpType.QQ.getValue());
        RequestBody body = BaseModel.getRequestBody(map);
        BaseModel.getHttpService().getThirdUserinfo(body)
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<RpThirdUserinfo>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpThirdUserinfo rpUserinfo) {
                        ALog.v("------微信登陆 httpLoginInfo" + rpUserinfo);
                        //请求成功
                        if (rpUserinfo != null) {
                            if (rpUserinfo.getStatus() == 200) {
                                if (rpUserinfo.getData() != null) {
                                    MyLoginInfo qqLoginInfo = rpUserinfo.getData();
                                    if (qqLoginInfo.getUid() > 0) { //登录成功
                                        loginSuccess(qqLoginInfo);
                                    } else {
                                        Intent intent = new Intent(LoginActivity.this, ImprovePersonalDataActivity.class);
                                        intent.putExtra("thirdLoginInforBeanJson", GsonUtil.getBeanToJson(qqLoginInfo));
                                        intent.putExtra("signUpType", SignUpType.QQ.getValue());
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    ToastUtils.toast("获取登陆信息");
                                }
                            } else {
                                // A non-200 status shows the server's message description.
                                ToastUtils.toast(rpUserinfo.getMessage().getDescription());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left entirely to CommonObserver's default handling.
                        super.onError(e);
                    }
                });
    }

    /**
     * 登录成功，跳转首页
     */
    private void loginSuccess(MyLoginInfo userinfo) {
        // Passes 2, the same value initData tests when it shows the QQ marker. No phone or
        // password is saved here.
        AppPreferences.saveLoginDetails(userinfo, 2);
        String account = userinfo.getImAccount();
        String imToken = userinfo.getImToken();
        // Navigation waits for the IM login callback. If it reports false, the user stays on this
        // screen with no message.
        IMConfig.getInstance().login(account, imToken, success -> {
                    if (success) {
                        MainActivity.startActivity(this);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
        );
    }

    /**
     * 显示 账密码界面或者 手机号码界面
     */
    private void showPwdVIEW(boolean isPwd) {
        // Password mode shows the password field, its divider and the forgot-password link, and
        // relabels the buttons. Code mode hides them and greys the submit button. Callers follow
        // it with submitViewChange, which sets the final colour and enabled state.
        if (isPwd) {
            mEt_login_pwd.setVisibility(View.VISIBLE);
            mView_login_pwd.setVisibility(View.VISIBLE);
            mTv_login_submit.setText(R.string.login);
            mTv_login_type.setText(R.string.phone_verify_code_login);
            mTv_login_forget.setVisibility(View.VISIBLE);
        } else {
            mEt_login_pwd.setVisibility(View.GONE);
            mView_login_pwd.setVisibility(View.GONE);
            mTv_login_submit.setText(R.string.next_step);
            mTv_login_submit.setBackgroundResource(R.drawable.btn_gray_circle);
            mTv_login_type.setText(R.string.account_login);
            mTv_login_forget.setVisibility(View.GONE);
        }
    }


    /**
     * 检查输入状态，改变提交按钮的状态
     */
    private void submitViewChange() {
        // Password mode needs a valid phone and password; code mode needs only a valid phone. The
        // title changes to match the mode. Valid input gives a red, enabled button, and anything
        // else a grey, disabled one.
        if (mEt_login_pwd.getVisibility() == View.VISIBLE) {//密码登录
            mTv_login_title.setText(R.string.count_login);
            if (Utils.isValidPhone(mInputPhone) && Utils.isValidPwd(mInputPwd)) {
                mTv_login_submit.setBackgroundResource(R.drawable.btn_red_circle);
                mTv_login_submit.setEnabled(true);
            } else {
                mTv_login_submit.setBackgroundResource(R.drawable.btn_gray_circle);
                mTv_login_submit.setEnabled(false);
            }
        } else {
            mTv_login_title.setText(R.string.phone_login_regist);
            if (Utils.isValidPhone(mInputPhone)) {
                mTv_login_submit.setBackgroundResource(R.drawable.btn_red_circle);
                mTv_login_submit.setEnabled(true);
            } else {
                mTv_login_submit.setBackgroundResource(R.drawable.btn_gray_circle);
                mTv_login_submit.setEnabled(false);
            }
        }
    }

    /**
     * 显示用户协议弹框
     */
    private void showAgreementTipsDialog() {
        AgreementTipsDialog mAgreementTipsDialog = new AgreementTipsDialog(this, new AgreementTipsDialog.OnSubmitListener() {
            @Override
            public void agree() {
                // Consent is reported to the server and also stored locally; otherViewClick checks
                // the local flag.
                mPresenter.isAgreeLicense(true);
                AppPreferences.saveAgreement(true);
                //6.0以上需要检查基础权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !SystemUtills.checkBasePermission(ProApplication.getContext())) {
                    showOpenPremissDialog();
                }
            }

            @Override
            public void cancel() {
                // Declining is only reported. The local flag stays unset, so the next click shows
                // this dialog again.
                mPresenter.isAgreeLicense(false);
            }


            @Override
            public void userAgreement() {
                gotoUserAgreement();
            }

            @Override
            public void privacyAgreement() {
                gotoPrivacyAgreement();
            }
        });
        mAgreementTipsDialog.show();
    }

    /**
     * 跳转隐私协议
     */
    private void gotoPrivacyAgreement() {
        if (mRpFirstInstallBean == null) {
            return;
        }
        Intent intent = new Intent(this, WebviewActivity.class);
        // getData() is assumed non-null once the bean is stored; the null check above covers only
        // the bean.
        intent.putExtra("web_url", mRpFirstInstallBean.getData().getPrivacyPolicyUrl());
        startActivity(intent);
    }

    /**
     * 跳转用户协议
     */
    private void gotoUserAgreement() {
        if (mRpFirstInstallBean == null) {
            return;
        }
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("web_url", mRpFirstInstallBean.getData().getAgreementUrl());
        startActivity(intent);
    }

    /**
     * 显示提供基础权限dialog
     */
    private void showOpenPremissDialog() {
        OpenPremissionDialog mOpenPremissionDialog = new OpenPremissionDialog(this, new OpenPremissionDialog.OnSubmitListener() {
            @Override
            public void agree() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The SDK check repeats the one at the call sites, because runtime requests
                    // exist only from Android 6.0.
                    RequestBasePermission();
                }
            }
        });
        mOpenPremissionDialog.setContent(getResources().getString(R.string.to_provide_premiss_tips));
        mOpenPremissionDialog.show();
    }

    /**
     * 请求基本权限
     */
    private void RequestBasePermission() {
        // RxPermissions emits a single true only when all five permissions are granted. A single
        // refusal leads to checkBasePermission, which checks again with SystemUtills before
        // sending the user to settings.
        rxPermissions.request(BASIC_PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (!granted) {
                    checkBasePermission();
                }
            }
        });
    }

    /**
     * An instance field, so it is filled in at construction and ready before any click can reach
     * RequestBasePermission.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * 检查基础权限状态
     */
    private void checkBasePermission() {
        // If SystemUtills finds the basic permissions present after a denial, no dialog appears.
        if (!SystemUtills.checkBasePermission(ProApplication.getContext())) {
            //显示设置权限的Dialog
            showSetPremissDialog();
        }
    }

    /**
     * 显示设置权限界面
     */
    private void showSetPremissDialog() {
        OpenPremissionDialog mOpenPremissionDialog = new OpenPremissionDialog(this, new OpenPremissionDialog.OnSubmitListener() {
            @Override
            public void agree() {
                // The user leaves for the system settings screen. Nothing here checks the
                // permissions again on return; the next click does.
                SystemUtills.gotoSettingPermiss(LoginActivity.this);
            }
        });
        mOpenPremissionDialog.setContent(getResources().getString(R.string.to_open_premiss_setting));
        mOpenPremissionDialog.show();
    }

    /**
     * 跳转验证码界面
     *
     * @param isForgetPwd 是否忘记密码
     */
    private void gotoVerfyCodeActivity(boolean isForgetPwd) {
        // The code screen receives the current phone and a "where" flag: 1 for a password reset, 0
        // for login or registration. This activity is not finished, so back returns here.
        Intent intent = new Intent(this, RxCodeActivity.class);
        intent.putExtra("phone", mInputPhone);
        intent.putExtra("where", isForgetPwd ? 1 : 0);
        startActivity(intent);

    }

    /**
     * 手机登录成功
     */
    @Override
    public void phoneLoginSuccess(RpPhoneLoginBean rpPhoneLoginBean) {
        // Passes 0, the value for which initData shows no marker. The phone and raw password are
        // saved so the next start opens password mode with this phone prefilled.
        AppPreferences.saveLoginDetails(rpPhoneLoginBean.getData(), 0);
        AppPreferences.saveLastPhone(mInputPhone);
        AppPreferences.savePhonePwd(mInputPhone, mInputPwd);
        String account = rpPhoneLoginBean.getData().getImAccount();
        String imToken = rpPhoneLoginBean.getData().getImToken();
        IMConfig.getInstance().login(account, imToken, success -> {
                    if (success) {
                        MainActivity.startActivity(this);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
        );
    }

    /**
     * 手机登录失败
     */
    @Override
    public void phoneLoginFail(RpPhoneLoginBean rpPhoneLoginBean) {
        ToastUtils.PwdToast(this, rpPhoneLoginBean.getMessage().getDescription());
    }

    /**
     * 获取首次启动成功
     */
    @Override
    public void getFirstInstallInfoSuccess(RpFirstInstallBean rpFirstInstallBean) {
        mRpFirstInstallBean = rpFirstInstallBean;
        // The agreement dialog appears only if the server requests it and the user has not yet
        // agreed locally. The CDN domain is saved only when non-empty, so an empty reply keeps the
        // stored value.
        if (mRpFirstInstallBean.getData().isShowLicense() && !AppPreferences.agreementIsAgree()) { //同意协议，再进行权限判断
            showAgreementTipsDialog();
        }
        if (!TextUtils.isEmpty(mRpFirstInstallBean.getData().getCdnDomain())) {
            AppPreferences.saveCdnDomain(mRpFirstInstallBean.getData().getCdnDomain());
        }
    }

    /**
     * 获取首次启动失败
     */
    @Override
    public void getFirstInstallInfoFail(RpFirstInstallBean rpFirstInstallBean) {
        ToastUtils.PwdToast(this, rpFirstInstallBean.getMessage().getDescription());
    }

    /**
     * 同意用户协议成功
     */
    @Override
    public void isAgreeLicenseSuccess(ResultObject resultObject) {
        L.e(TAG, resultObject.getMessage().getDescription());
    }

    /**
     * 同意用户协议失败
     */
    @Override
    public void isAgreeLicenseFail(ResultObject resultObject) {
        L.e(TAG, resultObject.getMessage().getDescription());
    }

    /**
     * 获取验证码成功
     */
    @Override
    public void getPhoneCodeSuccess(RpVerfyCode rpVerfyCode) {
        gotoVerfyCodeActivity(false);
    }

    /**
     * 获取验证码失败
     */
    @Override
    public void getPhoneCodeFail(RpVerfyCode rpVerfyCode) {
        // Status 400 with code 10001 means the number already has an account. The message is shown
        // and the screen switches to password mode, so the user can type the password without
        // retyping the phone. Any other failure only shows the message.
        if (rpVerfyCode.getStatus() == 400 && rpVerfyCode.getMessage().getCode() == 10001) {//存在账号
            ToastUtils.PwdToast(this, rpVerfyCode.getMessage().getDescription());
            showPwdVIEW(true);
            submitViewChange();
        } else {
            ToastUtils.PwdToast(this, rpVerfyCode.getMessage().getDescription());
        }
    }

    /**
     * 获取忘记密码短信成功
     */
    @Override
    public void getForgetPwdPhoneCodeSuccess(ResultObject object) {
        gotoVerfyCodeActivity(true);
    }

    /**
     * 获取忘记密码短信失败
     */
    @Override
    public void getForgetPwdPhoneCodeFail(ResultObject object) {
        ToastUtils.PwdToast(this, object.getMessage().getDescription());
    }

    @Override
    public void illegalFail(String msg) {
        ToastUtils.PwdToast(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录请求码
        if (requestCode == 11101) {
            // Passes the result to the Tencent SDK with a listener that ignores all three
            // outcomes. super is called for every request code, not only this one.
            Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {

                @Override
                public void onComplete(Object o) {

                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
