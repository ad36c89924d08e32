package com.zenteto.bean;

/**
 * One row of the verification center: name, state text and icon (a drawable or mipmap id).
 */
public class VerifyCenterBean {

    private String titleName;
    private String value;
    private int resource;

    public VerifyCenterBean(String titleName, String value, int resource) {
        this.titleName = titleName;
        this.value = value == null ? "" : value;
        this.resource = resource;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getValue() {
        return value;
    }

    public int getResource() {
        return resource;
    }
}
