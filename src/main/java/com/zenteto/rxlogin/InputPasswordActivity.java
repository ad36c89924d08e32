/*
 * Second step of phone login: the user types a password for the injected phone number and submits
 * it, or asks for a code to reset it, both through the view model. A text watcher re-runs
 * checkSubmit after every edit, so the submit button stays enabled and red only while
 * Utils.isValidPwd accepts the text. Errors posted by the view model appear in the tips view,
 * which is hidden again whenever the password becomes invalid.
 */
package com.zenteto.rxlogin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.zenteto.R;
import com.zenteto.commonlib.base.VMBaseActivity;
import com.zenteto.databinding.ActivityInputPasswordBinding;
import com.zenteto.rxlogin.viewmodel.InputPasswordViewModel;
import com.zenteto.utils.Utils;

public class InputPasswordActivity extends VMBaseActivity<ActivityInputPasswordBinding, InputPasswordViewModel> {
    public String phone;

    @Override
    protected Class<InputPasswordViewModel> getViewModel() {
        return InputPasswordViewModel.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_password;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Injection must come before any click, because submit logs in with phone.
        ARouter.getInstance().inject(this);
        initListener();
        initData();
    }

    @Override
    protected void observe() {
        // Each error is shown with toString(), so any object the view model posts is displayed.
        viewModel.getErr().observe(this, new Observer() {
            @Override
            public void onChanged(Object s) {
                binding.mTips.setText(s.toString());
                binding.mTips.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {
        if (view == binding.mSubmit) {
            viewModel.phoneLogin(phone, binding.mInputPassword.getText().toString());
        } else if (view == binding.mForgetPassword) {
            // Forgot-password sends only the phone number; the typed password is ignored.
            viewModel.checkCode(phone);
        } else if (view == binding.mRxToolbar.mBack) {
            finish();
        }
    }

    private void initListener() {
        // Submit starts disabled so nothing can be sent before the first validity check.
        binding.mSubmit.setEnabled(false);
        binding.mInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmit();
            }
        });
        binding.mSubmit.setOnClickListener(this);
        binding.mForgetPassword.setOnClickListener(this);
        binding.mRxToolbar.mBack.setOnClickListener(this);
    }

    /**
     * Invalid text also hides any earlier error tip, so stale errors vanish once the user edits
     * the password.
     */
    private void checkSubmit() {
        if (Utils.isValidPwd(binding.mInputPassword.getText().toString())) {
            binding.mSubmit.setBackgroundResource(R.drawable.btn_red_circle);
            binding.mSubmit.setEnabled(true);
        } else {
            binding.mSubmit.setBackgroundResource(R.drawable.btn_gray_circle);
            binding.mSubmit.setEnabled(false);
            binding.mTips.setVisibility(View.INVISIBLE);
        }
    }

    private void initData() {
        // The password is never stored, so the field starts empty and submit disabled.
        checkSubmit();
    }
}
