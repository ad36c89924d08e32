/*
 * Holds the recharge reply as status, message and data, with the products nested in
 * DataBean.RechargeInfosBean, so a caller reads getData().getRechargeInfos() and then each
 * product. defaultSelectStatus is the only field with a setter, so the screen can move the
 * selection mark between products after the reply arrives; every other value is read-only here.
 */
package com.zenteto.bean.rp;

import java.util.List;

/**
 * The recharge screen's data: the user's gold, a tip, and the products on sale.
 */
public class RpRechargeBean {

    private int status;
    /**
     * Both message and data may be null when the reply lacks them. The getters return the fields
     * unguarded, so callers check before reading code or tips.
     */
    private MessageBean message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public MessageBean getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class MessageBean {

        private int code;
        private String description;

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class DataBean {

        private String tips;
        private int userGold;
        /**
         * The getter returns this list itself, not a copy. A defaultSelectStatus change made
         * through it therefore stays in the bean. Null when the reply had no list.
         */
        private List<RechargeInfosBean> rechargeInfos;

        public String getTips() {
            return tips;
        }

        public int getUserGold() {
            return userGold;
        }

        public List<RechargeInfosBean> getRechargeInfos() {
            return rechargeInfos;
        }

        /**
         * One product. aliStatus / wxStatus: 1 = that pay method is offered, 2 = not.
         * defaultWxAliStatus: 1 = WeChat preselected, otherwise Alipay. defaultSelectStatus: 1 =
         * the product shown selected.
         */
        public static class RechargeInfosBean {

            private int id;
            private String title;
            private int goldNumber;
            /**
             * Price in yuan as the server writes it, e.g. "6" or "6.00".
             */
            private String rechargeAmount;
            /**
             * This is the one product field with a setter, so a selection change made on screen is
             * stored in the product object itself.
             */
            private int defaultSelectStatus;
            private int aliStatus;
            private int wxStatus;
            private int defaultWxAliStatus;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getGoldNumber() {
                return goldNumber;
            }

            /**
             * Returned as the raw string, so any numeric use must parse it first. As strings, "6"
             * and "6.00" are not equal even though they are the same price.
             */
            public String getRechargeAmount() {
                return rechargeAmount;
            }

            public int getDefaultSelectStatus() {
                return defaultSelectStatus;
            }

            public void setDefaultSelectStatus(int defaultSelectStatus) {
                this.defaultSelectStatus = defaultSelectStatus;
            }

            public int getAliStatus() {
                return aliStatus;
            }

            public int getWxStatus() {
                return wxStatus;
            }

            public int getDefaultWxAliStatus() {
                return defaultWxAliStatus;
            }
        }
    }
}
