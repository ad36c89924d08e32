/*
 * Copies five fields of a NIM RecentContact once, in the constructor, and prints them through
 * toString. The fields have no setters, so the bean keeps the values the session had when it was
 * built.
 */
package com.zenteto.bean;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Plain copy of one recent session, for logging the session list.
 */
public class RecentContactBean {

    private String contactId;
    private String content;
    private int unreadCount;
    private long time;
    private long tag;

    /**
     * Each getter is read once here. A null recentContact throws NullPointerException at the first
     * call.
     */
    public RecentContactBean(RecentContact recentContact) {
        this.contactId = recentContact.getContactId();
        this.content = recentContact.getContent();
        this.unreadCount = recentContact.getUnreadCount();
        this.time = recentContact.getTime();
        this.tag = recentContact.getTag();
    }

    @Override
    public String toString() {
        // Strings print in single quotes and numbers bare, e.g. RecentContactBean{contactId='abc',
        // content='hi', unreadCount=2, time=..., tag=0}.
        return "RecentContactBean{" +
                "contactId='" + contactId + '\'' +
                ", content='" + content + '\'' +
                ", unreadCount=" + unreadCount +
                ", time=" + time +
                ", tag=" + tag +
                '}';
    }
}
