/*
 * Checks the voice speed match from the main screen's recommend header. Tapping the voice icon
 * starts VoicePairingActivity with match_type 1, which requests /speeddating/fate/<uid>/1 from the
 * Backend stub. A speed-dating call is then hung up, and the pairing screen is left and destroyed.
 * The test expects a cancel request and the fate path exactly once.
 */
package com.zenteto.activity;

import static com.zenteto.activity.MainFlow.click;
import static com.zenteto.activity.MainFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.zenteto.R;
import com.zenteto.config.AppPreferences;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Voice speed matching from the recommend header: the fate match is asked for and cancelled on leaving, also after a hang-up. */
@RunWith(RobolectricTestRunner.class)
public class VoicePairingActivityTest {

    @Test
    public void voiceMatchAsksTheStandInAndLeavingCancelsIt() throws Exception {
        MainActivity main = MainFlow.newUserOpensMain("语音党", 2);
        // Read after MainFlow's login, since both request paths contain the uid.
        int uid = AppPreferences.getUserUid();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS);
        waitFor(() -> main.findViewById(R.id.iv_recommend_voice) != null);

        click(main.findViewById(R.id.iv_recommend_voice));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VoicePairingActivity.class.getName(), intent.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check.
        assertEquals(1, intent.getIntExtra("match_type", 0));

        // The controller is kept so the screen can be paused, stopped and destroyed after it
        // finishes.
        ActivityController<VoicePairingActivity> screen = Robolectric.buildActivity(VoicePairingActivity.class, intent).setup();
        VoicePairingActivity pairing = screen.get();
        String fate = "/speeddating/fate/" + uid + "/1";
        waitFor(() -> Backend.paths().contains(fate));
        assertTrue(Backend.paths().contains(fate));

        // A speed-dating call hangs up: the screen asks again 3 s later, unless it is left first.
        Robolectric.buildActivity(AVChatActivity.class, new Intent().putExtra(AVChatActivity.EXTRA_ACCOUNT, "peer")
                .putExtra(AVChatActivity.EXTRA_SPEED_DATING, true)).setup().get().onBackPressed();
        // Leaving asks first; confirming cancels the match on the server.
        pairing.onBackPressed();
        // In this dialog tv_dialog_cancel is the button that leaves the screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        assertTrue(pairing.isFinishing());
        screen.pause().stop().destroy();
        // The wait for a second fate request lets the 3 s delay pass; the count of 1 below then
        // shows that leaving dropped the pending ask.
        waitFor(() -> Collections.frequency(Backend.paths(), fate) > 1);
        assertTrue(Backend.paths().contains("/speeddating/cancel/" + uid + "/1"));
        assertEquals(1, Collections.frequency(Backend.paths(), fate));
    }
}
