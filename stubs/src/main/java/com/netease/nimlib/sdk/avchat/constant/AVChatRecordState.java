// Stand-in for the call SDK's end state of a call record: 0 talked, 1 not answered, 2 rejected,
// 3 cancelled by the caller.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
    Success(0),
    Missed(1),
    Rejected(2),
    Canceled(3);

    private final int value;

    AVChatRecordState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AVChatRecordState stateOfValue(int value) {
        for (AVChatRecordState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return Missed;
    }
}
