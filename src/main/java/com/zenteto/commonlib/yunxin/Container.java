package com.zenteto.commonlib.yunxin;

import android.app.Activity;

import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zenteto.commonlib.bean.ChatFunctionConditionBean;

/**
 * 聊天会话的上下文：所在界面、对方账号、会话类型、发送消息的代理，以及当前亲密度条件
 * (chatFunctionConditionBean，为空时通话和发图片都不开放)。
 */
public class Container {
    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final ModuleProxy proxy;
    public ChatFunctionConditionBean chatFunctionConditionBean;

    public Container(Activity activity, String account, SessionTypeEnum sessionType, ModuleProxy proxy) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }
}
