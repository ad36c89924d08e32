/*
 * Opens LoginActivity through the intent that AVChatKit's logout starts, then drives its phone,
 * password, code, forgot-password and third-party paths against Backend. Backend.start runs before
 * each test. open first initialises the IM so the logout can run. openReady also saves the
 * agreement and grants the permissions before opening. Each test then checks the next started
 * screen with RxLoginFlowTest.next, the request bodies Backend recorded, or what AppPreferences
 * stored.
 */
package com.zenteto.activity;

import static com.zenteto.rxlogin.RxLoginFlowTest.click;
import static com.zenteto.rxlogin.RxLoginFlowTest.next;
import static com.zenteto.rxlogin.RxLoginFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.netease.nim.avchatkit.AVChatKit;
import com.zenteto.R;
import com.zenteto.commonlib.cache.SPUtils;
import com.zenteto.config.AppPreferences;
import com.zenteto.config.IMConfig;
import com.zenteto.dialog.AgreementTipsDialog;
import com.zenteto.rxlogin.RxCodeActivity;
import com.zenteto.stub.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older login screen, opened as the call kit opens it when its user is logged out. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() {
        // Backend is started before every test, because each one sends requests to it.
        Backend.start();
    }

    private LoginActivity open() {
        // initIM runs before the logout, and the logout has to start LoginActivity, or next below
        // finds no intent.
        IMConfig.getInstance().initIM(app);
        AVChatKit.getAvChatOptions().logout(app);
        return Robolectric.buildActivity(LoginActivity.class, next(LoginActivity.class)).setup().get();
    }

    /** Agreement accepted before and base permissions granted: the screen takes clicks. */
    private LoginActivity openReady() {
        AppPreferences.saveAgreement(true);
        // The agreement and the permissions are set before open, so the screen already sees them
        // when it is created.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        return open();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void everyClickWaitsForTheAgreementAndTheAcceptanceReachesTheServer() {
        // The number of sign_up bodies before the test is the baseline. Equality with it below
        // means no request was sent.
        int signUps = Backend.bodies("/user/sign_up").size();
        LoginActivity login = open();
        // Without a saved agreement the screen shows AgreementTipsDialog on its own. It is
        // dismissed here without agreeing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AgreementTipsDialog);
        ShadowDialog.getLatestDialog().dismiss();
        type(login, R.id.et_login_phone, "13912340101");
        click(login.findViewById(R.id.tv_login_submit));
        // The submit click shows the agreement dialog again instead of sending anything.
        AgreementTipsDialog again = (AgreementTipsDialog) ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertEquals(signUps, Backend.bodies("/user/sign_up").size());

        // Agreeing lets the pending submit go on. Its sign_up body carries is_check true, and the
        // agreement is saved locally.
        click(again.findViewById(R.id.tv_dialog_agree));
        waitFor(() -> Backend.bodies("/user/sign_up").size() > signUps);
        assertTrue(AppPreferences.agreementIsAgree());
        assertTrue(Backend.lastBody("/user/sign_up"), Backend.lastBody("/user/sign_up").contains("\"is_check\":true"));
    }

    @Test
    public void phoneAndPasswordLogInToMainStoredAsTheLiveLoginStoresIt() {
        LoginActivity login = openReady();
        // Every password-path test here clicks tv_login_type before typing a password.
        click(login.findViewById(R.id.tv_login_type));
        type(login, R.id.et_login_phone, "13800000004");
        type(login, R.id.et_login_pwd, "123456");
        click(login.findViewById(R.id.tv_login_submit));

        // A successful login opens MainActivity. The values asserted below are what AppPreferences
        // stored for account 100004.
        next(MainActivity.class);
        assertEquals(100004, AppPreferences.getUserUid());
        assertEquals(100004, AppPreferences.getLoginInfo().getUid());
        assertNotNull(AppPreferences.getUser().getToken());
        assertEquals("13800000004", AppPreferences.getLastPhone());
        // The next visit starts with the phone; the password is kept nowhere on the device.
        assertFalse(app.getSharedPreferences(SPUtils.FILE_NAME, 0).getAll().containsValue("123456"));
        // The second screen is built without an intent. Its phone comes from the last stored
        // phone, and its password field starts empty.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000004", ((EditText) again.findViewById(R.id.et_login_phone)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.et_login_pwd)).getText().toString());
    }

    @Test
    public void emptyPhoneAndWrongPasswordAreRefused() {
        LoginActivity login = openReady();
        click(login.findViewById(R.id.tv_login_type));
        click(login.findViewById(R.id.tv_login_forget));
        // With no phone typed, tv_login_forget only shows the phone-number toast.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_phone, "13800000004");
        type(login, R.id.et_login_pwd, "999999");
        click(login.findViewById(R.id.tv_login_submit));
        // The wrong password is refused by the server with a toast, and no uid is stored, so
        // getUserUid stays 0.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppPreferences.getUserUid());
    }

    @Test
    public void getCodeForANewPhoneOpensTheCodeScreen() {
        LoginActivity login = openReady();
        // Without the tv_login_type click, the submit asks for a code. The code screen gets
        // "where" 0 here, while the forgot-password path below passes 1.
        type(login, R.id.et_login_phone, "13912340102");
        click(login.findViewById(R.id.tv_login_submit));

        Intent code = next(RxCodeActivity.class);
        assertEquals("13912340102", code.getStringExtra("phone"));
        assertEquals(0, code.getIntExtra("where", -1));
        assertNotNull(Backend.lastSmsCode("13912340102"));
    }

    @Test
    public void forgotPasswordOpensTheResetPath() {
        LoginActivity login = openReady();
        click(login.findViewById(R.id.tv_login_type));
        type(login, R.id.et_login_phone, "13800000005");
        click(login.findViewById(R.id.tv_login_forget));

        Intent code = next(RxCodeActivity.class);
        assertEquals("13800000005", code.getStringExtra("phone"));
        assertEquals(1, code.getIntExtra("where", -1));
        assertTrue(Backend.lastBody("/user/reset/get_captcha").contains("13800000005"));
    }

    @Test
    public void qqResultReachesTheThirdPartyUserInfo() {
        LoginActivity login = openReady();
        click(login.findViewById(R.id.ll_login_qq));
        // The third-party login button starts an activity for a result. receiveResult feeds back
        // the action and the JSON response under the extra keys the screen reads.
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("key_action", "action_login")
                .putExtra("key_response", "{\"openid\":\"QQOPEN0101\",\"access_token\":\"qqtoken\",\"expires_in\":7776000}"));

        // String.valueOf turns a still-missing body into the text "null". The wait can then poll
        // before any request is recorded without throwing.
        waitFor(() -> String.valueOf(Backend.lastBody("/user/get_third_userinfo")).contains("QQOPEN0101"));
        String sent = Backend.lastBody("/user/get_third_userinfo");
        // The assertion message prints the body it saw, or "null" if none was recorded.
        assertTrue(String.valueOf(sent), sent != null && sent.contains("QQOPEN0101") && sent.contains("qqtoken"));
    }
}
