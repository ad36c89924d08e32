/*
 * Drives the verification-code screen: after ARouter fills phone and where, the text of a hidden
 * input is spread over four digit boxes, and a fourth character triggers validation through
 * CodeViewModel. where picks the flow: 0 assumes a code was already sent and starts the countdown
 * at once, while 1 requests a retrieve-password SMS and starts the countdown when sendCode reports
 * back. One named RxTimerUtil interval drives the resend button's countdown; it is cancelled
 * before each restart and when the activity is destroyed. Values of where other than 0 and 1 send
 * and validate nothing.
 */
package com.zenteto.rxlogin;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.zenteto.R;
import com.zenteto.commonlib.base.VMBaseActivity;
import com.zenteto.commonlib.utils.RxTimerUtil;
import com.zenteto.databinding.ActivityRxCodeBinding;
import com.zenteto.rxlogin.viewmodel.CodeViewModel;

import java.util.ArrayList;
import java.util.List;

public class RxCodeActivity extends VMBaseActivity<ActivityRxCodeBinding, CodeViewModel> {
    private final String TIME_NAME = "RxCodeActivityTime";
    public String phone;
    public int where;
    /**
     * Start of the countdown; updateTime shows nowTime minus the tick, so a tick of 15 shows 45.
     */
    private volatile int nowTime = 60;
    private String mInputText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rx_code;
    }

    @Override
    protected Class<CodeViewModel> getViewModel() {
        return CodeViewModel.class;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Must run before initListener and initData, which both read phone and where.
        ARouter.getInstance().inject(this);
        initListener();
        initData();
    }

    @Override
    protected void observe() {
        viewModel.getSendCode().observe(this, datas -> {
            binding.mCodeTips.setText("已发送到：" + viewModel.getHidePhone(phone));
            time();
        });
        viewModel.getCheckCode().observe(this, datas -> {
            if (datas) {
                binding.mCodeErr.setVisibility(View.INVISIBLE);
                if (where == 0) {
                }
            } else {
                binding.mCodeErr.setVisibility(View.VISIBLE);
                binding.mCodeErr.setText("输入验证码错误");
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {
        if (view == binding.mRxToolbar.mBack) {
            finish();
        } else if (view == binding.mReSend) {
            binding.mCodeTips.setText("正在发送到：" + viewModel.getHidePhone(phone));
            if (where == 0) {
                viewModel.sendRegisterSms(phone);
            } else if (where == 1) {
                viewModel.sendRetrievePasswordSms(phone);
            }
        }
    }

    private void initListener() {
        // Resend stays disabled until updateTime sees tick 60.
        binding.mReSend.setEnabled(false);
        binding.mRxToolbar.mBack.setOnClickListener(this);
        binding.mReSend.setOnClickListener(this);
        binding.etVfcodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so surrounding spaces neither fill a box nor count toward the
                // four-character check.
                mInputText = binding.etVfcodeInput.getText().toString().trim();
                // All boxes and underlines are reset first, so deleting a character clears its box
                // instead of leaving the old digit.
                binding.mCode0.setText("");
                binding.mCode1.setText("");
                binding.mCode2.setText("");
                binding.mCode3.setText("");
                binding.mLine0.setBackgroundResource(R.color.input_panel_text_color_757572);
                binding.mLine1.setBackgroundResource(R.color.input_panel_text_color_757572);
                binding.mLine2.setBackgroundResource(R.color.input_panel_text_color_757572);
                binding.mLine3.setBackgroundResource(R.color.input_panel_text_color_757572);
                // Splitting on the empty string yields single characters; empty pieces are
                // dropped, so an empty input gives an empty list and every box stays cleared.
                String[] chars = mInputText.split("");
                List<String> list = new ArrayList();
                for (int j = 0; j < chars.length; j++) {
                    if (!TextUtils.isEmpty(chars[j])) {
                        list.add(chars[j]);
                    }
                }
                // Only the first four characters are shown; for example, "12" fills boxes 0 and 1
                // and turns their lines red.
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        binding.mCode0.setText(list.get(i));
                        binding.mLine0.setBackgroundResource(R.color.text_red);
                    }
                    if (i == 1) {
                        binding.mCode1.setText(list.get(i));
                        binding.mLine1.setBackgroundResource(R.color.text_red);
                    }
                    if (i == 2) {
                        binding.mCode2.setText(list.get(i));
                        binding.mLine2.setBackgroundResource(R.color.text_red);
                    }
                    if (i == 3) {
                        binding.mCode3.setText(list.get(i));
                        binding.mLine3.setBackgroundResource(R.color.text_red);
                    }
                }
                // Validation fires only at exactly four characters, so longer text is never sent.
                if (mInputText.length() == 4) {
                    if (where == 0) {
                        viewModel.validateRegisterCaptcha(phone, mInputText);
                    } else if (where == 1) {
                        viewModel.validateRetrievePasswordCaptcha(phone, mInputText);
                    }
                }
            }
        });
    }

    private void initData() {
        if (where == 0) {
            binding.mCodeTips.setText("已发送到：" + viewModel.getHidePhone(phone));
            time();
        } else if (where == 1) {
            viewModel.sendRetrievePasswordSms(phone);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxTimerUtil.cancel(TIME_NAME);
    }

    private void time() {
        // Cancelling first keeps a resend from running two intervals under the same name.
        RxTimerUtil.cancel(TIME_NAME);
        RxTimerUtil.interval(1L, TIME_NAME, this::updateTime);
    }

    private synchronized void updateTime(long aLong) {
        // At tick 60 the timer stops and resend becomes enabled with the red background; every
        // other tick shows the remaining count on a disabled gray button.
        if (aLong == 60) {
            RxTimerUtil.cancel(TIME_NAME);
            binding.mReSend.setText("重新发送");
            binding.mReSend.setEnabled(true);
            binding.mReSend.setBackgroundResource(R.drawable.btn_red_circle);
        } else {
            binding.mReSend.setText("重新发送（" + (nowTime - aLong) + "）");
            binding.mReSend.setEnabled(false);
            binding.mReSend.setBackgroundResource(R.drawable.btn_gray_circle);
        }

    }
}
