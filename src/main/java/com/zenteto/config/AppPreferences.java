package com.zenteto.config;

import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zenteto.bean.MyLoginInfo;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.cache.SPUtils;
import com.zenteto.commonlib.utils.GsonUtil;
import com.zenteto.commonlib.utils.glide.GlideUtils;

/**
 * The app's stored settings and the logged-in user, all in SPUtils' file. Keys read directly by
 * other classes: "user_uid" (int, TokenInterceptor), "userBeanJson" (HeaderInterceptor,
 * SelectPayDialog) and "lastNotificationPermission" (NotificationPermissOpenPopupWindow).
 * <p>
 * The user is kept in two forms: the commonlib UserBean (rx login) and the app's MyLoginInfo (read
 * by the screens). Saving either one saves the other and the uid, so both always describe the same
 * user; a uid of 0 (logout) clears both.
 */
public class AppPreferences {

    private static final String KEY_USER_UID = "user_uid";
    private static final String KEY_USER_BEAN = "userBeanJson";
    private static final String KEY_LOGIN_INFO = "loginInfoJson";
    private static final String KEY_LAST_NOTIFICATION = "lastNotificationPermission";
    private static final String KEY_LAST_LOGIN_TYPE = "lastLoginType";
    private static final String KEY_LAST_PHONE = "lastPhone";
    private static final String KEY_PHONE_PWD = "phonePwd_";
    private static final String KEY_FIRST_INSTALL = "firstInstall";
    private static final String KEY_SERVICE_TYPE = "serviceType";
    private static final String KEY_CDN_DOMAIN = "cdnDomain";
    private static final String KEY_AGREEMENT = "agreement";
    private static final String KEY_LATITUDE = "locationLatitude";
    private static final String KEY_LONGITUDE = "locationLongitude";
    private static final String KEY_IM_ACCOUNT = "imAccount";
    private static final String KEY_IM_TOKEN = "imToken";
    private static final String KEY_LAST_UPDATE_APK_TIME = "lastUpDateApkTime";

    public static int getUserUid() {
        return (int) SPUtils.get(KEY_USER_UID, 0);
    }

    /**
     * 0 means logged out: the stored user records go too.
     */
    public static void saveUserUid(int uid) {
        SPUtils.put(KEY_USER_UID, uid);
        if (uid == 0) {
            SPUtils.put(KEY_USER_BEAN, "");
            SPUtils.put(KEY_LOGIN_INFO, "");
        }
    }

    /**
     * Saves the user of a login/register reply (loginType 0 phone, 1 WeChat, 2 QQ).
     */
    public static void saveUser(UserBean userBean, int loginType) {
        if (userBean == null) {
            return;
        }
        String json = GsonUtil.getBeanToJson(userBean);
        SPUtils.put(KEY_USER_BEAN, json);
        SPUtils.put(KEY_LOGIN_INFO, json);
        SPUtils.put(KEY_USER_UID, userBean.getUid());
    }

    public static UserBean getUser() {
        return GsonUtil.parseJsonToBean((String) SPUtils.get(KEY_USER_BEAN, ""), UserBean.class);
    }

    public static MyLoginInfo getLoginInfo() {
        return GsonUtil.parseJsonToBean((String) SPUtils.get(KEY_LOGIN_INFO, ""), MyLoginInfo.class);
    }

    public static void saveLoginInfo(MyLoginInfo loginInfo) {
        SPUtils.put(KEY_LOGIN_INFO, loginInfo == null ? "" : GsonUtil.getBeanToJson(loginInfo));
    }

    /**
     * Saves the user of a login reply of the older login screens (type 0 phone, 1 WeChat, 2 QQ).
     */
    public static void saveLoginDetails(MyLoginInfo loginInfo, int type) {
        if (loginInfo == null) {
            return;
        }
        String json = GsonUtil.getBeanToJson(loginInfo);
        SPUtils.put(KEY_LOGIN_INFO, json);
        SPUtils.put(KEY_USER_BEAN, json);
        SPUtils.put(KEY_USER_UID, loginInfo.getUid());
        saveLastLoginType(type);
    }

