/*
 * Static helpers that ask the NIM user service to fetch profiles for one or more accounts; the
 * single-account form wraps its id in a one-element list.
 */
package com.zenteto.commonlib.yunxin.holder;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.ArrayList;
import java.util.List;

public class FetchHolder {

    public static void fetchUserInfo(List<String> accounts) {
        NIMClient.getService(UserService.class).fetchUserInfo(accounts);
    }

    public static void fetchUserInfo(String account) {
        List<String> accounts = new ArrayList<>();
        accounts.add(account);
        fetchUserInfo(accounts);
    }
}
