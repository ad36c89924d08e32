package com.zenteto.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.zenteto.R;
import com.zenteto.commonlib.base.VMBaseActivity;
import com.zenteto.databinding.ActivityFriendsBinding;
import com.zenteto.vm.FriendsViewModel;

/**
 * Friends screen: intimate / friends / following / fans tabs over a pager, the title showing the
 * current tab and its count.
 */
public class FriendsActivity extends VMBaseActivity<ActivityFriendsBinding, FriendsViewModel> {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FriendsActivity.class));
    }

    @Override
    protected Class<FriendsViewModel> getViewModel() {
        return FriendsViewModel.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // The pager and its adapter come first; the labels then drive the pager.
        viewModel.init(getSupportFragmentManager(), binding.mVpager);
        viewModel.initZoomLabels(binding.mZoomLabel);
        binding.setViewModel(viewModel);
        binding.mTopBar.topbarLeft.setOnClickListener(this);
    }

    @Override
    protected void observe() {
        viewModel.getTitleLiveData().observe(this, title -> binding.mTopBar.topbarTitle.setText(title));
    }

    @Override
    protected void otherViewClick(View view) {
        if (view == binding.mTopBar.topbarLeft) {
            finish();
        }
    }
}
