/*
 * Saves service type 1, starts the splash against a backend whose version is set to the app's own,
 * and waits for the stored type to become 0. It also checks that the version request reached the
 * server.
 */
package com.zenteto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.config.AppPreferences;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash's version request reaches the server, whose answer decides the service type. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeServiceTypeTest {

    @Test
    public void serverVersionNotBelowTheAppsReturnsFromReviewToProduction() throws Exception {
        Backend.start();
        // The server answers the app's own version (1.0.0 compares as 10000).
        Backend.setServerVersion(10000);
        AppPreferences.saveServiceType(1);

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Right after setup the application still reports the stored type 1; the switch to 0 is
        // only awaited below, once the server's answer can arrive.
        assertEquals(1, CommonlibApplication.getServiceType());
        // Up to 100 rounds of 50 ms (about 5 s) of real time, idling the main looper each round.
        for (int i = 0; i < 100 && AppPreferences.getServiceType() != 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(Backend.paths().toString(), Backend.paths().toString().contains("/app/version/"));
        assertEquals(0, AppPreferences.getServiceType());
    }
}
