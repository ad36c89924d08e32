/*
 * Holds one page of the recommend list: status, message, a list of DataBean users and the server
 * timeStamp. Most fields have setters, so code can build or change a page as well as read one;
 * imAccount, signatureText and hasChat are read-only. The toString methods print only a few
 * fields, so a logged page shows status and each user's uid, imAccount and nickname, never city,
 * age, avatar or signature.
 */
package com.zenteto.bean.rp;

import java.util.List;

/**
 * One page of recommended users from /user/get_recommend_list/{uid}.
 */
public class RpRecommendBean {

    private int status;
    private MessageBean message;
    /**
     * The getter and setter pass this reference through with no copy. It is null when the reply
     * had no list.
     */
    private List<DataBean> data;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        // Concatenating the list calls List.toString, which calls DataBean.toString for each
        // element, so the output holds one short entry per user. A null list prints as the word
        // null.
        return "RpRecommendBean{status=" + status + ", data=" + data + '}';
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

    /**
     * One recommended user. hasChat tells whether the current user already chatted this user up.
     */
    public static class DataBean {

        /**
         * A long here, while RpUserHomeBean.DataBean.uid is an int, so passing this uid to an
         * int-typed field needs a narrowing cast.
         */
        private long uid;
        private String imAccount;
        private String nickname;
        private String city;
        private int age;
        private String signatureText;
        private String avatar;
        /**
         * Has no setter, so only the reply sets it. As a primitive it stays false when never set.
         */
        private boolean hasChat;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getImAccount() {
            return imAccount;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getSignatureText() {
            return signatureText;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isHasChat() {
            return hasChat;
        }

        @Override
        public String toString() {
            // The quotes show whether a value is empty or null: an empty nickname prints
            // nickname='' and a null one prints nickname='null'.
            return "DataBean{uid=" + uid + ", imAccount='" + imAccount + "', nickname='" + nickname + "'}";
        }
    }
}
