package com.zenteto.bean;

import java.util.List;

/**
 * Report reasons: data is the list of reason texts the user picks from.
 */
public class ReportBean {

    private int status;
    private MessageBean message;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public MessageBean getMessage() {
        return message;
    }

    public List<String> getData() {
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
}
