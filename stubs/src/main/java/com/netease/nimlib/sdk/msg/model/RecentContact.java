// Stand-in for the IM SDK's recent contact: one conversation of the logged-in account with its
// last message, unread count and tag.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    String getFromAccount();

    SessionTypeEnum getSessionType();

    MsgTypeEnum getMsgType();

    MsgAttachment getAttachment();

    String getContent();

    int getUnreadCount();

    long getTime();

    long getTag();

    void setTag(long tag);
}
