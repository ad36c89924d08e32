/*
 * Lets the user set a new password after a reset: ARouter injection fills phone,
 * resetPasswordToken and code. The two password fields must match and pass Utils.isValidPwd before
 * submit is enabled, and submit sends the first field with the injected values to
 * SettingPasswordViewModel.retrievePassword. Each field's watcher re-runs checkSubmit with its own
 * text, and two eye buttons toggle masking on their field.
 */
package com.zenteto.rxlogin;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.zenteto.R;
import com.zenteto.commonlib.base.VMBaseActivity;
import com.zenteto.databinding.ActivitySettingPasswordBinding;
import com.zenteto.rxlogin.viewmodel.SettingPasswordViewModel;
import com.zenteto.utils.Utils;

/**
 * 设置新密码
 */
public class SettingPasswordActivity extends VMBaseActivity<ActivitySettingPasswordBinding, SettingPasswordViewModel> {
    public String phone;
    public String resetPasswordToken;
    public String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected Class<SettingPasswordViewModel> getViewModel() {
        return SettingPasswordViewModel.class;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Fills phone, resetPasswordToken and code from the intent before any click can reach
        // retrievePassword.
        ARouter.getInstance().inject(this);
        initListener();
    }

    @Override
    protected void observe() {
    }

    @Override
    protected void otherViewClick(View view) {
        if (view == binding.mRxToolbar.mBack) {
            finish();
        } else if (view == binding.mSubmit) {
            // Only the first field is sent; submit is enabled only when both fields matched at the
            // last check, so the second adds nothing.
            viewModel.retrievePassword(phone, binding.mInputPassword1.getText().toString(), resetPasswordToken, code);
        } else if (view == binding.mLook1) {
            // The layout's masked text password switches to plain text, and a second click masks
            // it again.
            if (binding.mInputPassword1.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                binding.mInputPassword1.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                binding.mInputPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        } else if (view == binding.mLook2) {
            // Compares exactly against the masked type: masked text becomes plain and any other
            // type becomes masked, so clicks alternate.
            if (binding.mInputPassword2.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                binding.mInputPassword2.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                binding.mInputPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    }

    private void initListener() {
        // Submit starts disabled until checkSubmit enables it.
        binding.mSubmit.setEnabled(false);
        binding.mInputPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the edited field's text is validated; the equality check in checkSubmit
                // covers the other field.
                checkSubmit(binding.mInputPassword1.getText().toString());
            }
        });
        binding.mInputPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmit(binding.mInputPassword2.getText().toString());
            }
        });
        binding.mSubmit.setOnClickListener(this);
        binding.mRxToolbar.mBack.setOnClickListener(this);
        binding.mLook1.setOnClickListener(this);
        binding.mLook2.setOnClickListener(this);
    }

    private void checkSubmit(String str) {
        // Enabling needs the edited text to be valid and both fields to be equal, which makes both
        // valid; for example, if the first field holds a valid password, typing the same text in
        // the second enables submit, while a still-valid but different text shows the mismatch
        // tip.
        boolean valid = Utils.isValidPwd(str);
        if (valid) {
            if (viewModel.getIsSame(binding.mInputPassword1.getText().toString(), binding.mInputPassword2.getText().toString())) {
                binding.mSubmit.setBackgroundResource(R.drawable.btn_red_circle);
                binding.mSubmit.setEnabled(true);
                binding.mTips.setVisibility(View.INVISIBLE);
            } else {
                binding.mTips.setVisibility(View.VISIBLE);
                binding.mTips.setText("两次密码输入不一致");
                binding.mSubmit.setBackgroundResource(R.drawable.btn_gray_circle);
                binding.mSubmit.setEnabled(false);
            }
        } else {
            // Invalid text hides the mismatch tip, so the tip only shows once the edited field is
            // valid.
            binding.mTips.setVisibility(View.INVISIBLE);
            binding.mSubmit.setBackgroundResource(R.drawable.btn_gray_circle);
            binding.mSubmit.setEnabled(false);
        }
    }
}
