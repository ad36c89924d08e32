/*
 * Drives logout end to end under Robolectric. A new user taps logout in SettingActivity and is
 * sent to SettingPwdActivity to enter the same password twice. The test checks that the Backend
 * stub got the password's MD5, hands the password screen's result back, then confirms the dialog
 * that follows. It expects RxLoginActivity to open and the stored uid to be reset to 0.
 */
package com.zenteto.activity;

import static com.zenteto.activity.MineTestUser.click;
import static com.zenteto.rxlogin.RxLoginFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.netease.nim.uikit.common.util.string.MD5;
import com.zenteto.R;
import com.zenteto.config.AppPreferences;
import com.zenteto.rxlogin.RxLoginActivity;
import com.zenteto.rxlogin.RxLoginFlowTest;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logout: a phone user with no password sets one first, then logs out to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logoutSetsAMissingPasswordFirstThenReturnsToLogin() {
        MineTestUser.register("要走了", 1);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.tv_setting_outlogin));

        // The intent is kept because receiveResult below must be given the same intent that
        // started the password screen.
        Intent asked = RxLoginFlowTest.next(SettingPwdActivity.class);
        SettingPwdActivity pwd = Robolectric.buildActivity(SettingPwdActivity.class, asked).setup().get();
        ((EditText) pwd.findViewById(R.id.et_setting_pwd)).setText("abc12345");
        ((EditText) pwd.findViewById(R.id.et_setting_pwd_again)).setText("abc12345");
        click(pwd.findViewById(R.id.tv_setting_pwd_submit));
        waitFor(pwd::isFinishing);
        // Only the MD5 digest is looked for in the request body, so other fields in the body do
        // not affect the check.
        assertTrue(Backend.lastBody("/user/set_user_password").contains(MD5.getStringMD5("abc12345")));
        // Robolectric does not route results between activities built separately, so the result
        // code and intent are delivered to the settings screen by hand before its dialog is looked
        // up.
        shadowOf(setting).receiveResult(asked, shadowOf(pwd).getResultCode(), shadowOf(pwd).getResultIntent());

        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit));
        RxLoginFlowTest.next(RxLoginActivity.class);
        // A uid of 0 in preferences is what the test takes as logged out.
        assertEquals(0, AppPreferences.getUserUid());
    }
}
