package com.zenteto.bean.rp;

import java.util.List;

/**
 * Today's activity for a user (/user/get_activity_info/{userId}): the 7-day sign-in rewards and
 * the users matched today.
 */
public class RpTodayEvent {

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

        private List<DailyBonusBean> dailyBonus;
        private List<DailyMatchedListBean> dailyMatchedList;

        public List<DailyBonusBean> getDailyBonus() {
            return dailyBonus;
        }

        public List<DailyMatchedListBean> getDailyMatchedList() {
            return dailyMatchedList;
        }

        /**
         * One day of the sign-in week.
         */
        public static class DailyBonusBean {

            private int index;
            private String title;
            /**
             * Whether this day has been signed in; absent counts as not.
             */
            private Boolean done;
            /**
             * Full URL of the reward icon.
             */
            private String icon;

            public int getIndex() {
                return index;
            }

            public String getTitle() {
                return title;
            }

            public Boolean getDone() {
                return done != null && done;
            }

            public String getIcon() {
                return icon;
            }
        }

        /**
         * A user matched today; select is the dialog's own tick, not sent by the server.
         */
        public static class DailyMatchedListBean {

            private String nickname;
            /**
             * Full URL.
             */
            private String avatar;
            private boolean select;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
