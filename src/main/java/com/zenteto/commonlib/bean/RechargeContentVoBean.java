package com.zenteto.commonlib.bean;

/**
 * The recharge offer shown when coins run short: tip line, dialog text, and whether it is the
 * first-recharge gift.
 */
public class RechargeContentVoBean {

    private String tips;
    private String content;
    private boolean first;

    public String getTips() {
        return tips;
    }

    public String getContent() {
        return content;
    }

    public boolean isFirst() {
        return first;
    }
}
