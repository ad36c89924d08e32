// Stand-in for the IM UI kit's session action (a button of the input panel): it acts for the
// session its container names and sends through the container's proxy.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenteto.commonlib.yunxin.Container;

public abstract class BaseAction {
    private Container container;

    public void setContainer(Container container) {
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    protected Activity getActivity() {
        return container.activity;
    }

    protected String getAccount() {
        return container.account;
    }

    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    public abstract void onClick();

    /** The session screen hands on the results of the screens this action opened. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
