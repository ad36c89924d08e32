package com.zenteto.commonlib.constant;

/**
 * Reply status values: status 200 success, 400 refused; message codes 2001 (the other side has
 * calls off) and 2004 (balance too low).
 */
public enum Status {
    code200(200),
    code400(400),
    code2001(2001),
    code2004(2004);

    private final int value;

    Status(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
