/*
 * Checks the update dialog CheckVersionUtil shows when the Backend offers version 10100, above the
 * app's 10000. The dialog has no close button, ignores back and keeps its update button under
 * title and notes. The update button downloads the package into files/zenteto/zenteto.apk and
 * starts a view intent for it through the app's file provider. The server version is put back to
 * 10000 at the end of the test.
 */
package com.zenteto.utils;

import static com.zenteto.rxlogin.RxLoginFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenteto.commonlib.R;
import com.zenteto.commonlib.dialog.UploadDialog;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The update check: a forced update that cannot be put off, downloaded from the server and installed. */
@RunWith(RobolectricTestRunner.class)
public class CheckVersionUtilTest {

    @Test
    public void forcedUpdateCannotBeDismissedAndDownloadsThenInstallsTheServersPackage() throws Exception {
        Backend.start();
        Backend.setServerVersion(10100, 1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();

        CheckVersionUtil.checkVersion(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UploadDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.mClose).getVisibility());
        // Without the close button, the update button stays at the bottom, below title and notes.
        View title = dialog.findViewById(R.id.mTitle);
        View notes = dialog.findViewById(R.id.mContent);
        View button = dialog.findViewById(R.id.fl_upload_now);
        assertTrue(notes.getTop() >= title.getBottom() && notes.getHeight() > 0 && button.getTop() >= notes.getBottom());
        // Back must not dismiss it: after the looper runs, the dialog is still showing.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        // 600 ms moves past the repeat-click window before the direct performClick, as
        // RxLoginFlowTest.click does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        dialog.findViewById(R.id.mRightAwayUpLoad).performClick();
        // The install intent is started from the activity, so it is read from the activity's
        // shadow, not the application's.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.zenteto.fileprovider", install.getData().getAuthority());

        File apk = new File(new File(activity.getFilesDir(), "zenteto"), "zenteto.apk");
        // The saved file holds exactly the body the Backend served for 10100.
        assertEquals("stand-in package 10100\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        Backend.setServerVersion(10000, 0);
    }
}
