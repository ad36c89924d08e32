// Stand-in for the IM SDK's message builder: new outgoing messages of the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenteto.stub.nim.StandInMessage;

import java.io.File;

public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return StandInMessage.outgoing(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return StandInMessage.outgoing(sessionId, sessionType, MsgTypeEnum.custom, content, attachment);
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return StandInMessage.outgoing(sessionId, sessionType, MsgTypeEnum.tip, null, null);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file) {
        return StandInMessage.outgoing(sessionId, sessionType, MsgTypeEnum.image, "[图片]", new FileAttachment(file));
    }

    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum sessionType, File file) {
        return StandInMessage.outgoing(sessionId, sessionType, MsgTypeEnum.video, "[视频]", new FileAttachment(file));
    }
}
