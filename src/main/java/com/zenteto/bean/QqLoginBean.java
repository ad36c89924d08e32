package com.zenteto.bean;

/**
 * The answer QQ's sign-in hands to the login listener: openid and access_token of the QQ user.
 */
public class QqLoginBean {

    private String openid;
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
