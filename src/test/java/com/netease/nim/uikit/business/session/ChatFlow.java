package com.netease.nim.uikit.business.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.zenteto.activity.MainFlow;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.config.IMConfig;
import com.zenteto.rxlogin.helper.LoginHelper;
import com.zenteto.stub.backend.Backend;
import com.zenteto.stub.nim.ImServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Two users on the stand-ins: one logged in as the app does after sign-up, chatting with the other. */
public final class ChatFlow {
    private ChatFlow() {
    }

    /** A user registered through the backend stand-in (with its IM account and token). */
    public static UserBean register(String nickname, int gender) throws Exception {
        Backend.start();
        return new Gson().fromJson(MainFlow.register(MainFlow.newPhone(), nickname, gender), UserBean.class);
    }

    /** Registers and logs in as the app does after sign-up, the IM set up as the welcome screen does. */
    public static UserBean login(String nickname, int gender) throws Exception {
        ImServer.reset();
        UserBean me = register(nickname, gender);
        Application app = RuntimeEnvironment.getApplication();
        IMConfig.getInstance().initIM(app);
        LoginHelper.loginSuccess(null, null, me, 0);
        MainFlow.waitFor(() -> me.getImAccount().equals(NimUIKit.getAccount()));
        assertEquals(me.getImAccount(), NimUIKit.getAccount());
        shadowOf(app).clearNextStartedActivities();
        return me;
    }

    /** Opens the P2P session with account as the chat list does, once its chat conditions are in. */
    public static P2PMessageActivity openSession(String account) {
        Application app = RuntimeEnvironment.getApplication();
        NimUIKit.startP2PSession(app, account);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), intent.getComponent().getClassName());
        P2PMessageActivity session = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
        MainFlow.waitFor(() -> session.getContainer().chatFunctionConditionBean != null);
        return session;
    }

    /** The texts of every TextView under view with this id, in screen order. */
    public static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        collect(view, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }
}
