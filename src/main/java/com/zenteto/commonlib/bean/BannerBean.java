package com.zenteto.commonlib.bean;

/**
 * A banner of the chat list: picture, link type ("1" web page at bannerLink, else the in-app
 * target androidLink, a JumpPath, with its argument extend, e.g. the user id).
 */
public class BannerBean {

    private String bannerPicture;
    private String linkType;
    private String bannerLink;
    private String androidLink;
    private Integer extend;

    public String getBannerPicture() {
        return bannerPicture;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getBannerLink() {
        return bannerLink;
    }

    public String getAndroidLink() {
        return androidLink;
    }

    public Integer getExtend() {
        return extend;
    }
}
