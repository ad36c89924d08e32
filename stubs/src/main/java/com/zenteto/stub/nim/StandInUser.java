// Stand-in for the IM SDK's user profile: an entry of ImServer's user table.
package com.zenteto.stub.nim;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class StandInUser implements NimUserInfo {
    private final String account;
    private final String name;
    private final String avatar;

    StandInUser(String account, String name, String avatar) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
