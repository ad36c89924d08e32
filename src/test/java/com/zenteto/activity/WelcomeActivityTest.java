/*
 * Starts the launcher screen against the stub backend and checks where it goes once its one-second
 * splash delay ends. With no stored uid it opens the login screen, and with a saved uid it opens
 * the main screen; in both cases it finishes itself. The first test also checks the device headers
 * and the version request the splash sends.
 */
package com.zenteto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.config.AppPreferences;
import com.zenteto.rxlogin.RxLoginActivity;
import com.zenteto.stub.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start: the launcher screen sends a new install to login and a stored user to main. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void startBackend() {
        Backend.start();
    }

    /**
     * Sets up the screen, advances the main looper 900 ms and checks that nothing has been
     * started, then advances 200 ms more, so 1100 ms have passed when the caller looks for the
     * next activity.
     */
    private WelcomeActivity launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Nothing moves before the splash second is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return welcome;
    }

    @Test
    public void newInstallGoesToLogin() throws Exception {
        WelcomeActivity welcome = launch();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(RxLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The splash's own work: device headers set up and the service check sent to the server.
        assertEquals("2", CommonlibApplication.getHttpHeadBean().getOsType());
        // Polls up to 50 times with real 100 ms sleeps (about 5 s), idling the main looper each
        // round, until the backend has recorded a path containing /app/version/.
        for (int i = 0; i < 50 && !Backend.paths().toString().contains("/app/version/"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(Backend.paths().toString(), Backend.paths().toString().contains("/app/version/"));
    }

    @Test
    public void storedUserGoesToMain() {
        AppPreferences.saveUserUid(1001);

        WelcomeActivity welcome = launch();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
