/*
 * Copies the loggable fields of one IM message into plain values at construction, and toString
 * renders them as a JSON string.
 */
package com.zenteto.commonlib.bean;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenteto.commonlib.utils.GsonUtil;

import java.util.Map;

/**
 * The readable part of an IM message, for the log: toString is JSON.
 */
public class IMMessageBean {

    private String fromAccount;
    private String sessionId;
    private String msgType;
    private String content;
    private long time;
    private String attachment;
    private Map<String, Object> remoteExtension;

    public IMMessageBean(IMMessage message) {
        // With a null message every field keeps its default: null for the objects and 0 for time.
        if (message == null) {
            return;
        }
        fromAccount = message.getFromAccount();
        sessionId = message.getSessionId();
        msgType = String.valueOf(message.getMsgType());
        content = message.getContent();
        time = message.getTime();
        // The null check avoids calling toString on a missing attachment; a message with none logs
        // attachment as null.
        attachment = message.getAttachment() == null ? null : message.getAttachment().toString();
        remoteExtension = message.getRemoteExtension();
    }

    @Override
    public String toString() {
        return GsonUtil.getBeanToJson(this);
    }
}
