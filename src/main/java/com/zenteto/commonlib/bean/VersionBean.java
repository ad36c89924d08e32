package com.zenteto.commonlib.bean;

/**
 * The newest app version the server knows: version number, 1 = forced update, texts, download url.
 */
public class VersionBean {

    private int version;
    private int updateType;
    private String title;
    private String content;
    private String updateAddress;

    public int getVersion() {
        return version;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUpdateAddress() {
        return updateAddress;
    }
}
