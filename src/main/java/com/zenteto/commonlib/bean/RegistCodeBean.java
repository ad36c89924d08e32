package com.zenteto.commonlib.bean;

import com.zenteto.commonlib.utils.GsonUtil;

import java.util.List;

/**
 * Answer of a valid register code: result, the upload token for the avatar, nickname suggestions
 * and the texts of the profile page.
 */
public class RegistCodeBean {

    private boolean result;
    private String uploadToken;
    private List<String> maleNicknames;
    private List<String> famaleNicknames;
    private String title;
    private String text;

    public boolean isResult() {
        return result;
    }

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

    /**
     * The bean as JSON (callers parse or send it as such).
     */
    @Override
    public String toString() {
        return GsonUtil.getBeanToJson(this);
    }
}
