/*
 * Holds status, message and a DataBean whose records list is one page. It repeats the envelope
 * fields instead of extending ResultObject. Every field is read-only except showDate, the one flag
 * the list sets itself; all the others come from parsing.
 */
package com.zenteto.bean.rp;

import java.util.List;

/**
 * One page of gold records, newest first. showDate is not sent by the server: the screen sets it
 * on the first record of each day.
 */
public class RpAcountDetailBean {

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

        private List<RecordsBean> records;

        /**
         * Has no null fallback: this returns null when records was never set.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            /**
             * Epoch milliseconds.
             */
            private long createTime;
            private String remark;
            /**
             * 1 = income, anything else = expense.
             */
            private int type;
            /**
             * An int, so gold amounts have no fraction, unlike the double score of the points
             * records.
             */
            private int gold;
            /**
             * Is false on every parsed record until the list sets it.
             */
            private boolean showDate;

            public long getCreateTime() {
                return createTime;
            }

            public String getRemark() {
                return remark;
            }

            public int getType() {
                return type;
            }

            public int getGold() {
                return gold;
            }

            public boolean isShowDate() {
                return showDate;
            }

            public void setShowDate(boolean showDate) {
                this.showDate = showDate;
            }
        }
    }
}
