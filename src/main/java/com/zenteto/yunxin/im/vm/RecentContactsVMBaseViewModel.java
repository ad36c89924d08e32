/*
 * Places outgoing AVChatKit calls from the activity held by the base view model.
 */
package com.zenteto.yunxin.im.vm;

import android.app.Application;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.zenteto.commonlib.base.VMBaseViewModel;

public class RecentContactsVMBaseViewModel extends VMBaseViewModel {
    private AVChatCameraCapturer mVideoCapturer;

    public RecentContactsVMBaseViewModel(Application application) {
        super(application);
    }

    public void startAudioVideoCall(String account, AVChatType avChatType) {
        // avChatType.getValue() passes the call type as its integer code, while the display name
        // and the trailing 1 are fixed arguments.
        AVChatKit.outgoingCall(mactivity, account, "小明", avChatType.getValue(), 1);
    }
}