    public static void saveImLoginInfo(LoginInfo loginInfo) {
        SPUtils.put(KEY_IM_ACCOUNT, loginInfo == null ? "" : loginInfo.getAccount());
        SPUtils.put(KEY_IM_TOKEN, loginInfo == null ? "" : loginInfo.getToken());
    }

    /**
     * The IM account of the last IM login, for the SDK's automatic login at start; null if none.
     */
    public static LoginInfo getImLoginInfo() {
        String account = (String) SPUtils.get(KEY_IM_ACCOUNT, "");
        String token = (String) SPUtils.get(KEY_IM_TOKEN, "");
        if (getUserUid() == 0 || TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        return new LoginInfo(account, token);
    }

    public static int getLastLoginType() {
        return (int) SPUtils.get(KEY_LAST_LOGIN_TYPE, 0);
    }

    public static void saveLastLoginType(int type) {
        SPUtils.put(KEY_LAST_LOGIN_TYPE, type);
    }

    public static String getLastPhone() {
        return (String) SPUtils.get(KEY_LAST_PHONE, "");
    }

    public static void saveLastPhone(String phone) {
        SPUtils.put(KEY_LAST_PHONE, phone);
    }

    /**
     * Whether a login password is set for the phone's account. Only that is kept, never the
     * password itself.
     */
    public static boolean hasPhonePwd(String phone) {
        return !TextUtils.isEmpty((String) SPUtils.get(KEY_PHONE_PWD + phone, ""));
    }

    public static void savePhonePwd(String phone, String pwd) {
        SPUtils.put(KEY_PHONE_PWD + phone, TextUtils.isEmpty(pwd) ? "" : "1");
    }

    /**
     * True once the device info of this install has reached the server.
     */
    public static boolean getFirstInstall() {
        return (boolean) SPUtils.get(KEY_FIRST_INSTALL, false);
    }

    public static void saveFirstInstall(boolean done) {
        SPUtils.put(KEY_FIRST_INSTALL, done);
    }

    /**
     * 0 production service, 1 review service.
     */
    public static int getServiceType() {
        return (int) SPUtils.get(KEY_SERVICE_TYPE, 0);
    }

    public static void saveServiceType(int type) {
        SPUtils.put(KEY_SERVICE_TYPE, type);
    }

    /** The image base that avatar and photo keys are prefixed with; the image CDN until init_device names one. */
    public static String getCdnDomain() {
        return (String) SPUtils.get(KEY_CDN_DOMAIN, GlideUtils.BASE_IMAGE_CDN);
    }

    public static void saveCdnDomain(String cdnDomain) {
        SPUtils.put(KEY_CDN_DOMAIN, cdnDomain);
    }

    public static boolean agreementIsAgree() {
        return (boolean) SPUtils.get(KEY_AGREEMENT, false);
    }

    public static void saveAgreement(boolean agree) {
        SPUtils.put(KEY_AGREEMENT, agree);
    }

    public static String getLocationLatitude() {
        return (String) SPUtils.get(KEY_LATITUDE, "");
    }

    public static void saveLocationLatitude(String latitude) {
        SPUtils.put(KEY_LATITUDE, latitude);
    }

    public static String getLocationLongitude() {
        return (String) SPUtils.get(KEY_LONGITUDE, "");
    }

    public static void saveLocationLongitude(String longitude) {
        SPUtils.put(KEY_LONGITUDE, longitude);
    }

    /**
     * Time (ms) before which the notification prompt stays hidden.
     */
    public static long getLastNotificationTime() {
        return (long) SPUtils.get(KEY_LAST_NOTIFICATION, 0L);
    }

    public static void saveLastUpDateApkTime(long time) {
        SPUtils.put(KEY_LAST_UPDATE_APK_TIME, time);
    }
}
