// Stand-in for the IM UI kit's user-info provider: where the kit's screens get names and avatars.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider {
    /** The user's info, or null when the IM service does not know the account. */
    UserInfo getUserInfo(String account);
}
