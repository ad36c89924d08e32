package com.zenteto.commonlib.bean;

/**
 * Answer of a message pre-send check: whether the message may go, the free call time (s), the
 * extension to attach to the message and, when coins run short, the recharge offer.
 */
public class ExtDataBean {

    private boolean canSendMessage;
    private int freeTime;
    private ExtBean ext;
    private RechargeContentVoBean rechargeContentVo;

    public boolean isCanSendMessage() {
        return canSendMessage;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public ExtBean getExt() {
        return ext;
    }

    public RechargeContentVoBean getRechargeContentVo() {
        return rechargeContentVo;
    }
}
