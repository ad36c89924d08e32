// Stand-in for the IM UI kit's facade: login / logout through the in-memory IM
// (com.zenteto.stub.nim.ImServer), the app's own uid, the user-info provider, the P2P session
// screen, and the registration of a view holder per attachment class for that screen.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.zenteto.stub.nim.ImServer;

public final class NimUIKit {
    /** IM answer code for a wrong account or token. */
    public static final int CODE_WRONG_ACCOUNT = 302;

    private static volatile String uid;

    private NimUIKit() {
    }

    public static void init(Context context) {
        NimUIKitImpl.init(context);
    }

    /** Succeeds for a non-empty account and token; the callback runs on the main thread. */
    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        boolean ok = loginInfo != null && ImServer.login(loginInfo.getAccount(), loginInfo.getToken());
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (ok) {
                    callback.onSuccess(loginInfo);
                } else {
                    callback.onFailed(CODE_WRONG_ACCOUNT);
                }
            });
        }
    }

    public static void logout() {
        uid = null;
        ImServer.logout();
    }

    /** The logged-in IM account, or null. */
    public static String getAccount() {
        return ImServer.currentAccount();
    }

    /** The app's own user id of the logged-in user, as the app set it. */
    public static String getUid() {
        return uid;
    }

    public static void setUid(String appUid) {
        uid = appUid;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return NimUIKitImpl.getUserInfoProvider();
    }

    public static void startP2PSession(Context context, String account) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(P2PMessageActivity.EXTRA_ACCOUNT, account);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The session screen shows messages with this attachment class through this view holder. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerMsgItemViewHolder(attach, viewHolder);
    }

    /** The session screen shows tip messages through this view holder. */
    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerTipMsgViewHolder(viewHolder);
    }
}
