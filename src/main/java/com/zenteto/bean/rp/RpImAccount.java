/*
 * getData and getMessage return a new empty object when the field is null. Callers can therefore
 * chain getData().getImAccount() without null checks, and get null in that case.
 */
package com.zenteto.bean.rp;

/**
 * Reply of /mine/get_user_yx_id/{uid}: the IM account of a user.
 */
public class RpImAccount {

    private int status;
    private DataBean data;
    private MessageBean message;
    private long timeStamp;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        // The fallback DataBean is made anew on each call and never stored in data.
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
        private String imAccount;

        public String getImAccount() {
            return imAccount;
        }
    }
}
