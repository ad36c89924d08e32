package com.zenteto.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.utils.GsonUtil;
import com.zenteto.config.AppPreferences;
import com.zenteto.stub.backend.Backend;


import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Test support for the Mine tab's tests (not a test): a fresh user registered on the stand-in. */
public final class MineTestUser {
    private static int sPhone = (int) (System.nanoTime() % 90000000);
    /** The phone of the user registered last. */
    public static String phone;

    private MineTestUser() {
    }

    /** Registers a new phone user (born 1995-06-15) on the stand-in and logs the app in as it. */
    public static int register(String nickname, int gender) {
        Backend.start();
        phone = "139" + String.format("%08d", ++sPhone % 100000000);
        post("login_register/verification_phone", "{\"phone\":\"" + phone + "\"}");
        post("login_register/validate_register_captcha",
                "{\"phone\":\"" + phone + "\",\"captcha\":\"" + Backend.lastSmsCode(phone) + "\"}");
        JsonObject user = post("login_register/improve_information", "{\"signUpType\":0,\"phone\":\"" + phone
                + "\",\"nickname\":\"" + nickname + "\",\"gender\":" + gender + ",\"birthday\":\"1995-06-15\"}");
        AppPreferences.saveUser(GsonUtil.parseJsonToBean(user.toString(), UserBean.class), 0);
        AppPreferences.saveLastLoginType(0);
        return AppPreferences.getUserUid();
    }

    /** Posts JSON to the stand-in as another client would and returns the reply's data. */
    public static JsonObject post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                assertEquals(reply.toString(), 200, reply.get("status").getAsInt());
                return reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : new JsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks after the repeat-click window has passed, as a user would. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
