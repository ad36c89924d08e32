/*
 * Renders an audio/video call record in a chat list, telling speed-dating messages
 * (SpeedDatingAttachment) apart from ordinary call messages (AVChatAttachment). Binding runs
 * layoutByDirection first, which picks the side, bubble background, icon and text colour from the
 * message direction and the call kind. It then runs refreshStatus, which writes the label text.
 * Received rows sit left with the left background, dark text and the plain icons; sent rows sit
 * right with the right background, white text and the icons whose names end in 2. Call durations
 * become an hh:mm:ss string through secondsToFormat.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.ALog;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.zenteto.commonlib.yunxin.attachment.SpeedDatingAttachment;

/**
 * 音视频通话消息
 */
public class MsgViewHolderAvChat extends MsgViewHolderBase {
    // 内容的背景，需要根据互动的方向设置不同的背景图片
    private View containerView;
    /**
     * Shows the video or audio icon; sent rows use the drawable variants suffixed 2.
     */
    private ImageView iconIv;
    /**
     * Holds the label written by refreshStatus; its colour is set per direction in
     * layoutByDirection.
     */
    private TextView contentTv;

    public MsgViewHolderAvChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_avchat;
    }

    @Override
    protected void inflateContentView() {
        containerView = findViewById(R.id.nim_message_item_avchat_containerView);
        iconIv = (ImageView) findViewById(R.id.nim_message_item_avchat_icon);
        contentTv = (TextView) findViewById(R.id.nim_message_item_avchat_content);
    }

    @Override
    protected void bindContentView() {
        layoutByDirection();
        refreshStatus();
    }

    /**
     * 布局Item View
     */
    private void layoutByDirection() {
        //判断是不是速配消息
        if (SpeedDatingAttachment.isSpeedDatingMessage(message)) {
            // The cast is valid because isSpeedDatingMessage matched; subtype 2 or 4 picks the
            // video icon and every other subtype picks the audio icon.
            SpeedDatingAttachment attachment = (SpeedDatingAttachment) message.getAttachment();
            if (isReceivedMessage()) {
                setGravity(containerView, Gravity.LEFT | Gravity.CENTER_VERTICAL);
                containerView.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);

                if(attachment.getSubType() == 2 || attachment.getSubType() == 4){
                    iconIv.setImageResource(R.mipmap.ic_conversation_video);
                }else{
                    iconIv.setImageResource(R.mipmap.ic_conversation_audio);
                }
                contentTv.setTextColor(ContextCompat.getColor(context,R.color.color_272829));
            } else {
                setGravity(containerView, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                containerView.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);

                if(attachment.getSubType() == 2 || attachment.getSubType() == 4){
                    iconIv.setImageResource(R.mipmap.ic_conversation_video2);
                }else{
                    iconIv.setImageResource(R.mipmap.ic_conversation_audio2);
                }
                contentTv.setTextColor(ContextCompat.getColor(context,R.color.color_ffffff));
            }
        }else{ //普通视频或语音通话消息
            // Any message that is not speed-dating is cast to AVChatAttachment, so this holder
            // must only be bound to call messages; AVChatType.VIDEO picks the video icon and every
            // other type the audio icon.
            AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
            if (isReceivedMessage()) {
                setGravity(containerView, Gravity.LEFT | Gravity.CENTER_VERTICAL);
                containerView.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
                if(attachment.getType() == AVChatType.VIDEO){
                    iconIv.setImageResource(R.mipmap.ic_conversation_video);
                }else{
                    iconIv.setImageResource(R.mipmap.ic_conversation_audio);
                }
                contentTv.setTextColor(ContextCompat.getColor(context,R.color.color_272829));
            } else {
                setGravity(containerView, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                containerView.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
                if(attachment.getType() == AVChatType.VIDEO){
                    iconIv.setImageResource(R.mipmap.ic_conversation_video2);
                }else{
                    iconIv.setImageResource(R.mipmap.ic_conversation_audio2);
                }
                contentTv.setTextColor(ContextCompat.getColor(context,R.color.color_ffffff));
            }
        }

    }

    private void refreshStatus() {

        if(SpeedDatingAttachment.isSpeedDatingMessage(message)){
            // Speed-dating rows show a fixed label and never read a state or duration.
            contentTv.setText("速配");
        }else{
            AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
            // The direction decides whose action the label names: Out means this user placed the
            // call, anything else means the call came in.
            MsgDirectionEnum direction = message.getDirect();

            // The switch uses the state's integer value; only 0 to 3 have cases, and any other
            // value sets no text.
            int state = attachment.getState().getValue();
            ALog.v("");
            switch (state) {
                case 0: // 接通后挂断确认显示为正在通话时长
                    // getDuration() goes straight to secondsToFormat, which treats it as seconds,
                    // so 125 shows as 通话时长  00:02:05.
                    contentTv.setText("通话时长  " + this.secondsToFormat(attachment.getDuration()));
                    break;
                case 1: // 对面无响应，则本地显示为，对方未接听
                    // For an outgoing call the other side did not answer; for an incoming one this
                    // user missed it.
                    if (direction.getValue() == MsgDirectionEnum.Out.getValue()) {
                        contentTv.setText("对方未接听");
                    } else {
                        contentTv.setText("未接听");
                    }
                    break;
                case 2: // 本地显示为 已拒绝／对方已拒绝
                    // Outgoing means the other side rejected the call; incoming means this user
                    // rejected it.
                    if (direction.getValue() == MsgDirectionEnum.Out.getValue()) {
                        contentTv.setText("对方已拒绝");
                    } else {
                        contentTv.setText("已拒绝");
                    }
                    break;
                case 3:
                    // Cancel is worded the other way round: outgoing shows that this user
                    // cancelled, incoming that the other side did.
                    if (direction.getValue() == MsgDirectionEnum.Out.getValue()) {
                        contentTv.setText("已取消");
                    } else {
                        contentTv.setText("对方已取消");
                    }
                    break;
            }
        }

    }

    /**
     * Splits a second count into hours, minutes and seconds and pads each to two digits. Example:
     * 3725 gives hours 3725/3600=1, minutes 3725%3600/60=2, seconds 3725%60=5, so 01:02:05; 125
     * takes the middle branch to 00:02:05; 45 stays 00:00:45. Hours are not capped, so 360000
     * gives 100:00:00.
     */
    public String secondsToFormat(long second){

        long hours=0;
        long minute=0;
        // Under a minute, only seconds remain and hours and minutes stay 0.
        if (second < 60L){
            minute = 0L;
        } else   if ((second >= 60L) && (second < 3600L)) {
            //分钟：秒
            minute = second / 60L;
            //余数
            second = second % 60L;
        } else {
            //时：分
            hours = second / 3600L;
            //分
            minute = second % 3600L / 60L;
            //余数
            second = second % 60L;
        }

        // 不足两位时补0
        String hoursStr = hours < 10L ? "0" + hours : hours + "";
        String minuteStr = minute < 10L ? "0" + minute : minute + "";
        // Padding only prepends a zero to single digits, so values of 10 and up print unchanged.
        String secondsStr = second < 10L ? "0" + second : "" + second;

        return hoursStr + ":" + minuteStr + ":" + secondsStr;
    }
}
