package com.zenteto.bean.rp;

/**
 * Reply of /user/init_device on the login screen: whether to show the licence dialog, the CDN
 * domain of pictures and the agreement and privacy-policy pages.
 */
public class RpFirstInstallBean extends ResultObject<RpFirstInstallBean.DataBean> {

    public static class DataBean {
        private boolean showLicense;
        private String cdnDomain;
        private String agreementUrl;
        private String privacyPolicyUrl;

        public boolean isShowLicense() {
            return showLicense;
        }

        public String getCdnDomain() {
            return cdnDomain;
        }

        public String getAgreementUrl() {
            return agreementUrl;
        }

        public String getPrivacyPolicyUrl() {
            return privacyPolicyUrl;
        }
    }
}
