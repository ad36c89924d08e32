package com.zenteto.commonlib.yunxin.holder;

import static com.zenteto.activity.MainFlow.click;
import static com.zenteto.activity.MainFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.ChatFlow;
import com.zenteto.R;
import com.zenteto.activity.MainActivity;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.dialog.SpeedPairingDialog;
import com.zenteto.stub.backend.Backend;
import com.zenteto.stub.nim.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A speed-dating invite that arrives while a screen of the app is in front. */
@RunWith(RobolectricTestRunner.class)
public class AudioVideoSpeedDatingHolderTest {

    @Test
    public void aVideoInviteShowsTheAcceptDialogAndAcceptingReachesTheServer() throws Exception {
        UserBean me = ChatFlow.login("被邀请的", 2);
        UserBean peer = ChatFlow.register("邀请人", 1);
        Robolectric.buildActivity(MainActivity.class).setup();

        String invite = "{\"type\":500,\"data\":{\"subType\":2,\"acceptAccount\":\"" + me.getImAccount()
                + "\",\"inviteesAccount\":\"" + peer.getImAccount()
                + "\",\"inviteesName\":\"邀请人\",\"age\":\"26\",\"address\":\"杭州\"}}";
        ImServer.deliverCustom(peer.getImAccount(), me.getImAccount(), invite);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SpeedPairingDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("邀你在线视频通话", ((TextView) dialog.findViewById(R.id.mTips)).getText().toString());
        assertEquals("邀请人·26·杭州", ((TextView) dialog.findViewById(R.id.mUserInfo)).getText().toString());

        click(dialog.findViewById(R.id.mSubmit));
        String accepted = "/speeddating/accpeted/" + me.getImAccount() + "/" + peer.getImAccount() + "/2";
        waitFor(() -> Backend.paths().contains(accepted));
        assertTrue(Backend.paths().contains(accepted));
    }
}
