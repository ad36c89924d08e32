// Stand-in for the IM SDK's message observer service: observers get the messages that arrive for
// the logged-in account (see com.zenteto.stub.nim.ImServer.deliver) and the changes of its recent
// contacts, on the main thread.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zenteto.stub.nim.ImServer;

import java.util.List;

public class MsgServiceObserve {
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        ImServer.observe(ImServer.RECEIVE_OBSERVERS, observer, register);
    }

    /** Recent contacts of the logged-in account that changed (new message, unread, tag). */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        ImServer.observe(ImServer.RECENT_OBSERVERS, observer, register);
    }

    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        ImServer.observe(ImServer.RECENT_DELETED_OBSERVERS, observer, register);
    }
}
