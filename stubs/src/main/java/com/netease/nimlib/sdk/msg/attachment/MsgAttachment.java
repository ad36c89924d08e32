// Stand-in for the IM SDK's message attachment: what a message carries besides text, sent as JSON.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** The JSON that travels with the message (send: for the wire, else for local storage). */
    String toJson(boolean send);
}
