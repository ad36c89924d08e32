package com.zenteto.commonlib.yunxin.attachment;

import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenteto.commonlib.bean.InnerTextLink;
import com.zenteto.commonlib.utils.GsonUtil;
import com.zenteto.commonlib.yunxin.attachment.parser.AttachType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 小秘书消息附件：标题、正文、可选图片，以及正文中的链接 (links: [{key, android}])。
 */
public class LittleSecretaryAttachment extends CustomAttachment {
    private String title;
    private String text;
    private String picture;
    private String linksJson;

    public LittleSecretaryAttachment() {
        super(AttachType.LITTLE_SECRETARY);
    }

    public static boolean isLittleSecretaryMessage(IMMessage message) {
        return isCustomMessageOfType(message, AttachType.LITTLE_SECRETARY);
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getPicture() {
        return picture;
    }

    public List<InnerTextLink> getLinks() {
        if (linksJson == null) {
            return new ArrayList<>();
        }
        return GsonUtil.getInstance().fromJson(linksJson, new TypeToken<List<InnerTextLink>>() {
        }.getType());
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.optString("title", null);
        text = data.optString("text", null);
        picture = data.optString("picture", null);
        JSONArray links = data.optJSONArray("links");
        linksJson = links == null ? null : links.toString();
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put("title", title);
            data.put("text", text);
            data.put("picture", picture);
            if (linksJson != null) {
                data.put("links", new JSONArray(linksJson));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
