/*
 * Hosts the recent-contacts screen, using the layout and view model class that the base activity
 * asks for. onCreate prepares a RecentContactsFragment aimed at the layout's container. It then
 * wires two buttons that place an outgoing audio or video call through the view model to one fixed
 * account string.
 */
package com.zenteto.yunxin.im.activity;

import android.os.Bundle;
import android.view.View;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zenteto.commonlib.base.VMBaseActivity;
import com.zenteto.yunxin.R;
import com.zenteto.yunxin.databinding.ActivityRecentContactsBinding;
import com.zenteto.yunxin.im.vm.RecentContactsVMBaseViewModel;

public class RecentContactsActivity extends VMBaseActivity<ActivityRecentContactsBinding, RecentContactsVMBaseViewModel> {
    /**
     * Created in addRecentContactsFragment; only its container id is set there.
     */
    private RecentContactsFragment recentContactsFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recent_contacts;
    }

    @Override
    protected Class<RecentContactsVMBaseViewModel> getViewModel() {
        return RecentContactsVMBaseViewModel.class;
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
        // The base setup runs before the binding and view model fields are used by the listeners
        // below.
        super.onCreate(savedInstanceState);
        addRecentContactsFragment();

        binding.mCallAudio.setOnClickListener(v -> {

            // The audio path hands this activity to AVChatKit as its context before the call is
            // placed.
            AVChatKit.setContext(this);
            viewModel.startAudioVideoCall("e2e080c760b74f2da507422d32508fee", AVChatType.AUDIO);

        });

        binding.mCallVideo.setOnClickListener(v -> {

            // Same account string as the audio button; only the call type differs.
            viewModel.startAudioVideoCall("e2e080c760b74f2da507422d32508fee", AVChatType.VIDEO);

        });

    }

    /**
     * Builds a new fragment each time onCreate runs and points it at the container view with id
     * mRecentContactsFragment.
     */
    private void addRecentContactsFragment() {
        recentContactsFragment = new RecentContactsFragment();
        // 请注意 此处的ID 千万不要写错
        recentContactsFragment.setContainerId(R.id.mRecentContactsFragment);
    }

}
