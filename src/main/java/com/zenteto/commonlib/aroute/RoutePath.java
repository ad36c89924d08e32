package com.zenteto.commonlib.aroute;

/**
 * 路由路径
 */
public class RoutePath {

    /*************************  Activity  ****************************/
    /**
     * 路由到RXCodeActivity--邀请码界面
     */
    public static final String PATH_RXCODE_ACTIVITY = "/app/rxCodeActivity";
    /**
     * 路由到LoginActivity--登陆界面
     */
    public static final String PATH_RXLOGIN_ACTIVITY = "/app/rxLoginActivity";
    /**
     * 路由到SettingPasswordActivity--设置密码界面
     */
    public static final String PATH_SETTING_PASSWORD_ACTIVITY = "/app/settingPasswordActivity";
    /**
     * 完善个人资料界面
     */
    public static final String PATH_IMPROVE_PERSONAL_DATA_ACTIVITY = "/app/improvePersonalDataActivity";

    /**
     * 路由到主页面
     */
    public static final String PATH_MAIN_ACTIVITY = "/app/mainActivity";
    /**
     * 实名认证
     */
    public static final String PATH_VERIFY_REAL_NAME_ACTIVITY = "/app/verifyRealNameActivity";
    /**
     * 输入密码界面
     */
    public static final String PATH_INPUT_PASSWORD_ACTIVITY = "/app/inputPasswordActivity";

    /**
     * 充值页面
     */
    public static final String PATH_RECHARGE_ACTIVITY = "/app/rechargeActivity";

    /**
     * 用户主页
     */
    public static final String PATH_USER_HOME_ACTIVITY = "/path/userHomeActivity";
    /**
     * 个人信息页面
     */
    public static final String PATH_PERSONAL_INFO_ACTIVITY = "/app/personalInfoActivity";

    /**
     * 举报页面
     */
    public static final String PATH_WEB_REPORT_ACTIVITY = "/app/webReportActivity";


    /**
     * 积分收益页面
     */
    public static final String PATH_WEB_POINTS_INCOME_ACTIVITY = "/app/webPointsIncomeActivity";

    /**
     * 音视频通话页面
     */
    public static final String PATH_AVCHATACTIVITY = "/im/avChatActivity";



}
