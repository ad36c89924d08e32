package com.zenteto.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A user's album: one entry per photo, in the album's order.
 */
public class UserPhotoBean {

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

    /**
     * Serializable so that a photo can travel in a fragment's arguments. Picture paths are
     * relative to the CDN domain.
     */
    public static class DataBean implements Serializable {

        private int imageId;
        private String thumbnail;
        private String originalPicture;

        public int getImageId() {
            return imageId;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getOriginalPicture() {
            return originalPicture;
        }
    }
}
