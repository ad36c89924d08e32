// Stand-in for the IM SDK's recent contact: a snapshot of one conversation of the logged-in
// account; setTag takes effect through MsgService.updateRecentAndNotify.
package com.zenteto.stub.nim;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class StandInRecentContact implements RecentContact {
    private final String contactId;
    private final IMMessage last;
    private final int unreadCount;
    private long tag;

    StandInRecentContact(String contactId, IMMessage last, int unreadCount, long tag) {
        this.contactId = contactId;
        this.last = last;
        this.unreadCount = unreadCount;
        this.tag = tag;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getFromAccount() {
        return last.getFromAccount();
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return last.getSessionType();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return last.getMsgType();
    }

    @Override
    public MsgAttachment getAttachment() {
        return last.getAttachment();
    }

    @Override
    public String getContent() {
        return last.getContent();
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public long getTime() {
        return last.getTime();
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "RecentContact{" + contactId + " unread=" + unreadCount + " tag=" + tag + " last=" + last + "}";
    }
}
