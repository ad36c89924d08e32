package com.zenteto.commonlib.bean;

/**
 * What two users may do in a chat: their intimacy and the intimacy a call or a private picture
 * needs, their mutual follow/guard state, and the callee's call prices (coins per minute).
 */
public class ChatFunctionConditionBean {

    private float currentIntimacy;
    private float callIntimacy;
    private float pictureIntimacy;
    private boolean eachFans;
    private boolean eachAngel;
    private boolean follow;
    private int uid;
    private int videoPrice;
    private int voicePrice;

    public float getCurrentIntimacy() {
        return currentIntimacy;
    }

    public float getCallIntimacy() {
        return callIntimacy;
    }

    public float getPictureIntimacy() {
        return pictureIntimacy;
    }

    public boolean isEachFans() {
        return eachFans;
    }

    public boolean isEachAngel() {
        return eachAngel;
    }

    public boolean isFollow() {
        return follow;
    }

    public int getUid() {
        return uid;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public int getVoicePrice() {
        return voicePrice;
    }
}
