/*
 * Delivers a WeChat login answer to WXEntryActivity the way WeChat's SDK sends one, through
 * MMessageActV2 from a context that reports WeChat's package, and follows the result against the
 * Backend. A first login with code WXCODE0001 opens the profile screen with signUpType 1 and
 * WeChat's name and avatar, and submitting opens main. The avatar key named in the profile request
 * must then hold the same bytes as the Backend's seed picture. With the uid cleared, the same code
 * opens main again at once as the same uid.
 */
package com.zenteto.wxapi;

import static com.zenteto.rxlogin.RxLoginFlowTest.click;
import static com.zenteto.rxlogin.RxLoginFlowTest.next;
import static com.zenteto.rxlogin.RxLoginFlowTest.open;
import static com.zenteto.rxlogin.RxLoginFlowTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenteto.activity.MainActivity;
import com.zenteto.activity.MainFlow;
import com.zenteto.config.AppPreferences;
import com.zenteto.rxlogin.ImprovePersonalDataActivity;
import com.zenteto.stub.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

/** WeChat's login answer, delivered to WXEntryActivity as WeChat's app sends it. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void startBackend() {
        Backend.start();
    }

    /** The intent WeChat's app sends back after the user allowed the "login" request. */
    private static Intent fromWeChat(String authCode) {
        // Builds the SDK's auth response with the given code; the state is the current time
        // followed by login, so each call gives a new state.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = authCode;
        resp.state = System.currentTimeMillis() + "login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The wrapper only changes the reported package, so the SDK sees a sender named
        // com.tencent.mm while the start itself goes through the application.
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.zenteto";
        args.bundle = bundle;
        // Robolectric records the started entry activity on the application, where the next line
        // takes it off the queue.
        assertTrue(MMessageActV2.send(weChat, args));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String imageName(ImprovePersonalDataActivity profile) {
        try {
            // mImageName is private, so it is read by reflection; the wait below treats null as
            // the avatar download not done yet.
            Field name = ImprovePersonalDataActivity.class.getDeclaredField("mImageName");
            name.setAccessible(true);
            return (String) name.get(profile);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of reading as null.
            throw new AssertionError(e);
        }
    }

    private static byte[] get(String path) throws Exception {
        // Fetches raw bytes from the Backend over a plain URL, outside the app, to compare stored
        // files.
        try (InputStream in = new URL(Backend.baseUrl() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void newWeChatUserCompletesTheProfileAndLaterLogsStraightIn() throws Exception {
        WXEntryActivity entry = open(WXEntryActivity.class, fromWeChat("WXCODE0001"));
        // The entry screen finishes right after creation, leaving the next screen to the app.
        assertTrue(entry.isFinishing());

        Intent profileIntent = next(ImprovePersonalDataActivity.class);
        assertEquals(1, profileIntent.getIntExtra("signUpType", -1));
        String sent = Backend.lastBody("/user/get_third_userinfo");
        // The third-party lookup sends the WeChat code as thirdCode with type "1".
        assertTrue(sent, sent.contains("\"thirdCode\":\"WXCODE0001\"") && sent.contains("\"type\":\"1\""));
        ImprovePersonalDataActivity profile = open(ImprovePersonalDataActivity.class, profileIntent);
        assertTrue(profile.binding.mInputNameEditText.getText().toString().startsWith("第三方用户"));
        // WeChat's avatar shows, and its download finishes in the background.
        waitFor(() -> MainFlow.drawn(profile.binding.mHeadImage) && imageName(profile) != null);
        click(profile.binding.mSelectSex);
        ShadowDialog.getLatestDialog().findViewById(com.netease.nim.uikit.R.id.mSelectItem2).performClick();
        click(profile.binding.mSubmit);
        next(MainActivity.class);
        int uid = AppPreferences.getUserUid();
        assertTrue(uid > 0);
        // The last login type 1 matches the type sent for WeChat.
        assertEquals(1, AppPreferences.getLastLoginType());
        // The profile names the avatar's key, and the upload host holds WeChat's picture under it.
        String key = imageName(profile);
        assertTrue(Backend.lastBody("/login_register/improve_information").contains("\"avatar\":\"" + key + "\""));
        waitFor(() -> Backend.paths().contains("/"));
        // The upload under the profile's key must equal seed/third_avatar.png byte for byte.
        assertArrayEquals(get("seed/third_avatar.png"), get(key));

        // Known now: the same WeChat account opens main at once.
        AppPreferences.saveUserUid(0);
        open(WXEntryActivity.class, fromWeChat("WXCODE0001"));
        next(MainActivity.class);
        assertEquals(uid, AppPreferences.getUserUid());
    }
}
