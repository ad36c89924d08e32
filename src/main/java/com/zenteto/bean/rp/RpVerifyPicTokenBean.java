/*
 * Holds status, message and a DataBean with a single token. Every getter returns its field
 * unguarded, so getData() can be null and must be checked before getToken is called.
 */
package com.zenteto.bean.rp;

/**
 * Upload token for one picture upload; data.token goes to the upload host with the file.
 */
public class RpVerifyPicTokenBean {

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

        private String token;

        public String getToken() {
            return token;
        }
    }
}
