/*
 * Turns speed-dating messages and login-status changes from the NIM SDK into dialogs, server calls
 * or outgoing call requests for one activity. A caller builds the holder with its activity and own
 * account, sets the direct-call and login-dialog flags, and registers the two observers with their
 * listeners. The message observer keeps custom messages whose attachment type is SPEED_DATING and
 * branches on the attachment subtype. Subtypes 1 and 2 are invitations: they are either accepted
 * at once through the server or shown in a pairing dialog. Subtypes 3 and 4 are acceptance
 * receipts that ask the listener to start an audio or video call. The status observer reacts to
 * being kicked out or forbidden from logging in.
 */
package com.zenteto.commonlib.yunxin.holder;

import android.app.Activity;

import com.blankj.ALog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenteto.commonlib.bean.IMMessageBean;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.dialog.DefaultWarmDialog;
import com.zenteto.commonlib.dialog.SpeedPairingDialog;
import com.zenteto.commonlib.http.HttpReq;
import com.zenteto.commonlib.http.ObserverResponse;
import com.zenteto.commonlib.yunxin.attachment.CustomAttachment;
import com.zenteto.commonlib.yunxin.attachment.SpeedDatingAttachment;
import com.zenteto.commonlib.yunxin.attachment.parser.AttachType;

import java.util.List;

public class AudioVideoSpeedDatingHolder {
    /**
     * Every branch of the message observer compares the attachment's accept account with this
     * value, so only messages addressed to this user are acted on. It is set only in the
     * constructor.
     */
    private volatile String mSelfAccount;
    private volatile Activity mActivity;
    /**
     * Replaced on each registerMsgServiceObserve call, including unregistering; while it is null,
     * call() does nothing.
     */
    private SpeedDatingListener speedDatingListener;
    /**
     * Chooses how invitations are answered: true reports acceptance to the server straight away,
     * false shows a dialog and lets the user decide.
     */
    private boolean isDirectCall;
    /**
     * Gates the KICKOUT status: it is passed to statusCodeObserverListener only while this is
     * true.
     */
    private boolean isLoginDialog;
    private StatusCodeObserverListener statusCodeObserverListener;

    //--------------------------------------消息监听--------------------------------------//

    private Observer<List<IMMessage>> incomingMessageObserver =
            messages -> {
                // Only the first message of the batch is logged; the loop below checks every
                // message.
                ALog.v("-------速配 消息" + new IMMessageBean(messages.get(0)).toString());
                for (int i = 0; i < messages.size(); i++) {
                    if (isSpeedDatingMessage(messages.get(i))) {
                        ALog.v("------ 速配 消息Time = " + messages.get(i).getTime());
                        // The cast depends on the SPEED_DATING type check in isSpeedDatingMessage;
                        // attachments of that type are treated as SpeedDatingAttachment.
                        SpeedDatingAttachment attachment = (SpeedDatingAttachment) messages.get(i).getAttachment();
                        if (attachment != null) {
                            // Subtypes 1 and 2 are invitations, 3 is an audio receipt and 4 is a
                            // video receipt; any other subtype is ignored.
                            switch (attachment.getSubType()) {
                                case 1:
                                    //接收速配邀请
                                    if (attachment.getAcceptAccount().equals(mSelfAccount)) {
                                        // In direct-call mode no dialog appears, and the
                                        // acceptance goes straight to the server.
                                        if (isDirectCall) {
                                            speedDatingAccpeted(attachment);
                                        } else {
                                            showInvitationDialog(attachment);
                                        }
                                    }
                                    break;
                                case 2:
                                    //接收速配邀请
                                    if (attachment.getAcceptAccount().equals(mSelfAccount)) {
                                        if (isDirectCall) {
                                            speedDatingAccpeted(attachment);
                                        } else {
                                            showInvitationDialog(attachment);
                                        }
                                    }
                                    break;

                                case 4:
                                    //----------接受后的回执 发送AVChat请求
                                    //接受视频速配后回执
                                    if (attachment.getAcceptAccount().equals(mSelfAccount)) {
                                        // Acceptance of a video invitation: the listener is asked
                                        // to place a VIDEO call to the invitee account.
                                        call(attachment, AVChatType.VIDEO);
                                    }
                                    break;

                                case 3:
                                    //接受音频速配后回执
                                    if (attachment.getAcceptAccount().equals(mSelfAccount)) {
                                        // Same as the video receipt, but with AVChatType.AUDIO.
                                        call(attachment, AVChatType.AUDIO);
                                    }
                                    break;
                            }
                        }
                    }
                }
            };

