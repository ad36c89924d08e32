package com.zenteto.bean.rp;

import java.util.List;

/**
 * A user's guardians, highest intimacy first; the list position is the rank.
 */
public class RpDefenderBean {

    private int status;
    private MessageBean message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public MessageBean getMessage() {
        return message;
    }

    public List<DataBean> getData() {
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

        private String nickname;
        private String avatar;
        /**
         * Kept as the server wrote it (e.g. "520" or "0.6"), since it is shown as text.
         */
        private String intimacyNumber;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIntimacyNumber() {
            return intimacyNumber;
        }
    }
}
