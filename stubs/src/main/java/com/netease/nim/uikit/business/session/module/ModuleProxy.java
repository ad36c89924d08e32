// Stand-in for the IM UI kit's session-module proxy: what an input panel or action of a session
// screen calls to send a message in that session.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
    /** Sends the message in the session; false when it could not be handed on. */
    boolean sendMessage(IMMessage message);
}
