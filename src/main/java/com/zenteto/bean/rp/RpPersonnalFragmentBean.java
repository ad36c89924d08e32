/*
 * Uses the same fallback as RpImAccount: getData and getMessage never return null. When data is
 * missing, the three counts read 0 and avatar and accountSecurity read null.
 */
package com.zenteto.bean.rp;

/**
 * Reply of /mine/get_user_homepage/{userId}: the Mine tab's header counts, avatar and the state
 * texts of the basic-info and account-security rows.
 */
public class RpPersonnalFragmentBean {

    private int status;
    private DataBean data;
    private MessageBean message;
    private long timeStamp;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        // A new DataBean on each call, not kept in the field.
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
        private int numberFriends;
        private int following;
        private int followers;
        private String avatar;
        /**
         * On a fallback DataBean, basicInformation is "" while accountSecurity, which has no
         * initializer, is null, so only the latter needs a null check.
         */
        private String basicInformation = "";
        private String accountSecurity;

        public int getNumberFriends() {
            return numberFriends;
        }

        public int getFollowing() {
            return following;
        }

        public int getFollowers() {
            return followers;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBasicInformation() {
            return basicInformation;
        }

        public String getAccountSecurity() {
            return accountSecurity;
        }
    }
}
