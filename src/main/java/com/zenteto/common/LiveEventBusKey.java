/*
 * Defines string event keys shared by senders and observers, so both sides match on exactly the
 * same names.
 */
package com.zenteto.common;

public class LiveEventBusKey {


    /**
     * 消息列表刷新
     */
    public static final String RECENT_LIST_REFRESH = "recentListRefresh";

    /**
     * 通知权限页面
     */
    public static final String NOTIFICATION_PERMISSION = "notificationPermission";


    /**
     * 关闭通知权限页面
     */
    public static final String DISMISS_NOTIFICATION_PERMISSION = "dismissNotificationPermission";
}
