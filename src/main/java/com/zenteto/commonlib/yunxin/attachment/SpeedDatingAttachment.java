package com.zenteto.commonlib.yunxin.attachment;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenteto.commonlib.yunxin.attachment.parser.AttachType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 速配消息附件。subType：1 语音邀请、2 视频邀请、3 语音邀请被接受后的回执、4 视频回执。
 * acceptAccount 为接收邀请的一方，invitees* 为发起邀请一方的账号、头像、昵称，以及年龄和地区。
 */
public class SpeedDatingAttachment extends CustomAttachment {
    private int subType;
    private String acceptAccount;
    private String inviteesAccount;
    private String inviteesAavatar;
    private String inviteesName;
    private String age;
    private String address;

    public SpeedDatingAttachment() {
        super(AttachType.SPEED_DATING);
    }

    public static boolean isSpeedDatingMessage(IMMessage message) {
        return isCustomMessageOfType(message, AttachType.SPEED_DATING);
    }

    public int getSubType() {
        return subType;
    }

    public String getAcceptAccount() {
        return acceptAccount;
    }

    public String getInviteesAccount() {
        return inviteesAccount;
    }

    public String getInviteesAavatar() {
        return inviteesAavatar;
    }

    public String getInviteesName() {
        return inviteesName;
    }

    public String getAge() {
        return age;
    }

    public String getAddress() {
        return address;
    }

    @Override
    protected void parseData(JSONObject data) {
        subType = data.optInt("subType");
        acceptAccount = data.optString("acceptAccount", null);
        inviteesAccount = data.optString("inviteesAccount", null);
        inviteesAavatar = data.optString("inviteesAavatar", null);
        inviteesName = data.optString("inviteesName", null);
        age = data.optString("age", null);
        address = data.optString("address", null);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put("subType", subType);
            data.put("acceptAccount", acceptAccount);
            data.put("inviteesAccount", inviteesAccount);
            data.put("inviteesAavatar", inviteesAavatar);
            data.put("inviteesName", inviteesName);
            data.put("age", age);
            data.put("address", address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
