/*
 * Formats dates with SimpleDateFormat patterns and turns a past timestamp into a relative Chinese
 * label. getNow and format without a pattern fall back to FORMAT_LONG through getDatePattern, and
 * a null date formats to an empty string. convertTimeToFormat expects seconds since the epoch, not
 * milliseconds, and counts a month as 30 days and a year as 360.
 */
package com.zenteto.commonlib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化工具
 */
public class DateTimeUtils {

    /**
     * These pattern fields are public and not final, so assigning a new value to FORMAT_LONG
     * changes what getNow() and format(Date) produce.
     */
    public static String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss.S";
    public static String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";
    public static String FORMAT_SHORT = "yyyy-MM-dd";
    public static String FORMAT_FULL_CN = "yyyy年MM月dd日  HH时mm分ss秒SSS毫秒";
    public static String FORMAT_LONG_CN = "yyyy年MM月dd日  HH时mm分ss秒";
    public static String FORMAT_SHORT_CN = "yyyy年MM月dd";
    /**
     * 格式化模式
     */
    public static String getDatePattern() {
        return FORMAT_LONG;
    }

    public static String getNow() {
        return format(new Date());
    }

    public static String getNow(String pattern) {
        return format(new Date(), pattern);
    }

    public static String format(Date date) {
        return format(date, getDatePattern());
    }

    public static String format(Date date, String pattern) {
        String returnValue = "";
        if (date != null) {
            // A new SimpleDateFormat is made on each call because that class keeps internal state
            // while formatting. It uses the default locale and time zone.
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            returnValue = df.format(date);
        }
        return (returnValue);
    }

    /************************************************************************************
     * 时间显示规则 1分钟内显示 刚刚 1分钟～1小时内显示 X分钟前 1小时～24小时内显示 X小时前 1日～30
     * 日内显示 X天前 1月～12月内显示 X个月前 1年以上显示 X年前
     ************************************************************************************/
    public static String convertTimeToFormat(long time) {
        // The current time is taken in seconds, so time must be given in seconds too. A future
        // time makes temp negative, and the label stays 刚刚.
        long curTime = System.currentTimeMillis() / (long) 1000;
        long temp = 0;
        String msg = "刚刚";
        temp = curTime - time;
        if (temp < 60 && temp >= 0) {
            msg = "刚刚";
        } else if (temp >= 60 && temp < 3600) {
            temp = temp / 60;
            msg = temp + "分钟前";
        } else if (temp >= 3600 && temp < 60 * 60 * 24) {
            temp = temp / 3600;
            msg = temp + "小时前";
        } else if (temp >= 60 * 60 * 24 && temp < 60 * 60 * 24 * 30) {
            // Divides to hours and then to days: 90000 seconds is 25 hours, which divides to 1,
            // giving 1天前.
            temp = temp / 3600;
            temp = temp / 24;
            msg = temp + "天前";
        } else if (temp >= 60 * 60 * 24 * 30 && temp < 60 * 60 * 24 * 30 * 12) {
            // A month is taken as 30 days, so 5,184,000 seconds (60 days) gives 2个月前. The year
            // branch below divides once more by 12, which makes a year 360 days.
            temp = temp / 3600;
            temp = temp / 24;
            temp = temp / 30;
            msg = temp + "个月前";
        } else if (temp >= 60 * 60 * 24 * 30 * 12) {
            temp = temp / 3600;
            temp = temp / 24;
            temp = temp / 30;
            temp = temp / 12;
            msg = temp + "年前";
        }
        return msg;
    }
}
