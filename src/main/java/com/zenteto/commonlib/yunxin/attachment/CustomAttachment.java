package com.zenteto.commonlib.yunxin.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenteto.commonlib.yunxin.attachment.parser.CustomAttachParser;

import org.json.JSONObject;

/**
 * 自定义消息附件的基类。type 为 AttachType 中的类型，附件以 {"type":type,"data":{...}} 的 JSON 收发，
 * data 由子类写入 (packData) 和读出 (parseData)。
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** 消息是否为 type 类型的自定义消息 (各附件的 isXxxMessage 共用) */
    static boolean isCustomMessageOfType(IMMessage message, int type) {
        return message != null && message.getMsgType() == MsgTypeEnum.custom
                && message.getAttachment() instanceof CustomAttachment
                && ((CustomAttachment) message.getAttachment()).getType() == type;
    }

    /** 由 CustomAttachParser 调用，data 为空时保持默认值 */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();

    @Override
    public String toString() {
        return toJson(false);
    }
}
