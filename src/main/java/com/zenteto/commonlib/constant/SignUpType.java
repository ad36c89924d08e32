package com.zenteto.commonlib.constant;

/**
 * How an account signs up: by phone, or by WeChat (1) / QQ (2), the type codes of the third-party
 * user info call.
 */
public enum SignUpType {
    PHONE(0),
    WECHAT(1),
    QQ(2);

    private final int value;

    SignUpType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
