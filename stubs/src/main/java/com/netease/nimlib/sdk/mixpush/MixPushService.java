// Stand-in for the IM SDK's push service: reads the payload a tapped push notification carries.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.Map;

public class MixPushService {
    public static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    /** The payload as JSON: the extra itself when it is a string, else its entries as an object. */
    public String parseFCMPayload(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_NOTIFY_CONTENT)) {
            return null;
        }
        Object extra = intent.getExtras().get(EXTRA_NOTIFY_CONTENT);
        if (extra instanceof String) {
            return (String) extra;
        }
        if (extra instanceof Map) {
            return new JSONObject((Map<?, ?>) extra).toString();
        }
        if (extra instanceof Bundle) {
            Bundle bundle = (Bundle) extra;
            JSONObject json = new JSONObject();
            for (String key : bundle.keySet()) {
                try {
                    json.put(key, bundle.get(key));
                } catch (org.json.JSONException ignored) {
                }
            }
            return json.toString();
        }
        return extra == null ? null : String.valueOf((Serializable) extra);
    }
}
