// Stand-in for the call kit's options: the screen to return to, the notification icon, and what
// to do when the account is logged out during a call.
package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

public abstract class AVChatOptions {
    public Class<? extends Activity> entranceActivity;

    public int notificationIconRes;

    public abstract void logout(Context context);
}
