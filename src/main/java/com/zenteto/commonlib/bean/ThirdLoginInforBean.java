package com.zenteto.commonlib.bean;

import com.zenteto.commonlib.utils.GsonUtil;

import java.util.List;

/**
 * A WeChat/QQ user not yet registered: the profile of the third-party account plus what the
 * profile page needs (upload token, nickname suggestions, texts).
 */
public class ThirdLoginInforBean {

    private String uploadToken;
    private List<String> maleNicknames;
    private List<String> famaleNicknames;
    private String title;
    private String text;
    private String avatar;
    private String wechatNickname;
    private String qqNickname;
    private int gender;
    private String wechatOpenId;
    private String qqOpenId;

    public String getUploadToken() {
        return uploadToken;
    }

    public List<String> getMaleNicknames() {
        return maleNicknames;
    }

    public List<String> getFamaleNicknames() {
        return famaleNicknames;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getWechatNickname() {
        return wechatNickname;
    }

    public String getQqNickname() {
        return qqNickname;
    }

    public int getGender() {
        return gender;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    /**
     * The bean as JSON (callers parse or send it as such).
     */
    @Override
    public String toString() {
        return GsonUtil.getBeanToJson(this);
    }
}
