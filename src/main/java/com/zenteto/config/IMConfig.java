package com.zenteto.config;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.zenteto.mvp.model.IMLoginModel;

/**
 * The IM SDK set-up of the app, over IMLoginModel. init (from the Application) starts the SDK and
 * its automatic login with the stored IM account; initIM (from the welcome screen) sets up the UI
 * kit, the call kit and the custom message parsers.
 */
public class IMConfig {

    private static final IMConfig instance = new IMConfig();

    public static IMConfig getInstance() {
        return instance;
    }

    public static void init(Context application) {
        NIMClient.init(application, AppPreferences.getImLoginInfo(), null);
    }

    public void initIM(Context context) {
        IMLoginModel.getInstance().initIM(context.getApplicationContext());
    }

    /**
     * Logs in to IM; the listener (may be null) hears whether it worked.
     */
    public void login(String account, String token, IMLoginModel.INLoginListener listener) {
        IMLoginModel.getInstance().setInLoginListener(listener);
        IMLoginModel.getInstance().login(account, token);
    }

    public void loginOut() {
        IMLoginModel.getInstance().loginOut();
    }
}
