package com.zenteto.commonlib.bean;

/**
 * Intimacy with one friend, by IM account.
 */
public class FrendsIntimacyBean {

    private String friendAccount;
    private float intimacy;

    public String getFriendAccount() {
        return friendAccount;
    }

    public float getIntimacy() {
        return intimacy;
    }
}
