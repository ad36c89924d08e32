package com.zenteto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.request.Request;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.api.NimUIKit;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.utils.ClickUtil;
import com.zenteto.config.AppPreferences;
import com.zenteto.rxlogin.helper.LoginHelper;
import com.zenteto.stub.backend.Backend;
import com.zenteto.stub.nim.ImServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** A new user as the start makes one: registered by SMS on the stand-in, logged in, main opened. */
public final class MainFlow {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.currentTimeMillis() % 1_000_000));

    private MainFlow() {
    }

    public static String newPhone() {
        return String.format("136%08d", NEXT.incrementAndGet() % 100_000_000);
    }

    /** Registers a user through the server's SMS sign-up; returns the login answer's data. */
    public static JsonObject register(String phone, String nickname, int gender) throws Exception {
        post("login_register/verification_phone", "{\"phone\":\"" + phone + "\"}");
        post("login_register/validate_register_captcha", "{\"phone\":\"" + phone + "\",\"captcha\":\""
                + Backend.lastSmsCode(phone) + "\"}");
        JsonObject answer = post("login_register/improve_information", "{\"signUpType\":0,\"phone\":\"" + phone
                + "\",\"nickname\":\"" + nickname + "\",\"gender\":" + gender + ",\"birthday\":\"1996-05-01\"}");
        return answer.getAsJsonObject("data");
    }

    /** Registers a new user, logs in the way the app does after sign-up and opens the main screen. */
    public static MainActivity newUserOpensMain(String nickname, int gender) throws Exception {
        Backend.start();
        // Each test is a fresh run of the app: the IM stand-in forgets earlier logins and observers.
        ImServer.reset();
        // ...and the repeat-click filter forgets the last click of an earlier test's clock.
        ClickUtil.isFastDoubleClick(View.NO_ID);
        UserBean user = new Gson().fromJson(register(newPhone(), nickname, gender), UserBean.class);
        LoginHelper.loginSuccess(null, null, user, 0);
        // Logged in once the IM stand-in has the account; the router then opens the main screen.
        waitFor(() -> user.getImAccount().equals(NimUIKit.getAccount()));
        assertEquals(user.getImAccount(), NimUIKit.getAccount());
        assertEquals(user.getUid(), AppPreferences.getUserUid());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    private static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            JsonObject answer = JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
            assertEquals(answer.toString(), 200, answer.get("status").getAsInt());
            return answer;
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main looper (its clock moving on 50 ms a step, so frames and delayed posts run) and
     * the stand-ins' threads work until done holds (about 5 s at most).
     */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** True once the image loader has put its picture into view (its request for it completed). */
    public static boolean drawn(View view) {
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request instanceof Request && ((Request) request).isComplete();
    }

    /** Clicks after the repeat-click window has passed, as a user would. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(view.performClick());
        idle();
    }
}
