// Stand-in for the IM SDK's user service: answers from the stand-in's own user table
// (com.zenteto.stub.nim.ImServer.putUser; a logged-in account is in it with its account as name).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zenteto.stub.nim.ImServer;

import java.util.ArrayList;
import java.util.List;

public class UserService {
    /** The cached profile, or null for an account the IM service does not know. */
    public NimUserInfo getUserInfo(String account) {
        return ImServer.user(account);
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> users = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo user = ImServer.user(account);
            if (user != null) {
                users.add(user);
            }
        }
        return InvocationFuture.success(users);
    }
}
