// Stand-in for the QQ open SDK (a sign-in service, not served here). It never signs in by itself:
// login() asks the QQ app for a sign-in with startActivityForResult(request 11101), and the answer
// comes back to the activity's onActivityResult as that app sends it (extras key_action =
// "action_login" and key_response = JSON with openid, access_token, expires_in).
// onActivityResultData reads that answer into the listener given to login() and the one passed in,
// and keeps the session it carries.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final String ACTION_LOGIN = "com.tencent.tauth.action.LOGIN";

    private static String sessionToken;
    private static long sessionExpiresAt;
    private static IUiListener loginListener;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return sessionToken != null && System.currentTimeMillis() < sessionExpiresAt;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        loginListener = listener;
        Intent intent = new Intent(ACTION_LOGIN)
                .putExtra("client_id", appId)
                .putExtra("scope", scope);
        try {
            activity.startActivityForResult(intent, REQUEST_LOGIN);
            return 0;
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(-6, "QQ app not installed", e.getMessage()));
            }
            return -1;
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener passed) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        IUiListener listener = both(loginListener, passed);
        loginListener = null;
        if (resultCode != Activity.RESULT_OK || data == null || !"action_login".equals(data.getStringExtra("key_action"))) {
            if (listener != null) {
                listener.onCancel();
            }
            return true;
        }
        String response = data.getStringExtra("key_response");
        try {
            JSONObject json = new JSONObject(response == null ? "" : response);
            if (json.has("access_token")) {
                sessionToken = json.getString("access_token");
                sessionExpiresAt = System.currentTimeMillis() + json.optLong("expires_in", 0) * 1000L;
            }
            if (listener != null) {
                listener.onComplete(json);
            }
        } catch (JSONException e) {
            if (listener != null) {
                listener.onError(new UiError(-4, "bad response", response));
            }
        }
        return true;
    }

    private static IUiListener both(IUiListener first, IUiListener second) {
        if (first == null || first == second) return second;
        if (second == null) return first;
        return new IUiListener() {
            @Override public void onComplete(Object o) { first.onComplete(o); second.onComplete(o); }
            @Override public void onError(UiError e) { first.onError(e); second.onError(e); }
            @Override public void onCancel() { first.onCancel(); second.onCancel(); }
        };
    }
}
