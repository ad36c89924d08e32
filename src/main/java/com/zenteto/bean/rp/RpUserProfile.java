/*
 * Holds the profile reply: status, message, timeStamp and a DataBean of profile values plus option
 * lists. The profile values have setters, so an edit screen can write picked values back into the
 * same object; signatureText has no setter. getMessage and the eight *Setting getters never return
 * null: a missing list comes back as a new empty ArrayList, and a missing message as a new
 * MessageBean with code 0 and a null description. getData has no such guard.
 */
package com.zenteto.bean.rp;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /mine/get_user_profile/{userId}: the editable profile fields, plus the option lists
 * the profile pickers offer (the *Setting lists).
 */
public class RpUserProfile {

    private int status;
    /**
     * Unlike message, this field is returned unguarded, so callers check for null before reading
     * the profile.
     */
    private DataBean data;
    private MessageBean message;
    private long timeStamp;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public MessageBean getMessage() {
        // While the field is null, each call makes and returns a new MessageBean without storing
        // it. Two calls therefore give different objects, and setting nothing on them changes the
        // bean.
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
        private String birthday;
        private String avatar;
        private String bodyPart;
        private String carStatus;
        private String career;
        private String constellation;
        private String education;
        private String incomeInfo;
        private String maritalStatus;
        private String nickname;
        private String propertyStatus;
        private String shape;
        private String signatureText;
        private int gender;
        /**
         * Held as an int. It stays 0 when never set, which the getter passes on as is.
         */
        private int height;
        /**
         * Each *Setting list holds the choices for the matching field, such as shapeSetting for
         * shape. The chosen value is a plain String and is not checked against its list here.
         */
        private List<String> shapeSetting;
        private List<String> bodyPartSetting;
        private List<String> educationSetting;
        private List<String> careerSetting;
        private List<String> incomeInfoSetting;
        private List<String> maritalStatusSetting;
        private List<String> propertyStatusSetting;
        private List<String> carStatusSetting;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBodyPart() {
            return bodyPart;
        }

        public void setBodyPart(String bodyPart) {
            this.bodyPart = bodyPart;
        }

        public String getCarStatus() {
            return carStatus;
        }

        public void setCarStatus(String carStatus) {
            this.carStatus = carStatus;
        }

        public String getCareer() {
            return career;
        }

        public void setCareer(String career) {
            this.career = career;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getIncomeInfo() {
            return incomeInfo;
        }

        public void setIncomeInfo(String incomeInfo) {
            this.incomeInfo = incomeInfo;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPropertyStatus() {
            return propertyStatus;
        }

        public void setPropertyStatus(String propertyStatus) {
            this.propertyStatus = propertyStatus;
        }

        public String getShape() {
            return shape;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        /**
         * The only profile value with no setter beside its getter, so an edit made through this
         * object cannot change it.
         */
        public String getSignatureText() {
            return signatureText;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public List<String> getShapeSetting() {
            // The fallback list is new on every call and is not stored, so adding to it leaves the
            // bean unchanged. A list from the reply is returned itself and can be changed in
            // place.
            return shapeSetting == null ? new ArrayList<>() : shapeSetting;
        }

        public List<String> getBodyPartSetting() {
            return bodyPartSetting == null ? new ArrayList<>() : bodyPartSetting;
        }

        public List<String> getEducationSetting() {
            return educationSetting == null ? new ArrayList<>() : educationSetting;
        }

        public List<String> getCareerSetting() {
            return careerSetting == null ? new ArrayList<>() : careerSetting;
        }

        public List<String> getIncomeInfoSetting() {
            return incomeInfoSetting == null ? new ArrayList<>() : incomeInfoSetting;
        }

        public List<String> getMaritalStatusSetting() {
            return maritalStatusSetting == null ? new ArrayList<>() : maritalStatusSetting;
        }

        public List<String> getPropertyStatusSetting() {
            return propertyStatusSetting == null ? new ArrayList<>() : propertyStatusSetting;
        }

        public List<String> getCarStatusSetting() {
            return carStatusSetting == null ? new ArrayList<>() : carStatusSetting;
        }
    }
}
