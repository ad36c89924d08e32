// Stand-in for the IM SDK's parser of custom attachments: turns the JSON a custom message carries
// into the app's attachment object.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
