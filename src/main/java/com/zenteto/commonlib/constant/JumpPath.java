package com.zenteto.commonlib.constant;

/**
 * In-app destinations a server link (banner "androidLink", assistant message link) can name.
 */
public class JumpPath {
    /** 其他用户的个人主页 */
    public static final String jumpPersonalHomepage = "jumpPersonalHomepage";
    /** 充值页面 */
    public static final String jumpGoldRechargePage = "jumpGoldRechargePage";
    /** 积分收益 */
    public static final String jumpPointsIncomePage = "jumpPointsIncomePage";
    /** 我的守护 */
    public static final String jumpMyGuardianPage = "jumpMyGuardianPage";
    /** 用户资料页面 */
    public static final String jumpInforPage = "jumpInforPage";
    /** 绑定手机号 */
    public static final String jumpBindingPhonePage = "jumpBindingPhonePage";
    /** 实名认证 */
    public static final String jumpRealNamePage = "jumpRealNamePage";
    /** 语音通话 */
    public static final String jumpCallPage0 = "jumpCallPage0";
    /** 视频通话 */
    public static final String jumpCallPage1 = "jumpCallPage1";
    /** 首页推荐 */
    public static final String jumpHomeRecommend = "jumpHomeRecommend";
    /** 编辑昵称 */
    public static final String jumpEditNickname = "jumpEditNickname";
}
