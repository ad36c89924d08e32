package com.zenteto.commonlib.bean;

import java.util.List;

/**
 * The recharge packages offered to the user.
 */
public class UserRechargeInfoBean {

    private List<RechargeInfoBean> rechargeInfos;

    public List<RechargeInfoBean> getRechargeInfos() {
        return rechargeInfos;
    }
}
