package com.zenteto.bean;

import java.util.List;

/**
 * One page of points records (/funds/user_score_income_detail): income for type 1, withdrawals
 * otherwise. showDate is not sent by the server: the screen sets it on the first record of each day.
 */
public class RpIntegraRecordBean {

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

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            /**
             * Epoch milliseconds.
             */
            private long createTime;
            private String remark;
            private double score;
            /**
             * Withdrawal audit state: 0 pending, 1 approved, 2 rejected.
             */
            private int withdrawState;
            private boolean showDate;

            public long getCreateTime() {
                return createTime;
            }

            public String getRemark() {
                return remark;
            }

            /**
             * Whole numbers show without a fraction ("+30"), others as they are ("+2.5").
             */
            public String getScore() {
                return score == Math.rint(score) ? String.valueOf((long) score) : String.valueOf(score);
            }

            public int getWithdrawState() {
                return withdrawState;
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
