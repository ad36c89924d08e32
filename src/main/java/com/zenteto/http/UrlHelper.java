/*
 * Holds base URL strings for the online, test and review servers plus a media host; the fields are
 * public and not final, so any code may reassign them at runtime.
 */
package com.zenteto.http;

public class UrlHelper {


    /**
     * 线上地址
     */
    public static String ON_LINE_URL = "https://api.example/android/";
    /**
     * 测试地址
     */
    public static String TEST_URL = "http://203.0.113.10:9000/";
    /**
     * 审核地址
     */
    public static String CHECK_TEST_URL = "https://api.example/android/";
    public static String QINIUYUN_URL = "media.example/";
}
