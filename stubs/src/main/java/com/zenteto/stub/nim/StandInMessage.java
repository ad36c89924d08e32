// Stand-in for the IM SDK's message object: the in-memory IM's own message (see ImServer).
package com.zenteto.stub.nim;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StandInMessage implements IMMessage {
    private String uuid;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String fromAccount;
    private MsgTypeEnum msgType;
    private String content;
    private MsgAttachment attachment;
    private MsgDirectionEnum direct;
    private MsgStatusEnum status;
    private long time;
    private Map<String, Object> remoteExtension;

    private StandInMessage() {
    }

    /** A new message of the logged-in account to sessionId, not yet sent. */
    public static StandInMessage outgoing(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType,
                                          String content, MsgAttachment attachment) {
        StandInMessage m = new StandInMessage();
        m.uuid = UUID.randomUUID().toString();
        m.sessionId = sessionId;
        m.sessionType = sessionType;
        m.fromAccount = ImServer.currentAccount();
        m.msgType = msgType;
        m.content = content;
        m.attachment = attachment;
        m.direct = MsgDirectionEnum.Out;
        m.status = MsgStatusEnum.sending;
        m.time = ImServer.now();
        return m;
    }

    /** A message from fromAccount as its receiver sees it. */
    static StandInMessage incoming(String fromAccount, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        StandInMessage m = new StandInMessage();
        m.uuid = UUID.randomUUID().toString();
        m.sessionId = fromAccount;
        m.sessionType = SessionTypeEnum.P2P;
        m.fromAccount = fromAccount;
        m.msgType = msgType;
        m.content = content;
        m.attachment = attachment;
        m.direct = MsgDirectionEnum.In;
        m.status = MsgStatusEnum.success;
        m.time = ImServer.now();
        return m;
    }

    /** The receiver's copy of a sent message: same uuid, session = sender, attachment as parsed. */
    static StandInMessage receivedCopy(IMMessage sent, MsgAttachment parsedAttachment) {
        StandInMessage m = incoming(sent.getFromAccount(), sent.getMsgType(), sent.getContent(), parsedAttachment);
        m.uuid = sent.getUuid();
        m.time = sent.getTime();
        if (sent.getRemoteExtension() != null) {
            m.remoteExtension = new HashMap<>(sent.getRemoteExtension());
        }
        return m;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    @Override
    public String toString() {
        return "IMMessage{" + msgType + " " + fromAccount + "->" + sessionId + " " + direct + " " + status
                + (content != null ? " \"" + content + "\"" : "")
                + (attachment != null ? " " + attachment.toJson(false) : "") + "}";
    }
}
