package com.zenteto.bean;

/**
 * The signed-in user as the app's HttpService sends it (sign-in, third-party user info), and as
 * AppPreferences keeps it for the screens: uid, IM account and token, profile and the third-party
 * identities. Gender is "1" for male and "2" for female.
 */
public class MyLoginInfo {

    private int uid;
    // Read by no screen, but kept so the stored user carries the API token (AppPreferences stores
    // this bean as the user too).
    private String token;
    private String imAccount;
    private String imToken;
    private String nickname;
    private String avatar;
    private String gender;
    private String phone;
    private String wechatNickname;
    private String wechatOpenId;
    private String qqNickname;
    private String qqOpenId;

    public int getUid() {
        return uid;
    }

    public String getImAccount() {
        return imAccount;
    }

    public String getImToken() {
        return imToken;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getWechatNickname() {
        return wechatNickname;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public String getQqNickname() {
        return qqNickname;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }
}
