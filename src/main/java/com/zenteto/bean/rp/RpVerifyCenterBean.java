/*
 * Holds the account-and-security reply. getData and getMessage return a new default object instead
 * of null when the reply lacks one. A missing data therefore reads as phone null and realName
 * false, so callers test phone for null as well as empty.
 */
package com.zenteto.bean.rp;

/**
 * Reply of /mine/get_account_and_security/{userId}: the bound phone (empty when none) and the
 * real-name state (true once verified).
 */
public class RpVerifyCenterBean {

    private int status;
    private DataBean data;
    private MessageBean message;
    private long timeStamp;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        // The fallback DataBean is made on each call and not stored.
        return data == null ? new DataBean() : data;
    }

    public MessageBean getMessage() {
        return message == null ? new MessageBean() : message;
    }

    public long getTimeStamp() {
        return timeStamp;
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
        private String phone;
        private boolean realName;

        public String getPhone() {
            return phone;
        }

        public boolean isRealName() {
            return realName;
        }
    }
}
