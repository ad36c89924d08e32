package com.zenteto.bean.rp;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /mine/get_user_guardian: one page of guard records. In the "I guard" list a record
 * is either one the user already guards as angel (guardStatus 1) or one about to be guarded
 * (0); in the "guarding me" list every record is a guardian ranked by intimacy (0).
 */
public class RpMineGuardBean {

    private int status;
    private DataBean data;
    private MessageBean message;
    private long timeStamp;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public MessageBean getMessage() {
        return message == null ? new MessageBean() : message;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        return "RpMineGuardBean{status=" + status + ", records=" + getData().getRecords().size() + "}";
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
            return records == null ? new ArrayList<>() : records;
        }

        public static class RecordsBean implements MultiItemEntity {
            /** 1 = guarding (angel row), 0 = about to guard / guardian ranking row. */
            private int guardStatus;
            private int uid;
            private String nickname;
            private String avatar;
            private int gender;
            private String birthday;
            private int guardDays;
            private int intimacy;
            /** Intimacy still needed for the next angel level. */
            private int guardianUpgrade;
            private int guardianLevel;
            private String guardianName;
            /** Intimacy still needed to become the angel. */
            private int intimacyGoUp;

            @Override
            public int getItemType() {
                return guardStatus;
            }

            public int getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getGender() {
                return gender;
            }

            public String getBirthday() {
                return birthday;
            }

            public int getGuardDays() {
                return guardDays;
            }

            public int getIntimacy() {
                return intimacy;
            }

            public int getGuardianUpgrade() {
                return guardianUpgrade;
            }

            public int getGuardianLevel() {
                return guardianLevel;
            }

            public String getGuardianName() {
                return guardianName;
            }

            public int getIntimacyGoUp() {
                return intimacyGoUp;
            }
        }
    }
}
