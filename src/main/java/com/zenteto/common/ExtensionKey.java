/*
 * Holds a shared string constant naming the user info extension key.
 */
package com.zenteto.common;

public class ExtensionKey {

    /**  用户信息*/
    public final static String USERINFO = "userInfo";
}
