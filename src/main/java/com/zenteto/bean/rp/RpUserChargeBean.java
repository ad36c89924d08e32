/*
 * Models a charge-settings response as a plain bean. status, message and timeStamp sit at the top
 * level. data carries the charm level and, for text, voice and video, a unit price and a list of
 * PriceBean tiers; only voice and video also have an open flag. Every field has a plain getter and
 * setter, and getData is the only getter that guards against null. The two nested
 * *UnitPriceListBean classes share PriceBean's shape but name their id charmId, while all three
 * lists are typed to PriceBean.
 */
package com.zenteto.bean.rp;

import java.util.List;

public class RpUserChargeBean {

    /**
     * Status value as received; nothing here checks its range or meaning, and it defaults to 0.
     */
    private int status;
    private DataBean data;
    private MessageBean message;
    /**
     * Defaults to 0 when never set; this class does not fix its unit.
     */
    private long timeStamp;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        // When no data was set, this returns a fresh DataBean with zero prices, false flags and
        // null lists. The fallback is not stored, so each call yields a new object and changes
        // made to it do not stick.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public MessageBean getMessage() {
        // Unlike getData, this returns null when no message was set, so callers must check before
        // reading code or description.
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Pairs a numeric code with a description; they default to 0 and null.
     */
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
     * Holds the pricing fields. Primitives default to 0 or false and the three lists to null when
     * they are absent.
     */
    public static class DataBean {

        private int charmLevel;
        private int textUnitPrice;
        private boolean videoOpen;
        private int videoUnitPrice;
        private boolean voiceOpen;
        private int voiceUnitPrice;
        /**
         * The list getters return the stored reference unchanged, which may be null; they have no
         * fallback like getData.
         */
        private List<PriceBean> textUnitPriceList;
        private List<PriceBean> videoUnitPriceList;
        private List<PriceBean> voiceUnitPriceList;

        public int getCharmLevel() {
            return charmLevel;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public int getTextUnitPrice() {
            return textUnitPrice;
        }

        public void setTextUnitPrice(int textUnitPrice) {
            this.textUnitPrice = textUnitPrice;
        }

        public boolean isVideoOpen() {
            return videoOpen;
        }

        public void setVideoOpen(boolean videoOpen) {
            this.videoOpen = videoOpen;
        }

        public int getVideoUnitPrice() {
            return videoUnitPrice;
        }

        public void setVideoUnitPrice(int videoUnitPrice) {
            this.videoUnitPrice = videoUnitPrice;
        }

        public boolean isVoiceOpen() {
            return voiceOpen;
        }

        public void setVoiceOpen(boolean voiceOpen) {
            this.voiceOpen = voiceOpen;
        }

        public int getVoiceUnitPrice() {
            return voiceUnitPrice;
        }

        public void setVoiceUnitPrice(int voiceUnitPrice) {
            this.voiceUnitPrice = voiceUnitPrice;
        }

        public List<PriceBean> getTextUnitPriceList() {
            return textUnitPriceList;
        }

        public void setTextUnitPriceList(List<PriceBean> textUnitPriceList) {
            this.textUnitPriceList = textUnitPriceList;
        }

        public List<PriceBean> getVideoUnitPriceList() {
            return videoUnitPriceList;
        }

        public void setVideoUnitPriceList(List<PriceBean> videoUnitPriceList) {
            this.videoUnitPriceList = videoUnitPriceList;
        }

        public List<PriceBean> getVoiceUnitPriceList() {
            return voiceUnitPriceList;
        }

        public void setVoiceUnitPriceList(List<PriceBean> voiceUnitPriceList) {
            this.voiceUnitPriceList = voiceUnitPriceList;
        }

        /**
         * Tier holding charmId, charmLevel and gold, with the same fields as
         * VideoUnitPriceListBean.
         */
        public static class VoiceUnitPriceListBean {

            private int charmId;
            private int charmLevel;
            private int gold;

            public int getCharmId() {
                return charmId;
            }

            public void setCharmId(int charmId) {
                this.charmId = charmId;
            }

            public int getCharmLevel() {
                return charmLevel;
            }

            public void setCharmLevel(int charmLevel) {
                this.charmLevel = charmLevel;
            }

            public int getGold() {
                return gold;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }
        }

        public static class VideoUnitPriceListBean {

            private int charmId;
            private int charmLevel;
            private int gold;

            public int getCharmId() {
                return charmId;
            }

            public void setCharmId(int charmId) {
                this.charmId = charmId;
            }

            public int getCharmLevel() {
                return charmLevel;
            }

            public void setCharmLevel(int charmLevel) {
                this.charmLevel = charmLevel;
            }

            public int getGold() {
                return gold;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }
        }

        /**
         * Element type of all three price lists. Each entry pairs a charmFeeId and a charmLevel
         * with a gold value, for example charmLevel 3 with gold 20.
         */
        public static class PriceBean {

            private int charmFeeId;
            private int charmLevel;
            private int gold;

            public int getCharmFeeId() {
                return charmFeeId;
            }

            public void setCharmFeeId(int charmFeeId) {
                this.charmFeeId = charmFeeId;
            }

            public int getCharmLevel() {
                return charmLevel;
            }

            public void setCharmLevel(int charmLevel) {
                this.charmLevel = charmLevel;
            }

            public int getGold() {
                return gold;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }
        }
    }
}
