/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.zenteto.bean;

public class ChatListBean {


}
