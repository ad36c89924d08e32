package com.zenteto.commonlib.constant;

/**
 * The "type" of a message sent to the server for its pre-send check. Gift is the gift attachment
 * type (AttachType.GIFT), so a custom message's own type can be sent as is.
 */
public enum MessageType {
    Message(1),
    Image(3),
    Audio(4),
    Video(5),
    Gift(300);

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
