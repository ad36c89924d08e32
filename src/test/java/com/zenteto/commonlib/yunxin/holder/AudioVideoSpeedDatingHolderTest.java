/*
 * Sends speed-dating invites through the IM stub while an app screen is in front and checks the
 * call that follows. On the main screen a video invite opens the SpeedPairingDialog, and accepting
 * it starts an AVChatActivity. On the voice-pairing screen a voice invite is accepted without any
 * dialog. Each accept is checked as a path recorded by the backend and as the call intent's peer
 * account and call type. A third test sets the online status to kicked out and expects the stored
 * login to be cleared and the login screen to be started.
 */
package com.zenteto.commonlib.yunxin.holder;

import static com.zenteto.activity.MainFlow.click;
import static com.zenteto.activity.MainFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.uikit.business.session.ChatFlow;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zenteto.R;
import com.zenteto.activity.MainActivity;
import com.zenteto.activity.VoicePairingActivity;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.dialog.SpeedPairingDialog;
import com.zenteto.config.AppPreferences;
import com.zenteto.rxlogin.RxLoginActivity;
import com.zenteto.stub.backend.Backend;
import com.zenteto.stub.nim.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A speed-dating invite that arrives while a screen of the app is in front, and a kick-out there. */
@RunWith(RobolectricTestRunner.class)
public class AudioVideoSpeedDatingHolderTest {

    /**
     * Builds the custom message body with type 500 and the given subType. The local user is the
     * acceptAccount and the peer is the inviteesAccount, followed by the name, age and address the
     * dialog shows. In these tests subType 2 goes with video and 1 with voice.
     */
    private static String invite(int subType, UserBean me, UserBean peer) {
        return "{\"type\":500,\"data\":{\"subType\":" + subType + ",\"acceptAccount\":\"" + me.getImAccount()
                + "\",\"inviteesAccount\":\"" + peer.getImAccount()
                + "\",\"inviteesName\":\"邀请人\",\"age\":\"26\",\"address\":\"杭州\"}}";
    }

    /** After the invite of subType was accepted, the server's receipt makes the screen call the inviter. */
    private static void assertCallPlaced(Activity screen, UserBean me, UserBean peer, int subType, AVChatType type) {
        // Waits until the screen starts an activity, then takes that intent. The backend path
        // holds my account, the peer's account and the subType, for example
        // ".../speeddating/accpeted/<me>/<peer>/2" in the video case.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(Backend.paths().contains("/speeddating/accpeted/" + me.getImAccount() + "/" + peer.getImAccount() + "/" + subType));
        assertEquals(peer.getImAccount(), call.getStringExtra(AVChatActivity.EXTRA_ACCOUNT));
        // The extra is read with -1 as the value for when it is absent.
        assertEquals(type.getValue(), call.getIntExtra(AVChatActivity.EXTRA_CALL_TYPE, -1));
    }

    @Test
    public void aVideoInviteShowsTheAcceptDialogAndAcceptingStartsTheVideoCall() throws Exception {
        UserBean me = ChatFlow.login("被邀请的", 2);
        UserBean peer = ChatFlow.register("邀请人", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ImServer.deliverCustom(peer.getImAccount(), me.getImAccount(), invite(2, me, peer));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SpeedPairingDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("邀你在线视频通话", ((TextView) dialog.findViewById(R.id.mTips)).getText().toString());
        // The info line joins the invite's inviteesName, age and address with a middle dot.
        assertEquals("邀请人·26·杭州", ((TextView) dialog.findViewById(R.id.mUserInfo)).getText().toString());

        click(dialog.findViewById(R.id.mSubmit));
        assertCallPlaced(main, me, peer, 2, AVChatType.VIDEO);
    }

    @Test
    public void voicePairingAcceptsAVoiceInviteAtOnceAndStartsTheVoiceCall() throws Exception {
        UserBean me = ChatFlow.login("等速配的", 2);
        UserBean peer = ChatFlow.register("邀请人", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS);
        VoicePairingActivity pairing = Robolectric.buildActivity(VoicePairingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoicePairingActivity.class).putExtra("match_type", 1)).setup().get();

        // No dialog is clicked here: the call must follow from the delivered invite alone.
        ImServer.deliverCustom(peer.getImAccount(), me.getImAccount(), invite(1, me, peer));
        assertCallPlaced(pairing, me, peer, 1, AVChatType.AUDIO);
    }

    @Test
    public void aKickOutOnTheMainScreenLogsOutToTheLoginScreen() throws Exception {
        ChatFlow.login("被踢下线", 1);
        Robolectric.buildActivity(MainActivity.class).setup();

        ImServer.setOnlineStatus(StatusCode.KICKOUT);
        Application app = RuntimeEnvironment.getApplication();
        // The login screen is looked for on the application's shadow rather than the main
        // screen's, so a start made through the application context is seen.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(RxLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A kick-out must also reset the stored uid to 0 and the login info to null.
        assertEquals(0, AppPreferences.getUserUid());
        assertNull(AppPreferences.getLoginInfo());
    }
}
