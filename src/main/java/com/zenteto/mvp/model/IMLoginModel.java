/*
 * Sets up the NetEase IM UI kit and the audio/video call kit, and logs users into IM through one
 * shared instance created eagerly. initIM() registers the custom attachment parser, maps
 * attachment types to message view holders and initializes the call kit. login() starts an
 * asynchronous login whose outcome goes to the single registered INLoginListener. On success it
 * stores the login info, passes the account and uid to both kits and installs the call kit's user
 * info provider.
 */
package com.zenteto.mvp.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.ALog;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderAvChat;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderGift;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderLittleSecretary;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderPrivatePhotos;
import com.netease.nim.uikit.business.session.viewholder.TipMsgViewHolderSecurity;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.zenteto.R;
import com.zenteto.activity.LoginActivity;
import com.zenteto.activity.MainActivity;
import com.zenteto.commonlib.utils.CommUtils;
import com.zenteto.commonlib.yunxin.attachment.GiftAttachment;
import com.zenteto.commonlib.yunxin.attachment.LittleSecretaryAttachment;
import com.zenteto.commonlib.yunxin.attachment.PrivatePhotosAttachment;
import com.zenteto.commonlib.yunxin.attachment.SpeedDatingAttachment;
import com.zenteto.commonlib.yunxin.attachment.parser.CustomAttachParser;
import com.zenteto.config.AppPreferences;
import com.zenteto.utils.ToastUtils;

/**
 * IM登录
 */

public class IMLoginModel {

    /**
     * Only one listener is kept. Set it before login(), because a later setInLoginListener() call
     * replaces it and the callbacks read this field only when they fire.
     */
    private INLoginListener inLoginListener;

    private static IMLoginModel instance = new IMLoginModel();

    public void initIM(Context context) {
        // The parser is registered only in the main process, while the UI kit setup and view
        // holder mappings below run in every process that calls initIM().
        if (NIMUtil.isMainProcess(context)) {
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        }
        NimUIKit.init(context);
        NimUIKit.registerMsgItemViewHolder(GiftAttachment.class, MsgViewHolderGift.class);
        NimUIKit.registerMsgItemViewHolder(PrivatePhotosAttachment.class, MsgViewHolderPrivatePhotos.class);
        NimUIKit.registerMsgItemViewHolder(LittleSecretaryAttachment.class, MsgViewHolderLittleSecretary.class);
        // Speed dating and call attachments share MsgViewHolderAvChat, so both are shown through
        // the same view holder.
        NimUIKit.registerMsgItemViewHolder(SpeedDatingAttachment.class, MsgViewHolderAvChat.class);
        NimUIKit.registerMsgItemViewHolder(AVChatAttachment.class, MsgViewHolderAvChat.class);
        NimUIKit.registerTipMsgViewHolder(TipMsgViewHolderSecurity.class);
        //初始化音视频通话
        initAVChatKit(context);
    }

    public static IMLoginModel getInstance() {
        return instance;
    }


    /**
     * 初始化音视频通话
     */
    private static void initAVChatKit(Context context) {
        // The logout callback ignores its own argument and starts LoginActivity from the context
        // captured by initAVChatKit().
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context c) {
                // 跳转到登录页 (the application context starts it, so it needs its own task)
                context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

        };
        // MainActivity is set as the call kit's entrance activity before AVChatKit.init() receives
        // these options.
        avChatOptions.entranceActivity = MainActivity.class;
        AVChatKit.init(avChatOptions);
        AVChatKit.setContext(context);
    }


    /**
     * 登录云信
     */
    public IMLoginModel login(String imAccout, String imToken) {
        ALog.v(String.format("------IM登录账号  accout=  %s", imAccout));
        // An empty account or token reports failure to the listener at once and makes no login
        // request.
        if (TextUtils.isEmpty(imAccout) || TextUtils.isEmpty(imToken)) {
            if (inLoginListener != null) inLoginListener.onSuccess(false);
            return getInstance();
        }
        LoginInfo loginInfo = new LoginInfo(imAccout, imToken);
        // NimUIKit.login is asynchronous, so login() returns the shared instance before any
        // callback runs; the result reaches the caller only through inLoginListener.
        NimUIKit.login(loginInfo, new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(final LoginInfo param) {
                        ALog.v(String.format("------NimUIKit登录成功  param = %s", param.getAccount()));
                        AppPreferences.saveImLoginInfo(param);
                        AVChatKit.setAccount(param.getAccount());
                        // The stored user uid is turned into a string by concatenation, and the
                        // same value goes to both the call kit and the UI kit.
                        AVChatKit.setUid("" + AppPreferences.getUserUid());
                        NimUIKit.setUid("" + AppPreferences.getUserUid());
                        // The user info provider is installed on every successful login and
                        // replaces any earlier one.
                        updataAVChatkit();
                        if (inLoginListener != null) inLoginListener.onSuccess(true);
                    }

                    @Override
                    public void onFailed(int code) {
                        ALog.v(String.format("------NimUIKit登录失败  code = %s", code));
                        // Failure and exception both show a toast and report false; they differ
                        // only in the message, login_failed versus change_net.
                        ToastUtils.toast(CommUtils.getString(R.string.login_failed));
                        if (inLoginListener != null) inLoginListener.onSuccess(false);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ALog.v(String.format("------NimUIKit登录异常 %s", exception));
                        ToastUtils.toast(CommUtils.getString(R.string.change_net));
                        if (inLoginListener != null) inLoginListener.onSuccess(false);
                    }
                });
        return getInstance();
    }


    /**
     * 更新音视频通话
     */
    private void updataAVChatkit() {
        // Sends user lookups to the UI kit's provider and display names to UserInfoHelper, so
        // calls show the same user data as chat.
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }
        });
    }

    /**
     * 退出IM登录
     */
    public void loginOut() {
        NimUIKit.logout();
    }

    public void setInLoginListener(INLoginListener inLoginListener) {
        this.inLoginListener = inLoginListener;
    }

    public interface INLoginListener {
        void onSuccess(boolean success);
    }
}
