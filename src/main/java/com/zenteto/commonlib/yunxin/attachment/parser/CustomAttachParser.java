package com.zenteto.commonlib.yunxin.attachment.parser;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.zenteto.commonlib.yunxin.attachment.CustomAttachment;
import com.zenteto.commonlib.yunxin.attachment.GiftAttachment;
import com.zenteto.commonlib.yunxin.attachment.LittleSecretaryAttachment;
import com.zenteto.commonlib.yunxin.attachment.PrivatePhotosAttachment;
import com.zenteto.commonlib.yunxin.attachment.SpeedDatingAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息解析器，注册到云信 (IMLoginModel.initIM)。附件 JSON 为 {"type":类型,"data":{...}}，
 * 类型见 AttachType；未知类型或不是 JSON 时返回 null。
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment;
        try {
            JSONObject object = new JSONObject(json);
            int type = object.getInt(KEY_TYPE);
            switch (type) {
                case AttachType.GIFT:
                    attachment = new GiftAttachment();
                    break;
                case AttachType.PRIVATE_PHOTOS:
                    attachment = new PrivatePhotosAttachment();
                    break;
                case AttachType.SPEED_DATING:
                    attachment = new SpeedDatingAttachment();
                    break;
                case AttachType.LITTLE_SECRETARY:
                    attachment = new LittleSecretaryAttachment();
                    break;
                default:
                    return null;
            }
            attachment.fromJson(object.optJSONObject(KEY_DATA));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_TYPE, type);
            if (data != null) {
                object.put(KEY_DATA, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
