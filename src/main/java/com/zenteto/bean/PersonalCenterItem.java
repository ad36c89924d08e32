package com.zenteto.bean;

/**
 * One row of the Mine tab's menu: icon, title and an optional hint.
 */
public class PersonalCenterItem {

    private int imgResource;
    private String title;
    private String tips;

    public int getImgResource() {
        return imgResource;
    }

    public void setImgResource(int imgResource) {
        this.imgResource = imgResource;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
