/*
 * Runs HttpServiceSwitch.checkServiceSwitch from a bare Robolectric activity while the Backend
 * reports a server version one below the app's, then waits on the main looper until the stored
 * service type turns 1. The first test also expects the login screen, a cleared uid and a logout
 * request for the saved uid 100004. The second stores a user parsed from JSON that holds only a
 * uid, so the headers built from it have no token, and still expects the switch. Backend.start
 * runs before each test, and the server version goes back to 10000 after each.
 */
package com.zenteto.http;

import static com.zenteto.rxlogin.RxLoginFlowTest.next;
import static com.zenteto.rxlogin.RxLoginFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.utils.GsonUtil;
import com.zenteto.config.AppPreferences;
import com.zenteto.rxlogin.RxLoginActivity;
import com.zenteto.stub.backend.Backend;
import com.zenteto.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The review/production switch the splash screen runs. */
@RunWith(RobolectricTestRunner.class)
public class HttpServiceSwitchTest {

    @Before
    public void startBackend() {
        Backend.start();
    }

    @After
    public void restoreServerVersion() {
        Backend.setServerVersion(10000);
    }

    @Test
    public void aServerVersionBelowTheAppsSwitchesToTheReviewServiceAndLogsOut() {
        // The app is 1.0.0, which compares as 10000.
        Backend.setServerVersion(9999);
        AppPreferences.saveUserUid(100004);
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();

        HttpServiceSwitch.checkServiceSwitch(splash);

        waitFor(() -> AppPreferences.getServiceType() == 1);
        // waitFor returns quietly once its retries run out, so this assert is what fails when the
        // switch never happens.
        assertEquals(1, AppPreferences.getServiceType());
        next(RxLoginActivity.class);
        assertEquals(0, AppPreferences.getUserUid());
        // The recorded paths are the failure message, so a miss shows which requests did go out.
        assertTrue(Backend.paths().toString(), Backend.paths().toString().contains("/mine/logout/100004"));
    }

    @Test
    public void aStoredUserWithoutATokenStillReachesTheServer() {
        Backend.setServerVersion(9999);
        AppPreferences.saveUser(GsonUtil.parseJsonToBean("{\"uid\":100004}", UserBean.class), 0);
        // The headers the splash screen sets, the token read from the stored user.
        CommonlibApplication.setHttpHeadBean(Utils.getHeadHttpBean());
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();

        HttpServiceSwitch.checkServiceSwitch(splash);

        waitFor(() -> AppPreferences.getServiceType() == 1);
        assertEquals(1, AppPreferences.getServiceType());
    }
}
