package com.zenteto.commonlib.bean;

import com.zenteto.commonlib.utils.GsonUtil;

/**
 * The logged-in user as the login/register calls return it. Stored as JSON under the
 * SharedPreferences key "userBeanJson" (HeaderInterceptor reads the token from there). The profile
 * fields are carried over into the stored login info (AppPreferences.saveUser).
 */
public class UserBean {

    private int uid;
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

    public String getToken() {
        return token;
    }

    public String getImAccount() {
        return imAccount;
    }

    public String getImToken() {
        return imToken;
    }

    @Override
    public String toString() {
        return GsonUtil.getBeanToJson(this);
    }
}
