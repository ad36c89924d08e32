/*
 * Typed holder for a parsed reply: T is the type of the data payload, chosen per call, and
 * MessageBean carries the code and text behind the status.
 */
package com.zenteto.commonlib.bean;

import com.zenteto.commonlib.utils.GsonUtil;

/**
 * Envelope of every reply of the commonlib services: {status, message{code, description}, data,
 * timeStamp}. Compare status with constant.Status.
 */
public class ResultBean<T> {

    private int status;
    private MessageBean message;
    /**
     * Typed by T, so a ResultBean<UserBean> returns a UserBean from getData with no cast.
     */
    private T data;
    private long timeStamp;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Per the Status values, codes such as 2001 and 2004 arrive in this code, while status itself
     * holds 200 or 400.
     */
    public static class MessageBean {
        private int code;
        private String description;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    @Override
    public String toString() {
        // Serializes the whole envelope, nested message and data included.
        return GsonUtil.getBeanToJson(this);
    }
}
