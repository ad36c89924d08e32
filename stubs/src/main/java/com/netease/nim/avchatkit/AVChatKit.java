// Stand-in for the call kit's facade: its options, context, account and app uid, the providers,
// and outgoing calls, which open the stand-in call screen (AVChatActivity).
package com.netease.nim.avchatkit;

import android.content.Context;

import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;

public final class AVChatKit {
    private static AVChatOptions avChatOptions;
    private static Context context;
    private static String account;
    private static String uid;
    private static IUserInfoProvider userInfoProvider;
    private static ITeamDataProvider teamDataProvider;

    private AVChatKit() {
    }

    public static void init(AVChatOptions options) {
        avChatOptions = options;
    }

    public static AVChatOptions getAvChatOptions() {
        return avChatOptions;
    }

    public static void setContext(Context newContext) {
        context = newContext;
    }

    public static void setAccount(String imAccount) {
        account = imAccount;
    }

    /** The app's own user id of the logged-in user. */
    public static void setUid(String appUid) {
        uid = appUid;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setTeamDataProvider(ITeamDataProvider provider) {
        teamDataProvider = provider;
    }

    /**
     * Calls account; displayName may be empty (then the user-info provider names the callee),
     * callType is AVChatType's value, source where the call was started from.
     */
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        AVChatActivity.outgoingCall(context, account, displayName, callType, source, false, false);
    }
}
