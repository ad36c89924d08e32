// Stand-in for the call SDK's call-record attachment (message type avchat): call type, end state
// and talk time in seconds.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

public class AVChatAttachment implements MsgAttachment {
    private final AVChatType type;
    private final AVChatRecordState state;
    private final int duration;

    public AVChatAttachment(AVChatType type, AVChatRecordState state, int duration) {
        this.type = type;
        this.state = state;
        this.duration = duration;
    }

    /** Reads what toJson wrote. */
    public static AVChatAttachment fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new AVChatAttachment(AVChatType.typeOfValue(o.optInt("type")),
                    AVChatRecordState.stateOfValue(o.optInt("state")), o.optInt("duration"));
        } catch (JSONException e) {
            return null;
        }
    }

    public AVChatType getType() {
        return type;
    }

    public AVChatRecordState getState() {
        return state;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("type", type.getValue()).put("state", state.getValue())
                    .put("duration", duration).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
