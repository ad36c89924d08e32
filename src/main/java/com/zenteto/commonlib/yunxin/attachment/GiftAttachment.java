package com.zenteto.commonlib.yunxin.attachment;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenteto.commonlib.bean.GiftBean;
import com.zenteto.commonlib.yunxin.attachment.parser.AttachType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物消息附件：礼物 id、名称、数量、图标、动画地址、子类型 (2 为 SVGA 动画) 和本次赠送的 groupId。
 */
public class GiftAttachment extends CustomAttachment {
    private int giftId;
    private String name;
    private int count = 1;
    private String iconUrl;
    private String giftUrl;
    private int subType;
    private String groupId;

    public GiftAttachment() {
        super(AttachType.GIFT);
    }

    /** 一次送出一个礼物 bean，groupId 标识这次赠送 */
    public void setGiftBean(GiftBean bean, String groupId) {
        this.giftId = bean.getId();
        this.name = bean.getName();
        this.count = 1;
        this.iconUrl = bean.getIconUrl();
        this.giftUrl = bean.getGiftUrl();
        this.subType = bean.getSubType();
        this.groupId = groupId;
    }

    public static boolean isGiftMessage(IMMessage message) {
        return isCustomMessageOfType(message, AttachType.GIFT);
    }

    public int getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** 礼物图片地址 (横幅用) */
    public String getUrl() {
        return iconUrl;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public int getSubType() {
        return subType;
    }

    @Override
    protected void parseData(JSONObject data) {
        giftId = data.optInt("giftId");
        name = data.optString("name", null);
        count = data.optInt("count", 1);
        iconUrl = data.optString("iconUrl", null);
        giftUrl = data.optString("giftUrl", null);
        subType = data.optInt("subType");
        groupId = data.optString("groupId", null);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put("giftId", giftId);
            data.put("name", name);
            data.put("count", count);
            data.put("iconUrl", iconUrl);
            data.put("giftUrl", giftUrl);
            data.put("subType", subType);
            data.put("groupId", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
