/*
 * A generic envelope whose type parameter fixes the type of data. RpCompleteHeadBean binds it to
 * MyLoginInfo, and replies with no typed payload bind it to Object. Every field has a getter and a
 * setter, and toString flattens the message into its code and description.
 */
package com.zenteto.bean.rp;

/**
 * Envelope of every reply of the app's HttpService: {status, message{code, description}, data,
 * timeStamp}. Status 200 means success; otherwise message.description is the text shown to the
 * user.
 */
public class ResultObject<T> {

    private int status;
    private MessageBean message;
    /**
     * For subclasses of ResultObject<Object>, this holds whatever the parser produced, with no
     * typed access.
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
        // A null message prints as "message=null". Otherwise the code and description are joined
        // by a space, e.g. "ResultObject{status=200, message=0 ok, data=...}". timeStamp is not
        // printed.
        return "ResultObject{status=" + status + ", message=" + (message == null ? null : message.getCode() + " " + message.getDescription())
                + ", data=" + data + "}";
    }
}
