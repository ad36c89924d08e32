package com.zenteto.bean.rp;

/**
 * The user's withdrawable balance (/funds/user_withdraw_order), read before a withdrawal order.
 */
public class RpWithdrawOrderBean {

    private int status;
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

        /**
         * Points the user can withdraw.
         */
        private int score;
        /**
         * Whether a payout account is bound.
         */
        private boolean bindPayAccount;

        public int getScore() {
            return score;
        }

        public boolean isBindPayAccount() {
            return bindPayAccount;
        }
    }
}
