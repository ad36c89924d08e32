package com.zenteto.commonlib.bean;

/**
 * One recharge package: coins, price, bonus coins, pay channels on/off (1 on) and the server's
 * default choices (pay type 1 WeChat / 2 Alipay; selected 1).
 */
public class RechargeInfoBean {

    private int id;
    private int goldNumber;
    private int rechargeAmount;
    private int giveGoldNumber;
    private String aliStatus;
    private int wxStatus;
    private int defaultWxAliStatus;
    private int defaultSelectStatus;

    public int getId() {
        return id;
    }

    public int getGoldNumber() {
        return goldNumber;
    }

    public int getRechargeAmount() {
        return rechargeAmount;
    }

    public int getGiveGoldNumber() {
        return giveGoldNumber;
    }

    public String getAliStatus() {
        return aliStatus;
    }

    public int getWxStatus() {
        return wxStatus;
    }

    public int getDefaultWxAliStatus() {
        return defaultWxAliStatus;
    }

    public int getDefaultSelectStatus() {
        return defaultSelectStatus;
    }
}
