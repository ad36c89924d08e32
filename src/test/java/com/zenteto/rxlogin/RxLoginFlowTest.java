/*
 * Drives the login screens end to end under Robolectric against the Backend, which is started
 * before each test. Each test fills bound views, clicks with click(), and follows screen changes
 * with next(), which takes the intent the app recorded; open() then builds that screen from the
 * intent. The static helpers waitFor, click, next and open are also imported by the HTTP switch,
 * update check and WeChat tests. Robolectric gives each test fresh preferences, so checks such as
 * a uid of 0 after a refused password start from an empty store.
 */
package com.zenteto.rxlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.NumberPicker;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.media.model.GLImage;
import com.zenteto.R;
import com.zenteto.activity.MainActivity;
import com.zenteto.activity.MainFlow;
import com.zenteto.commonlib.utils.ClickUtil;
import com.zenteto.config.AppPreferences;
import com.zenteto.stub.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The live login: register by SMS, password login, password reset, QQ, and the refusals. */
@RunWith(RobolectricTestRunner.class)
public class RxLoginFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() {
        Backend.start();
    }

    /**
     * Polls done up to 100 times. Each round runs the main looper's queued tasks, then sleeps 50
     * ms so work on other threads can finish, about 5 s at most; a last idle runs whatever that
     * work posted. It never fails on its own: a caller that needs the condition asserts it
     * afterwards.
     */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of polling on with the interrupt
                // lost.
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks after the repeat-click window has passed, as a user would. */
    public static void click(View view) {
        // Robolectric restarts the clock for each test, while the repeat-click filter keeps the
        // last click of an earlier test: forget it.
        ClickUtil.isFastDoubleClick(View.NO_ID);
        // Moving the paused main looper's clock 600 ms ahead puts this click past the repeat-click
        // window, and also runs anything due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // performClick returns false when the view has no click listener, so clicking a view the
        // screen never wired fails here.
        assertTrue(view.performClick());
    }

    /** The next screen started (the router starts them from the application). */
    public static Intent next(Class<? extends Activity> expected) {
        Application app = RuntimeEnvironment.getApplication();
        // Peeking leaves the intent queued; getNextStartedActivity then takes it off, so the
        // following call sees the screen opened after this one.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen opened, expected " + expected.getSimpleName(), intent);
        // Only the class name is compared; extras are left to the caller, which gets the intent
        // back.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The image picker that screen started answers with a new picture file. */
    public static void pickPicture(Activity screen, String name) throws Exception {
        // The picked path names a real file with content.
        File picture = File.createTempFile(name, ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<GLImage> picked = new ArrayList<>();
        picked.add(new GLImage(picture.getPath()));
        // Answers the last activity the screen started for a result, with RESULT_OK and the picked
        // list under extra_result_items. The screen must have started its picker first, or
        // getNextStartedActivityForResult gives null and this throws.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("extra_result_items", picked));
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume, so its bound views are ready
        // to use.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void newPhoneRegistersWithTheSmsCodeAndProfileThenOpensMainAsThatUser() throws Exception {
        String phone = "13912340001";
        RxLoginActivity login = Robolectric.buildActivity(RxLoginActivity.class).setup().get();
        login.binding.mPhone.setText(phone);
        click(login.binding.mSubmit);

        // An unknown phone leads to the code screen; where 0 marks registration, against 1 for the
        // password reset below.
        Intent codeIntent = next(RxCodeActivity.class);
        assertEquals(0, codeIntent.getIntExtra("where", -1));
        RxCodeActivity code = open(RxCodeActivity.class, codeIntent);
        // Typing the code is enough: no click follows, and the next line already expects the
        // profile screen.
        code.binding.etVfcodeInput.setText(Backend.lastSmsCode(phone));

        ImprovePersonalDataActivity profile = open(ImprovePersonalDataActivity.class, next(ImprovePersonalDataActivity.class));
        String nickname = profile.binding.mInputNameEditText.getText().toString();
        // The nickname the profile screen fills in is looked for later in the request body.
        assertFalse(nickname.isEmpty());
        click(profile.binding.mSelectSex);
        // The first item of the sex dialog shows 男 and is sent as gender "1".
        ShadowDialog.getLatestDialog().findViewById(com.netease.nim.uikit.R.id.mSelectItem1).performClick();
        assertEquals("男", profile.binding.mSex.getText().toString());
        click(profile.binding.mDateOfBirthSelect);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.year_pv)).setValue(1995);
        picker.findViewById(R.id.tv_select).performClick();
        String birthday = profile.binding.mDateOfBirth.getText().toString();
        assertTrue(birthday, birthday.startsWith("1995-"));
        // The avatar comes back from the image picker.
        click(profile.binding.mHeadImage);
        // Must follow the head-image click, which starts the picker this call answers.
        pickPicture(profile, "avatar");
        click(profile.binding.mSubmit);

        next(MainActivity.class);
        // The Backend's id for the new phone must match the stored uid and the stored login info,
        // and its IM account must be the one NimUIKit logged in.
        int uid = Backend.userId(phone);
        assertTrue(uid > 0);
        assertEquals(uid, AppPreferences.getUserUid());
        assertEquals(uid, AppPreferences.getLoginInfo().getUid());
        assertEquals(Backend.imAccount(uid), NimUIKit.getAccount());
        String sent = Backend.lastBody("/login_register/improve_information");
        assertTrue(sent, sent.contains(nickname) && sent.contains("\"gender\":\"1\"")
                && sent.contains(birthday) && sent.contains("\"avatar\":\"img_"));
        // The Mine tab's header draws the uploaded avatar from the image base.
        waitFor(() -> Backend.paths().contains("/"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_main_mine));
        View head = main.findViewById(R.id.iv_mine_head);
        // The header draws asynchronously, so the wait comes first and the assertion reports a
        // timeout.
        waitFor(() -> MainFlow.drawn(head));
        assertTrue(MainFlow.drawn(head));
    }

    @Test
    public void knownPhoneGoesToThePasswordScreenAndLogsIn() {
        RxLoginActivity login = Robolectric.buildActivity(RxLoginActivity.class).setup().get();
        login.binding.mPhone.setText("13800000002");
        click(login.binding.mSubmit);

        // A phone the Backend already knows skips the code and goes to password entry.
        InputPasswordActivity password = open(InputPasswordActivity.class, next(InputPasswordActivity.class));
        password.binding.mInputPassword.setText("123456");
        click(password.binding.mSubmit);

        next(MainActivity.class);
        // 13800000002 with password 123456 logs in as uid 100002, and the phone is kept as the
        // last one used.
        assertEquals(100002, AppPreferences.getUserUid());
        assertEquals("13800000002", AppPreferences.getLastPhone());
        // The next visit to the login screen starts with this phone.
        RxLoginActivity again = Robolectric.buildActivity(RxLoginActivity.class).setup().get();
        assertEquals("13800000002", again.binding.mPhone.getText().toString());
    }

    @Test
    public void forgotPasswordSetsANewPasswordWithTheSmsCode() {
        String phone = "13800000003";
        InputPasswordActivity password = open(InputPasswordActivity.class,
                new Intent(app, InputPasswordActivity.class).putExtra("phone", phone));
        click(password.binding.mForgetPassword);

        Intent codeIntent = next(RxCodeActivity.class);
        // where 1 marks the reset path on the same code screen.
        assertEquals(1, codeIntent.getIntExtra("where", -1));
        RxCodeActivity code = open(RxCodeActivity.class, codeIntent);
        // The SMS code is read only after the screen shows its sent tip, so it is the code this
        // screen asked for.
        waitFor(() -> code.binding.mCodeTips.getText().toString().startsWith("已发送"));
        code.binding.etVfcodeInput.setText(Backend.lastSmsCode(phone));

        SettingPasswordActivity setting = open(SettingPasswordActivity.class, next(SettingPasswordActivity.class));
        // The eye shows the typed password as text, and a second tap masks it again.
        click(setting.binding.mLook1);
        // The first tap switches the field to plain text input; the second brings back the
        // password masking.
        assertEquals(InputType.TYPE_CLASS_TEXT, setting.binding.mInputPassword1.getInputType());
        click(setting.binding.mLook1);
        assertTrue(setting.binding.mInputPassword1.getTransformationMethod() instanceof PasswordTransformationMethod);
        setting.binding.mInputPassword1.setText("654321");
        setting.binding.mInputPassword2.setText("654321");
        click(setting.binding.mSubmit);
        next(MainActivity.class);
        // Setting the new password also logs the user in, as uid 100003.
        assertEquals(100003, AppPreferences.getUserUid());

        // The new password is the one that logs in now; the device keeps no password to fill in.
        InputPasswordActivity again = open(InputPasswordActivity.class,
                new Intent(app, InputPasswordActivity.class).putExtra("phone", phone));
        assertEquals("", again.binding.mInputPassword.getText().toString());
        again.binding.mInputPassword.setText("654321");
        click(again.binding.mSubmit);
        next(MainActivity.class);
    }

    @Test
    public void qqResultReachesTheThirdPartyUserInfoAndOpensTheProfilePageForANewUser() {
        RxLoginActivity login = Robolectric.buildActivity(RxLoginActivity.class).setup().get();
        // The answer as QQ's app sends it to the login request (11101).
        login.onActivityResult(11101, Activity.RESULT_OK, new Intent()
                .putExtra("key_action", "action_login")
                .putExtra("key_response", "{\"openid\":\"QQOPEN0001\",\"access_token\":\"qqtoken\",\"expires_in\":7776000}"));

        Intent profile = next(ImprovePersonalDataActivity.class);
        // A new QQ user reaches the profile screen with signUpType 2 and the QQ login details as
        // JSON; the get_third_userinfo request sends the openid with type "2", where WeChat's uses
        // "1".
        assertEquals(2, profile.getIntExtra("signUpType", -1));
        assertTrue(profile.getStringExtra("thirdLoginInforBeanJson").contains("QQOPEN0001"));
        String sent = Backend.lastBody("/user/get_third_userinfo");
        assertTrue(sent, sent.contains("\"openId\":\"QQOPEN0001\"") && sent.contains("\"type\":\"2\""));
    }

    @Test
    public void invalidPhoneCannotBeSubmitted() {
        RxLoginActivity login = Robolectric.buildActivity(RxLoginActivity.class).setup().get();
        login.binding.mPhone.setText("2391234");
        // Seven digits, then eleven digits starting with 2: submit stays disabled for both, so no
        // click is tried.
        assertFalse(login.binding.mSubmit.isEnabled());
        login.binding.mPhone.setText("23912340001");
        assertFalse(login.binding.mSubmit.isEnabled());
    }

    @Test
    public void wrongCodeIsRefused() {
        RxCodeActivity code = open(RxCodeActivity.class, new Intent(app, RxCodeActivity.class)
                .putExtra("phone", "13912340009").putExtra("where", 0));
        code.binding.etVfcodeInput.setText("0000");
        // Setting the text alone starts the check, so the test waits for the error view rather
        // than clicking.
        waitFor(() -> code.binding.mCodeErr.getVisibility() == View.VISIBLE);
        assertEquals("输入验证码错误", code.binding.mCodeErr.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsRefused() {
        InputPasswordActivity password = open(InputPasswordActivity.class,
                new Intent(app, InputPasswordActivity.class).putExtra("phone", "13800000001"));
        password.binding.mInputPassword.setText("999999");
        click(password.binding.mSubmit);
        // The refusal shows both inline and as a toast, and no uid is stored.
        waitFor(() -> password.binding.mTips.getVisibility() == View.VISIBLE);
        assertEquals("密码错误", password.binding.mTips.getText().toString());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppPreferences.getUserUid());
    }
}
