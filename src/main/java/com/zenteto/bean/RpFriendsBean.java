/*
 * Mirrors the JSON of a paged list reply: status and message, a DataBean with the total and this
 * page's RecordsBean rows, and a timeStamp. Every field has a getter and a setter except
 * DataBean's, which has getters only and is filled only by parsing. The toString methods nest,
 * DataBean inside RpFriendsBean and RecordsBean inside the list, so one log line shows the page.
 */
package com.zenteto.bean;

import java.util.List;

/**
 * One page of the intimate / friend / follow / fans lists (/mine/get_user_*_list/{uid}).
 */
public class RpFriendsBean {

    /**
     * Repeats the envelope fields of ResultObject rather than extending it.
     */
    private int status;
    private MessageBean message;
    private DataBean data;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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
        // Only status and data are printed, and message and timeStamp are left out. For example
        // "RpFriendsBean{status=200, data=DataBean{total=3, records=[...]}}"; a null data prints
        // as "null".
        return "RpFriendsBean{status=" + status + ", data=" + data + '}';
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
     * total counts all records of the list, not only this page.
     */
    public static class DataBean {

        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        /**
         * Has no empty-list fallback, unlike RpMineGuardBean: this returns null when records was
         * never set.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        @Override
        public String toString() {
            // The records list prints through List.toString, which calls RecordsBean.toString for
            // each row.
            return "DataBean{total=" + total + ", records=" + records + '}';
        }

        /**
         * gender 1 is male. avatar is a path under the CDN domain.
         */
        public static class RecordsBean {

            private int uid;
            private String avatar;
            /**
             * Held as an int here, while MyLoginInfo keeps gender as a String.
             */
            private int gender;
            private String nickname;
            private String city;
            private int age;
            private int intimacy;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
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

            public int getIntimacy() {
                return intimacy;
            }

            public void setIntimacy(int intimacy) {
                this.intimacy = intimacy;
            }

            @Override
            public String toString() {
                // Prints only uid and nickname, which keeps avatar, city, age and intimacy out of
                // log lines.
                return "RecordsBean{uid=" + uid + ", nickname='" + nickname + "'}";
            }
        }
    }
}
