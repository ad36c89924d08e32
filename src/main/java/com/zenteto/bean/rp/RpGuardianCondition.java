package com.zenteto.bean.rp;

/**
 * What it takes to become a user's guardian angel. replace is true when the user already has an
 * angel (angelNickname, angelAvator, angelGender) whom the new one would displace.
 */
public class RpGuardianCondition {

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

        private String conditions;
        private int angelGender;
        private String angelNickname;
        private String angelAvator;
        private boolean replace;

        public String getConditions() {
            return conditions;
        }

        public int getAngelGender() {
            return angelGender;
        }

        public String getAngelNickname() {
            return angelNickname;
        }

        public String getAngelAvator() {
            return angelAvator;
        }

        public boolean isReplace() {
            return replace;
        }
    }
}
