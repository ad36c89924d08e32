// Stand-in for the IM SDK's user profile kept by the IM service.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
}
