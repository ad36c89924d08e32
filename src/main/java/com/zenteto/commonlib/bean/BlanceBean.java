package com.zenteto.commonlib.bean;

/**
 * The user's coin balance.
 */
public class BlanceBean {

    private int goldBlance;

    public int getGoldBlance() {
        return goldBlance;
    }
}
