// Stand-in for the IM UI kit's internals: its options, the user-info provider, and the view
// holder class registered for each message attachment class (and for tip messages).
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NimUIKitImpl {
    private static final UIKitOptions OPTIONS = new UIKitOptions();
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> VIEW_HOLDERS = new LinkedHashMap<>();
    private static Class<? extends MsgViewHolderBase> tipViewHolder;
    private static Context context;
    private static IUserInfoProvider userInfoProvider = account -> NIMClient.getService(UserService.class).getUserInfo(account);

    private NimUIKitImpl() {
    }

    public static UIKitOptions getOptions() {
        return OPTIONS;
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static synchronized void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        VIEW_HOLDERS.put(attach, viewHolder);
    }

    public static synchronized void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipViewHolder = viewHolder;
    }

    /** The holder registered for the attachment's class (or the nearest superclass), or null. */
    public static synchronized Class<? extends MsgViewHolderBase> viewHolderFor(MsgAttachment attachment) {
        if (attachment == null) {
            return null;
        }
        for (Class<?> c = attachment.getClass(); c != null; c = c.getSuperclass()) {
            Class<? extends MsgViewHolderBase> holder = VIEW_HOLDERS.get(c);
            if (holder != null) {
                return holder;
            }
        }
        return null;
    }

    public static synchronized Class<? extends MsgViewHolderBase> tipViewHolder() {
        return tipViewHolder;
    }
}
