/*
 * Asks the server for permission before chat messages and audio or video calls are sent, and runs
 * a repeating timer that re-checks billing during a call. messageCallSending and messagePreSending
 * post a JSON body and pass the reply to a ChatHolderCallBack as success, insufficient balance or
 * failure. time() starts the timer, and each tick goes through to(), which calls messagePreSending
 * near the end of the free period and then once every 60 ticks. hangUpCall stops the timers. One
 * eagerly created instance is shared, and freeTime and isCallEnd are static, so every caller sees
 * the same timer state.
 */
package com.zenteto.commonlib.yunxin.holder;

import android.app.Activity;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.blankj.ALog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenteto.commonlib.bean.ExtBean;
import com.zenteto.commonlib.bean.ExtDataBean;
import com.zenteto.commonlib.bean.IMMessageBean;
import com.zenteto.commonlib.bean.RechargeContentVoBean;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.constant.MessageType;
import com.zenteto.commonlib.constant.Status;
import com.zenteto.commonlib.dialog.SelectPayDialog;
import com.zenteto.commonlib.http.HttpReq;
import com.zenteto.commonlib.http.ObserverResponse;
import com.zenteto.commonlib.listener.ChatHolderCallBack;
import com.zenteto.commonlib.utils.GsonUtil;
import com.zenteto.commonlib.utils.RxTimerUtil;
import com.zenteto.commonlib.yunxin.attachment.CustomAttachment;
import com.zenteto.commonlib.yunxin.attachment.GiftAttachment;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChatBusinessHolder {

    /**
     * Timer names used with RxTimerUtil. time() starts RX_TIME_NAME, and hangUpCall cancels both
     * names.
     */
    private static final String RX_TIME_NAME = "ChatBusinessHolder";
    private static final String RX_TIME_NAME2 = "ChatBusinessHolder2";
    /**
     * Static and shared by all callers. to() sends an extra check when the tick count reaches
     * freeTime - 1.
     */
    private static int freeTime;
    private static final long SECONDS = 59;
    /**
     * Tick counter. time() resets it to 1 and to() increments it before testing, so the first
     * tested value is 2.
     */
    private long nowTime = 1;
    /**
     * Cleared by messageCallSending and set by hangUpCall.
     */
    private static volatile boolean isCallEnd = false;
    private static ChatBusinessHolder instance = new ChatBusinessHolder();

    public static ChatBusinessHolder getInstance() {
        return instance;
    }

    /**
     * Asks the server whether a call may start. type, the two accounts and the dating flag go into
     * the body together with a freshly built groupId.
     */
    public void messageCallSending(Activity activity, int type, String callId, String toUid, boolean isDating, ChatHolderCallBack callBack) {
        isCallEnd = false;
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("toAccount", toUid);
        json.put("fromAccount", callId);
        json.put("dating", isDating);
        // The group id is the callee id followed by the device uptime in milliseconds; for
        // example, toUid "abc" at 123456 ms gives "abc123456".
        json.put("groupId", toUid + SystemClock.uptimeMillis());
        RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));
        HttpReq.getInstance().messageCallSending(body)
                .subscribe(new ObserverResponse<ResultBean<ExtDataBean>>(activity) {
                    @Override
                    public void success(ResultBean<ExtDataBean> resultBean) {
                        ALog.v("-------预发AVChat 消息请求" + resultBean);
                        if (resultBean != null && callBack != null) {
                            // A 200 reply with data reports the free time to preSendCallSuccess. A
                            // 400 reply whose message code is 2004 reports insufficient balance.
                            // Any other reply produces no callback.
                            if (Status.code200.getValue() == resultBean.getStatus()) {
                                if (resultBean.getData() != null) {
                                    callBack.preSendCallSuccess(resultBean.getData().getFreeTime(), resultBean);
                                }
                            } else if (Status.code400.getValue() == resultBean.getStatus() &&
                                    Status.code2004.getValue() == resultBean.getMessage().getCode()) {
                                callBack.sendCallInsufficientBalance(resultBean);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        if (callBack != null) {
                            // A transport or parse error becomes a fixed failure text meaning the
                            // call pre-request failed.
                            callBack.preSendCallFail("音视通话预请求失败");
                        }
                    }
                });
    }

    /**
     * Short form with no MessageType and isDating false. imMessage must be non-null here, because
     * with a null MessageType setMessageType would have nothing to fall back on.
     */
    public synchronized void messagePreSending(Activity activity, IMMessage imMessage, String callerUid, String calleeUid, String groupId, int resendFlag, ChatHolderCallBack chatHolderCallBack) {
        messagePreSending(activity,imMessage,callerUid,calleeUid,null,groupId,false,resendFlag,chatHolderCallBack);
    }

    /*
            {"type" : 1, "toAccount": "xxxxxx", "fromAccount" : "xxxxxxxx", "dating" : false, "giftId" : 100, "count" : 12,"groupId" : "1_xxxxxxxxx"}
            </br>toAccount 接收人的云信Id
            </br>fromAccount 发出者的云信Id
            </br>dating 当前聊天对话是否为速配
            </br>type 消息类型*/
    public synchronized void messagePreSending(Activity activity, IMMessage imMessage, String callerUid, String calleeUid, MessageType messageType, String groupId, boolean isDating, int resendFlag, ChatHolderCallBack chatHolderCallBack) {
        // The body carries the derived type, both accounts, the dating flag, the groupId and the
        // resend flag; gift messages also carry giftId and count.
        JSONObject json = new JSONObject();
        // The type comes from the message itself when one is given; the MessageType argument is
        // used only when imMessage is null.
        int type = setMessageType(imMessage, messageType);
        if (type == MessageType.Gift.getValue()) {
            // A custom attachment whose type equals the Gift value is treated as a GiftAttachment;
            // if it is null, giftId and count are left out.
            GiftAttachment giftAttachment = (GiftAttachment) imMessage.getAttachment();
            if (giftAttachment != null) {
                json.put("giftId", giftAttachment.getGiftId());
                json.put("count", giftAttachment.getCount());
            }
        }

        json.put("dating", isDating);
        json.put("type", type);
        json.put("toAccount", calleeUid);
        json.put("fromAccount", callerUid);
        json.put("groupId", groupId);
        // The timer-driven checks in to() always pass 0 here.
        json.put("resendFlag", resendFlag);
        RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));
        HttpReq.getInstance().messagePreSending(body)
                .subscribe(new ObserverResponse<ResultBean<ExtDataBean>>(activity) {
                    @Override
                    public void success(ResultBean<ExtDataBean> resultBean) {
                        ALog.v("-------预发消息请求" + resultBean);
                        if (resultBean != null) {
                            // Only the 200 branch needs data; a 400 reply reaches its callback with
                            // or without it.
                            if (Status.code200.getValue() == resultBean.getStatus()) {
                                if (resultBean.getData() != null && resultBean.getData().isCanSendMessage()) {
                                    ALog.v("-------预发消息请求     type  =  " + type);
                                    // An allowed reply for an audio or video check produces no
                                    // callback. Other message types receive the server's extension
                                    // and then a success callback.
                                    if (type == MessageType.Audio.getValue() || type == MessageType.Video.getValue()) {
                                    } else {
                                        // The extension is attached before the callback, so the
                                        // caller gets a message that already carries the server's
                                        // remote extension.
                                        setMessageEx(imMessage, resultBean);
                                        if (chatHolderCallBack != null) {
                                            chatHolderCallBack.preSendMessageSuccess(imMessage, resultBean);
                                        }
                                    }
                                } else if (chatHolderCallBack != null) {
                                    // A 200 reply that may not be sent is a refusal.
                                    chatHolderCallBack.preSendMessageFail("消息发送失败");
                                }
                            } else if (Status.code400.getValue() == resultBean.getStatus() && chatHolderCallBack != null) {
                                // Code 2004 means insufficient balance. Audio and video go to the
                                // call callback; other types go to the message callback along with
                                // the message.
                                if (Status.code2004.getValue() == resultBean.getMessage().getCode()) {
                                    if (type == MessageType.Audio.getValue() || type == MessageType.Video.getValue()) {
                                        chatHolderCallBack.sendCallInsufficientBalance(resultBean);
                                    } else {
                                        // setMessageEx applies the extension only on a 200 status,
                                        // so on this 400 path it just logs the unchanged message.
                                        setMessageEx(imMessage, resultBean);
                                        chatHolderCallBack.sendMessageInsufficientBalance(imMessage, resultBean);
                                    }
                                } else if (Status.code2001.getValue() == resultBean.getMessage().getCode()) {
                                    // Code 2001 yields a failure text saying the other user has
                                    // not enabled video calls. Any other 400 code gets no
                                    // callback.
                                    chatHolderCallBack.preSendMessageFail("该用户未打开视频通话");
                                }
                            }
                        }

                    }

                    @Override
                    public void error(Throwable throwable) {
                        // The throwable's string form is passed on as the failure reason.
                        ALog.v("------ messagePreSending  请求异常 " + throwable);
                        if (chatHolderCallBack != null)
                            chatHolderCallBack.preSendMessageFail(throwable.toString());
                    }
                });
    }

    /**
     * Resets the counter and starts an RxTimerUtil interval of 1, in that utility's units, under
     * RX_TIME_NAME. Each tick calls to() with the arguments captured here, so the same message and
     * ids are re-checked on every tick.
     */
    public void time(Activity activity, IMMessage imMessage, String callerUid, String calleeUid, MessageType messageType, String groupId, boolean isDating, ChatHolderCallBack chatHolderCallBack) {
        nowTime = 1;
        RxTimerUtil.interval(1, RX_TIME_NAME, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                to(activity,imMessage, callerUid, calleeUid, messageType, groupId, isDating, chatHolderCallBack);
            }
        });
    }

    private synchronized void to(Activity activity, IMMessage imMessage, String callerUid, String calleeUid, MessageType messageType, String groupId, boolean isDating, ChatHolderCallBack chatHolderCallBack) {
        // Worked example with freeTime 30: nowTime runs 2, 3, …, a check fires at 29, and further
        // checks fire at 60, 120 and so on. With freeTime 61, nowTime 60 matches the first test,
        // and because of the else-if only one check is sent. With freeTime 0, 1 or 2 the free-time
        // test can never match, since nowTime starts at 2.
        nowTime++;
        ALog.v("------计时" + nowTime);
        if (nowTime == freeTime - 1) {
            messagePreSending(activity,imMessage, callerUid, calleeUid, messageType, groupId, isDating, 0, chatHolderCallBack);
        } else if (nowTime % 60 == 0) {
            messagePreSending(activity,imMessage, callerUid, calleeUid, messageType, groupId, isDating, 0, chatHolderCallBack);
        }
    }

    /**
     * Writes the static field, so the value applies to the shared timer no matter which caller
     * sets it.
     */
    public void setFreeTime(int freeTime) {
        ChatBusinessHolder.freeTime = freeTime;
    }

    /**
     * Text, audio, video and unknown message types count as Message; image counts as Image.
     * AV-chat messages become Audio or Video according to their attachment, and custom messages
     * use their attachment's own type code, such as 300 for a gift. A custom message without an
     * attachment also counts as Message.
     */
    private int setMessageType(IMMessage imMessage, MessageType messageType) {
        if (imMessage == null) {
            return messageType.getValue();
        }
        if (imMessage.getMsgType().equals(MsgTypeEnum.text)) {
            return MessageType.Message.getValue();
        } else if (imMessage.getMsgType().equals(MsgTypeEnum.image)) {
            return MessageType.Image.getValue();
        } else if (imMessage.getMsgType().equals(MsgTypeEnum.audio)) {
            return MessageType.Message.getValue();
        } else if (imMessage.getMsgType().equals(MsgTypeEnum.video)) {
            return MessageType.Message.getValue();
        } else if (imMessage.getMsgType().equals(MsgTypeEnum.avchat)) {
            // AV-chat messages are expected to carry an AVChatAttachment; any call type other than
            // AUDIO is treated as Video.
            AVChatAttachment attachment = (AVChatAttachment) imMessage.getAttachment();
            if (attachment.getType().equals(AVChatType.AUDIO)) {
                return MessageType.Audio.getValue();
            } else {
                return MessageType.Video.getValue();
            }
        } else if (imMessage.getMsgType().equals(MsgTypeEnum.custom)) {
            CustomAttachment customAttachment = (CustomAttachment) imMessage.getAttachment();
            if (customAttachment != null) {
                return customAttachment.getType();
            }
        }
        return MessageType.Message.getValue();
    }

    /**
     * Copies the server's ext object into the message's remote extension only when the reply has
     * status 200, data and a non-null ext. The log line runs in every case.
     */
    private void setMessageEx(IMMessage imMessage, ResultBean<ExtDataBean> resultBean) {
        if (imMessage != null && resultBean != null && resultBean.getData() != null && Status.code200.getValue() == resultBean.getStatus()) {
            ExtBean extBean = resultBean.getData().getExt();
            if (extBean != null) {
                // The extension map is built by parsing the string form of ExtBean with GsonUtil.
                imMessage.setRemoteExtension(GsonUtil.parseJsonToMap(extBean.toString()));
            }
        }
        ALog.v("------ 加扩展后的 IMMessage" + new IMMessageBean(imMessage).toString());
    }

    //--------------------------------------本地提示--------------------------------------//
    public static void sendLocalTipMessage(String id, String content, SessionTypeEnum sessionTypeEnum) {
        // Builds a tip message for the given session id and type and marks it as successfully
        // sent. It is then saved only to the local store with the notify flag set to true, without
        // being delivered to the other side.
        IMMessage imMessage = MessageBuilder.createTipMessage(id, sessionTypeEnum);
        imMessage.setContent(content);
        imMessage.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(imMessage, true);
    }

    /**
     * Opens the payment dialog for the two user ids.
     */
    public static void showRechargeDialog(RechargeContentVoBean rechargeContentVoBean, Activity activity, int userId, int otherUserId) {
        showPayPage(activity,userId,otherUserId);
    }

    /***
     *  挂断后 重置是否通话中
     */
    public static void hangUpCall() {
        // Marks the call as ended and stops both named timers, so to() sends no further billing
        // checks.
        isCallEnd = true;
        RxTimerUtil.cancel(RX_TIME_NAME);
        RxTimerUtil.cancel(RX_TIME_NAME2);
    }

    /**
     * Sets up the recharge dialog with both user ids before showing it.
     */
    private static void showPayPage(Activity context, int userId, int otherUserId) {
        SelectPayDialog selectPayDialog = new SelectPayDialog(context);
        selectPayDialog.setRecharge(userId,otherUserId);
        selectPayDialog.show();
    }
}
