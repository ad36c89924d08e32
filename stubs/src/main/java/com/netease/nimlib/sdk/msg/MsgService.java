// Stand-in for the IM SDK's message service, kept in memory by com.zenteto.stub.nim.ImServer:
// sending stores the message in both parties' history, the recent contacts are worked out from the
// stored messages of the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zenteto.stub.nim.ImServer;

import java.util.List;

public class MsgService {

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        ImServer.setAttachmentParser(parser);
    }

    /** Fails with code 1000 when no account is logged in. */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (ImServer.currentAccount() == null) {
            return InvocationFuture.failed(1000);
        }
        ImServer.send(message);
        return InvocationFuture.success(null);
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        ImServer.saveLocal(message);
        return InvocationFuture.success(null);
    }

    /** Replaces the stored copy of the message (same uuid), e.g. after its extension changed. */
    public void updateIMMessage(IMMessage message) {
        ImServer.update(message);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return InvocationFuture.success(ImServer.recentContacts());
    }

    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        ImServer.deleteRecent(account);
    }

    public void clearServerHistory(String sessionId, SessionTypeEnum sessionType) {
        ImServer.clearHistory(sessionId);
    }

    public void updateRecentAndNotify(RecentContact recent) {
        ImServer.setTag(recent.getContactId(), recent.getTag());
    }
}
