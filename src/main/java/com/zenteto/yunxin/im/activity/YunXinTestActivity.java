/*
 * Test screen for the IM flow. onCreate initialises NimUIKit with this activity, logs the current
 * account, configures AVChatKit through the view model and shows whatever the token request
 * returns. Its buttons fetch a token, log in, open a one-to-one chat and log out. The view model
 * stores the fetched account and token, and doLogin uses them when they are present.
 */
package com.zenteto.yunxin.im.activity;

import android.os.Bundle;
import android.view.View;

import com.blankj.ALog;
import com.netease.nim.uikit.api.NimUIKit;
import com.zenteto.commonlib.base.VMBaseActivity;
import com.zenteto.yunxin.R;
import com.zenteto.yunxin.databinding.ActivityYunXinTestBinding;
import com.zenteto.yunxin.im.vm.YunXianTestVMBaseViewModel;

public class YunXinTestActivity extends VMBaseActivity<ActivityYunXinTestBinding, YunXianTestVMBaseViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yun_xin_test;
    }

    @Override
    protected Class<YunXianTestVMBaseViewModel> getViewModel() {
        return YunXianTestVMBaseViewModel.class;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void observe() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NimUIKit is initialised before getAccount is read on the next line.
        NimUIKit.init(this);
        ALog.v("获取a " + NimUIKit.getAccount());
        viewModel.initAVChatKit();

        // Observing here makes getMutableLiveDataYXToken create the LiveData, which getToken's
        // success callback posts to directly, so this must run before a token is fetched.
        viewModel.getMutableLiveDataYXToken().observe(this, o -> {

            // o is the whole token response, shown in its toString form.
            binding.mTestTextView.setTextKeepState(o.toString());

        });

        binding.mToken.setOnClickListener(v -> {
            viewModel.getToken();
        });

        binding.mLogin.setOnClickListener(v -> {
            // On success the view model opens RecentContactsActivity.
            viewModel.doLogin();
        });

        binding.mSigleChat.setOnClickListener(v -> {
            viewModel.creatSigleChat();
        });

        binding.mLoginOut.setOnClickListener(v -> {
            viewModel.doLoginOut();
        });

    }

}
