/*
 * Holds a user's home page reply: status, message, and a DataBean with profile values, levels,
 * album, guardians, gifts and labels. Every field is read-only except follow. Its setter lets the
 * held page record a follow change made by the viewer. toString prints only status and uid and
 * works even when data is null.
 */
package com.zenteto.bean.rp;

import java.util.List;

/**
 * A user's home page as the server sends it. Picture paths (avatar, album, gift pics) are relative
 * to the CDN domain. The odd spellings (angelAavatar, guardiansAavatar) are the server's keys.
 */
public class RpUserHomeBean {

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

    @Override
    public String toString() {
        // The ternary guards a null data. In that case the int uid is replaced by null and prints
        // as, for example, RpUserHomeBean{status=0, uid=null}.
        return "RpUserHomeBean{status=" + status + ", uid=" + (data == null ? null : data.uid) + "}";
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

        /**
         * An int here, while the recommend list carries uid as a long.
         */
        private int uid;
        private String imAccount;
        private String nickname;
        private String avatar;
        /**
         * The user's guardian angel's avatar; empty when the user has none.
         */
        private String angelAavatar;
        private int angelLevel;
        /**
         * Metres between the viewer and this user.
         */
        private int distance;
        /**
         * yyyy-MM-dd
         */
        private String birthday;
        /**
         * 1 = male, otherwise female.
         */
        private int gender;
        private int charmLevel;
        private int wealthLevel;
        private String declaration;
        /**
         * The getter returns this list unguarded, so it is null when the reply has no album. Each
         * entry still needs the CDN domain added in front before it is loaded.
         */
        private List<String> album;
        private List<String> guardiansAavatar;
        /**
         * The server sends this count on its own; it is not derived from the size of
         * guardiansAavatar. The two can therefore differ, and a display of the total should read
         * this value.
         */
        private int guardiansNumber;
        /**
         * Null when the reply has no gifts, because the getter does not guard it.
         */
        private List<GiftsBean> gifts;
        private List<String> labelInfos;
        /**
         * Whether the viewer follows this user.
         */
        private boolean follow;

        public int getUid() {
            return uid;
        }

        public String getImAccount() {
            return imAccount;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAngelAavatar() {
            return angelAavatar;
        }

        public int getAngelLevel() {
            return angelLevel;
        }

        public int getDistance() {
            return distance;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public int getWealthLevel() {
            return wealthLevel;
        }

        public String getDeclaration() {
            return declaration;
        }

        public List<String> getAlbum() {
            return album;
        }

        public List<String> getGuardiansAavatar() {
            return guardiansAavatar;
        }

        public int getGuardiansNumber() {
            return guardiansNumber;
        }

        public List<GiftsBean> getGifts() {
            return gifts;
        }

        public List<String> getLabelInfos() {
            return labelInfos;
        }

        public boolean isFollow() {
            return follow;
        }

        /**
         * The only setter in DataBean. It changes this object alone, so other copies of the page
         * keep the old value.
         */
        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        /**
         * Gifts this user has received: one entry per kind, with the count.
         */
        public static class GiftsBean {

            private String name;
            /**
             * The count for this gift kind: 3 means the user has received three of this gift.
             */
            private int number;
            /**
             * A relative path like the album entries, so it needs the CDN domain in front as well.
             */
            private String pic;

            public String getName() {
                return name;
            }

            public int getNumber() {
                return number;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
