package com.zenteto.activity;

import static com.zenteto.activity.MainFlow.click;
import static com.zenteto.activity.MainFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.zenteto.R;
import com.zenteto.config.AppPreferences;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Voice speed matching from the recommend header: the fate match is asked for and cancelled on leaving. */
@RunWith(RobolectricTestRunner.class)
public class VoicePairingActivityTest {

    @Test
    public void voiceMatchAsksTheStandInAndLeavingCancelsIt() throws Exception {
        MainActivity main = MainFlow.newUserOpensMain("语音党", 2);
        int uid = AppPreferences.getUserUid();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS);
        waitFor(() -> main.findViewById(R.id.iv_recommend_voice) != null);

        click(main.findViewById(R.id.iv_recommend_voice));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VoicePairingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("match_type", 0));

        VoicePairingActivity pairing = Robolectric.buildActivity(VoicePairingActivity.class, intent).setup().get();
        waitFor(() -> Backend.paths().contains("/speeddating/fate/" + uid + "/1"));
        assertTrue(Backend.paths().contains("/speeddating/fate/" + uid + "/1"));

        // Leaving asks first; confirming cancels the match on the server.
        pairing.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        waitFor(() -> Backend.paths().contains("/speeddating/cancel/" + uid + "/1"));
        assertTrue(Backend.paths().contains("/speeddating/cancel/" + uid + "/1"));
        assertTrue(pairing.isFinishing());
    }
}
