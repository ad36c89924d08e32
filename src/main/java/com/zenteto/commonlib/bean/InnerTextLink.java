package com.zenteto.commonlib.bean;

/**
 * A link inside an assistant message: the key text it covers and the in-app target (JumpPath).
 */
public class InnerTextLink {

    private String key;
    private String android;

    public String getKey() {
        return key;
    }

    public String getAndroid() {
        return android;
    }
}
