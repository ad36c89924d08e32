package com.zenteto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenteto.config.AppPreferences;
import com.zenteto.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash's version request reaches the server, whose answer decides the service type. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeServiceTypeTest {

    @After
    public void restoreVersion() {
        Backend.setServerVersion(10000);
    }

    @Test
    public void serverVersionBelowTheAppsSelectsReviewService() throws Exception {
        Backend.start();
        // The app's versionName 1.0.0 compares as 10000; the server's channel version is older.
        Backend.setServerVersion(9900);

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        for (int i = 0; i < 100 && AppPreferences.getServiceType() != 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(Backend.paths().toString(), Backend.paths().toString().contains("/app/version/"));
        assertEquals(1, AppPreferences.getServiceType());
    }
}