    private Observer<StatusCode> statusCodeObserver =
            statusCode -> {
                // Only KICKOUT and FORBIDDEN are handled; every other status code falls through to
                // default and is ignored.
                switch (statusCode) {
                    case KICKOUT:
                        // Both the isLoginDialog flag and a registered listener are needed;
                        // without either, a kick-out goes unreported.
                        if (isLoginDialog) {
                            if (statusCodeObserverListener != null) {
                                statusCodeObserverListener.loginOutIm();
                            }
                        }
                        break;

                    case FORBIDDEN:
                        // The FORBIDDEN case does not depend on isLoginDialog. It shows a security
                        // warning over the activity that was passed to the constructor.
                        DefaultWarmDialog forbiddenDialog = new DefaultWarmDialog(mActivity);
                        forbiddenDialog.setTitleTextString("安全提示");
                        forbiddenDialog.setContentTextString("被服务器禁止登录，请联系官方客服！");
                        forbiddenDialog.setCancelString("取消");
                        forbiddenDialog.setSubmitString("确定");
                        forbiddenDialog.show();
                        break;
                    default:
                        break;
                }
            };

    public AudioVideoSpeedDatingHolder(Activity mActivity, String mSelfAccount) {
        this.mActivity = mActivity;
        this.mSelfAccount = mSelfAccount;
    }

    public void setDirectCall(boolean directCall) {
        isDirectCall = directCall;
    }

    public void setLoginDialog(boolean loginDialog) {
        isLoginDialog = loginDialog;
    }

    public boolean isDirectCall() {
        return isDirectCall;
    }

    /**
     * Passes the same observer instance whether registering or unregistering, so the SDK can match
     * the removal to the earlier registration. The listener is overwritten in both cases.
     */
    public synchronized void registerMsgServiceObserve(boolean register, SpeedDatingListener listener) {
        speedDatingListener = listener;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
    }

    /**
     * The callee is the attachment's invitee account, which the listener receives as callerAccId.
     */
    private void call(SpeedDatingAttachment attachment, AVChatType callType) {
        if (speedDatingListener != null) {
            // The AV type value goes in the third argument and the display name is always empty.
            // The source passed is always 1.
            speedDatingListener.callerTo(attachment.getInviteesAccount(), "", callType.getValue(), 1);
        }
    }

    /**
     * Builds a pairing dialog from the attachment; accepting or declining is left to that dialog.
     */
    private void showInvitationDialog(SpeedDatingAttachment attachment) {
        if (attachment != null) {
            SpeedPairingDialog speedPairingDialog = new SpeedPairingDialog(mActivity);
            speedPairingDialog.setData(attachment);
            speedPairingDialog.showDialog();
        }
    }

    /**
     * Posts the accept account, the invitee account and the subtype as a string (subtype 2 becomes
     * "2") to the server. Both callbacks are empty, so the reply has no effect here. A call starts
     * only when a receipt with subtype 3 or 4 later reaches the message observer.
     */
    private void speedDatingAccpeted(SpeedDatingAttachment attachment) {
        if(attachment == null){
            return;
        }
        ALog.v("------ 接受邀请  AcceptAccount = " + attachment.getAcceptAccount() + "  InviteesAccount = " + attachment.getInviteesAccount());
        HttpReq.getInstance().speedDatingAccpeted(attachment.getAcceptAccount(), attachment.getInviteesAccount(), attachment.getSubType() + "")
                .subscribe(new ObserverResponse<ResultBean>(mActivity) {
                    @Override
                    public void success(ResultBean resultBean) {
                    }

                    @Override
                    public void error(Throwable throwable) {
                    }
                });
    }

    /**
     * Returns true only for custom messages whose attachment is present and carries type 500
     * (SPEED_DATING). The message types are compared by their integer values.
     */
    private boolean isSpeedDatingMessage(IMMessage imMessage) {
        if (imMessage == null) {
            return false;
        }
        if (imMessage.getMsgType().getValue() == MsgTypeEnum.custom.getValue()) {
            CustomAttachment attachment = (CustomAttachment) imMessage.getAttachment();
            if (attachment != null) {
                if (attachment.getType() == AttachType.SPEED_DATING) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Implemented by the caller to place the outgoing audio or video call when an acceptance
     * receipt arrives.
     */
    public interface SpeedDatingListener {
        void callerTo(String callerAccId, String displayName, int callType, int source);
    }


    //--------------------------------------网易云信登录状态监听--------------------------------------//

    public synchronized void registerAuthServiceObserver(boolean register, StatusCodeObserverListener listener) {
        // Follows the same pattern as registerMsgServiceObserve: the listener is replaced, and the
        // same observer object is used for both adding and removing.
        statusCodeObserverListener = listener;
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusCodeObserver, register);
    }

    /**
     * Of these two methods, this class only ever calls loginOutIm, and it does so from the KICKOUT
     * case.
     */
    public interface StatusCodeObserverListener {
        void loginOutIm();

        void loginInIm();
    }
}
