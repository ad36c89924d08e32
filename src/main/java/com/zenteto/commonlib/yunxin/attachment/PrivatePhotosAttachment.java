package com.zenteto.commonlib.yunxin.attachment;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenteto.commonlib.yunxin.attachment.parser.AttachType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阅后即焚私照消息附件：图片地址和宽高。是否已读在消息的远程扩展 (ExtBean.read) 中。
 */
public class PrivatePhotosAttachment extends CustomAttachment {
    private String url;
    private int width;
    private int height;

    public PrivatePhotosAttachment() {
        super(AttachType.PRIVATE_PHOTOS);
    }

    public static boolean isPrivatePhotosMessage(IMMessage message) {
        return isCustomMessageOfType(message, AttachType.PRIVATE_PHOTOS);
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    protected void parseData(JSONObject data) {
        url = data.optString("url", null);
        width = data.optInt("width");
        height = data.optInt("height");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put("url", url);
            data.put("width", width);
            data.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
