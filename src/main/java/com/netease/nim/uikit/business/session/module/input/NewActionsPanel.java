/*
 * Wires the chat input bar's gift, call, photo, camera and emoji buttons to their actions, and
 * gates the photo and call features on the conversation's intimacy. Every action reads the shared
 * Container for the activity, the peer account, the message proxy and the optional
 * chatFunctionConditionBean that holds intimacy thresholds and prices. A locked feature shows a
 * warning dialog whose cancel button opens the gift flow, so sendGift is reached both directly and
 * from a refusal. Calls also pass a runtime permission check on Android M and above before
 * AVChatKit places the outgoing call.
 */
package com.netease.nim.uikit.business.session.module.input;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.VideoAction;
import com.netease.nim.uikit.business.session.module.input.dialog.CallAudioVideoDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.commonlib.dialog.DefaultWarmDialog;
import com.zenteto.commonlib.dialog.GiftListDialog;
import com.zenteto.commonlib.dialog.OpenPremissionDialog;
import com.zenteto.commonlib.utils.SystemUtills;
import com.zenteto.commonlib.yunxin.Container;
import com.zenteto.commonlib.yunxin.attachment.GiftAttachment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class NewActionsPanel implements View.OnClickListener {

    /**
     * Requested as one set when the audio permission check fails; the request yields a single
     * Boolean for the whole set.
     */
    private final String[] AUDIO_PERMISSIONS = {
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * Video calls need the camera in addition to the two audio permissions.
     */
    private final String[] VIDEO_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO,
    };
    /**
     * Built from container.activity in the constructor, so the container passed there must already
     * hold a non-null activity.
     */
    private RxPermissions rxPermissions;

    private View view;
    /**
     * Read on every click and handed to each new ImageAction, so replacing it through setContainer
     * affects later actions, while rxPermissions stays bound to the activity given at
     * construction.
     */
    protected Container container;
    private ImageAction imageAction;
    private VideoAction videoAction;

    /**
     * Optional; while it is null, emoji clicks do nothing.
     */
    private OnClicklisteren onClicklisteren;

    public interface OnClicklisteren{
        public void emojiButtonClick();
    }
    /**
     * view must contain all five button ids, because init registers a listener on each without a
     * null check.
     */
    public NewActionsPanel(View view, Container container) {
        this.view = view;
        this.container = container;
        init();

        rxPermissions = new RxPermissions(container.activity);
    }


    public void setContainer(Container container) {
        this.container = container;
    }


    public void setOnClicklisteren(OnClicklisteren onClicklisteren){
        this.onClicklisteren = onClicklisteren;
    }

    // 初始化底部的按钮
    private void init() {
        ImageView giftButton = view.findViewById(R.id.giftButton);
        ImageView callButton = view.findViewById(R.id.callButton);
        ImageView photoButton = view.findViewById(R.id.photoButton);
        ImageView cameraButton = view.findViewById(R.id.cameraButton);
        ImageView emojiButton = view.findViewById(R.id.emojiButton);

        initOnClick(giftButton, callButton, photoButton, cameraButton, emojiButton);
    }

    private void initOnClick(ImageView... imageViews) {
        for (int i = 0; i < imageViews.length; i++)
            imageViews[i].setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the five buttons registered in init route here, and each id maps to exactly one
        // action.
        int id = v.getId();
        if (id == R.id.giftButton) {
            sendGift();
        } else if (id == R.id.callButton) {//音视频通话
            callAudioVideoDialogShow();
        } else if (id == R.id.photoButton) {    // 图片
            // photoButton passes select type 0 and cameraButton passes 1 into the same ImageAction
            // path.
            setImageAction(0);
        } else if (id == R.id.cameraButton) {//拍照
            setImageAction(1);
        } else if (id == R.id.emojiButton) {
            if (onClicklisteren != null)
                onClicklisteren.emojiButtonClick();
        }

    }

    //送礼物
    private void sendGift() {
        GiftListDialog giftListDialog = new GiftListDialog(container.activity, container.activity, NimUIKit.getUid());
        giftListDialog.setUserInfo(NimUIKit.getUserInfoProvider().getUserInfo(container.account));
        // Runs for each gift chosen in the dialog: it wraps the bean in a GiftAttachment and sends
        // it as an outgoing P2P custom message to the current peer through the container's proxy.
        giftListDialog.setGifListDialogCallBack((bean) -> {
            GiftAttachment giftAttachment = new GiftAttachment();
            // The second argument joins the peer account and the current millis; for example,
            // account "abc" at 123 ms gives "abc123". Repeated gifts therefore get distinct values
            // unless they are sent within the same millisecond.
            giftAttachment.setGiftBean(bean, container.account + System.currentTimeMillis());
            IMMessage giftMessage = MessageBuilder.createCustomMessage(container.account, SessionTypeEnum.P2P, "礼物", giftAttachment);
            giftMessage.setDirect(MsgDirectionEnum.Out);
            container.proxy.sendMessage(giftMessage);
        });
        giftListDialog.show();
    }

    private void callAudioVideoDialogShow() {
        CallAudioVideoDialog dialog = new CallAudioVideoDialog(container.activity, R.style.dialog);
        // Calls unlock only when a condition bean exists and current intimacy is at least the call
        // threshold. For example, 0.4 against 0.6 locks, and 0.6 against 0.6 unlocks. A missing
        // bean always locks.
        if(container.chatFunctionConditionBean != null){
            if(container.chatFunctionConditionBean.getCurrentIntimacy() < container.chatFunctionConditionBean.getCallIntimacy()){
                dialog.setOpen(false);
            }
            else {
                dialog.setOpen(true);
            }
        }
        else {
            dialog.setOpen(false);
        }
        // Without a bean, the price labels keep the layout's own text.
        if(container.chatFunctionConditionBean != null){
            dialog.setVideoPrice(container.chatFunctionConditionBean.getVideoPrice());
            dialog.setVoicePrice(container.chatFunctionConditionBean.getVoicePrice());
        }
        dialog.show();

        // Registering the listener after show() works because the dialog reads its listener only
        // when a button is clicked, and it dismisses itself before calling back.
        dialog.setAddListeren(new CallAudioVideoDialog.AddListeren() {
            @Override
            public void callVideo(boolean isOpen) {
                // isOpen is the flag set above, so a locked dialog sends both call buttons to the
                // same audioVideo tip.
                if(isOpen){
                    dialog.dismiss();
                    startAudioVideoCall(AVChatType.VIDEO);
                }
                else {
                    notOpenTips("audioVideo");
                }
            }

            @Override
            public void callAudio(boolean isOpen) {
                if(isOpen){
                    dialog.dismiss();
                    startAudioVideoCall(AVChatType.AUDIO);
                }
                else {
                    notOpenTips("audioVideo");
                }
            }
        });
    }

    /**
     * 发送图片或者拍照
     */
    private void setImageAction(int index) {
        //要开启聊天功能且亲密度达到要求
        if(container.chatFunctionConditionBean != null){
            // Same gate as for calls but against getPictureIntimacy. A new ImageAction is built on
            // each permitted click and kept in imageAction for getImageAction.
            if(container.chatFunctionConditionBean.getCurrentIntimacy() < container.chatFunctionConditionBean.getPictureIntimacy()){
                notOpenTips("image");
            }
            else {
                imageAction = new ImageAction();
                imageAction.setContainer(container);
                imageAction.setSelectType(index);
                imageAction.onClick();
            }
        }
        else {
            notOpenTips("image");
        }
    }

    /**
     * type selects the body text; any value other than "image" or "audioVideo" shows the dialog
     * without setting content text.
     */
    private void notOpenTips(String type){
        DefaultWarmDialog dialog = new DefaultWarmDialog(container.activity);
        dialog.setCancelString("送礼物");
        dialog.setSubmitString("继续聊天");
        dialog.setTitleTextString("提示");
        if(type.equals("image")){
            dialog.setContentTextString("亲密度达到1.5℃才能解锁发私照功能，聊天和送礼物可提高亲密度");
        }
        else if(type.equals("audioVideo")){
            dialog.setContentTextString("亲密度达到0.6℃才能解锁视频通话，聊天和送礼物可提高亲密度");
        }
        dialog.show();

        // The cancel button is labelled for gifting, so cancel opens the gift picker, giving the
        // user a way to raise intimacy.
        dialog.setOnSubmitListener(new DefaultWarmDialog.OnSubmitListener() {
            @Override
            public void cancel() {
                sendGift();
            }

            @Override
            public void submit() {

            }
        });
    }


    /**
     * ****************************** 音视频通话 ***************************
     */
    private NimUserInfo getUserInfor() {
        // Looks up the peer's profile through the NIM UserService; the caller treats a null result
        // as an empty display name.
        return NIMClient.getService(UserService.class).getUserInfo(container.account);
    }

    private void startAudioVideoCall(AVChatType avChatType) {
        // Below Android M the check is skipped. When it fails, the permission dialog is shown and
        // this click returns without placing a call.
        if(avChatType == AVChatType.AUDIO) {//音频权限
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                if (!SystemUtills.checkAudioPermission(CommonlibApplication.getContext())) {
                    showOpenPremissDialog(0);
                    return;
                }
            }
        }
        else{//视频权限
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                if (!SystemUtills.checkVideoPermission(CommonlibApplication.getContext())) {
                    showOpenPremissDialog(1);
                    return;
                }
            }
        }
        // getUserInfor is queried up to twice here, once for the null test and once for the name.
        AVChatKit.outgoingCall(container.activity, container.account, getUserInfor() == null ? "" : getUserInfor().getName(), avChatType.getValue(), 1);//开始通话
    }

    public ImageAction getImageAction() {
        return imageAction;
    }

    public VideoAction getVideoAction() {
        return videoAction;
    }


    //显示开启权限弹框
    private void showOpenPremissDialog(int permissionType){

        // The confirm callback requests permissions only on M and above; permissionType 0 means
        // audio and any other value means video.
        OpenPremissionDialog dialog = new OpenPremissionDialog(container.activity,()->{
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                if(permissionType == 0){//音频权限
                    requestAudioPermission();
                }
                else{//视频权限
                    requestVideoPermission();
                }
            }
        });
        if(permissionType == 0){
            dialog.setContent("是否允许“千缘”录制音频");
        }
        else{
            dialog.setContent("是否允许“千缘”拍摄照片和录制视频？");
        }
        dialog.show();
    }

    // 请求音频权限
    @SuppressLint("CheckResult")
    private void requestAudioPermission() {

        // RxPermissions emits one Boolean, true only if every permission in AUDIO_PERMISSIONS is
        // granted.
        rxPermissions.request(AUDIO_PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {


                }
            }
        });
    }

    // 请求视频权限
    @SuppressLint("CheckResult")
    private void requestVideoPermission() {

        // Same single combined result as the audio request, but over the three VIDEO_PERMISSIONS.
        rxPermissions.request(VIDEO_PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {

                }
            }
        });
    }

}
