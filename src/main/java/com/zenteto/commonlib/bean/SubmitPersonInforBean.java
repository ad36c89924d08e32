/*
 * Collects the registration profile through setters, then toString produces the JSON body from
 * whatever was set. signUpType is the one field that can be read back.
 */
package com.zenteto.commonlib.bean;

import com.zenteto.commonlib.utils.GsonUtil;

/**
 * The profile sent to complete a registration (improve_information); toString is the body.
 */
public class SubmitPersonInforBean {

    private String avatar;
    private String nickname;
    private String gender;
    private String birthday;
    private String invitedCode;
    /**
     * Holds a SignUpType value as an int: 0, which is also the default before any set, is PHONE, 1
     * is WECHAT and 2 is QQ.
     */
    private int signUpType;
    private String openId;
    private String openNickname;
    private String phone;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setInvitedCode(String invitedCode) {
        this.invitedCode = invitedCode;
    }

    public int getSignUpType() {
        return signUpType;
    }

    public void setSignUpType(int signUpType) {
        this.signUpType = signUpType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOpenNickname(String openNickname) {
        this.openNickname = openNickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The bean as JSON (callers parse or send it as such).
     */
    @Override
    public String toString() {
        // Each call serializes the fields as they are at that moment, so every setter has to run
        // before the body is built; strings never set stay null.
        return GsonUtil.getBeanToJson(this);
    }
}
