// Stand-in for the IM SDK's online status of the logged-in account.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINING,
    LOGINED,
    NET_BROKEN,
    KICKOUT,
    FORBIDDEN,
    PWD_ERROR
}
