// Stand-in for the IM SDK's file attachment of image / video messages: the local file's path,
// size and name.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    private final String path;
    private final long size;
    private final String displayName;

    public FileAttachment(File file) {
        this.path = file.getAbsolutePath();
        this.size = file.length();
        this.displayName = file.getName();
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("path", path).put("size", size).put("name", displayName).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
