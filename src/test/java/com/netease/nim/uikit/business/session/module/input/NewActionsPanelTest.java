/*
 * Drives the chat session screen under Robolectric. Each test logs in one user through ChatFlow,
 * registers a peer, sets gold or intimacy on the test Backend, opens the P2P session and clicks
 * its panel buttons. Results are checked in the dialogs ShadowDialog returns, the activities the
 * session starts, the request bodies Backend recorded and the messages ImServer holds. Dialogs are
 * looked up with getLatestDialog, so each lookup has to follow the click that opened it.
 */
package com.netease.nim.uikit.business.session.module.input;

import static com.zenteto.activity.MainFlow.click;
import static com.zenteto.activity.MainFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.ChatFlow;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerActivity;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenteto.activity.MainFlow;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.yunxin.attachment.GiftAttachment;
import com.zenteto.stub.backend.Backend;
import com.zenteto.stub.nim.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The chat input panel of the session screen: gifts, and calls / photos gated by intimacy. */
@RunWith(RobolectricTestRunner.class)
public class NewActionsPanelTest {

    @Test
    public void aGiftFromThePanelShowsAsAGiftRowAndReachesThePeer() throws Exception {
        UserBean me = ChatFlow.login("送礼人", 1);
        UserBean peer = ChatFlow.register("收礼人", 2);
        // Gives the sender enough gold to pay for the gift.
        Backend.setGold(me.getUid(), 10000);
        P2PMessageActivity session = ChatFlow.openSession(peer.getImAccount());

        click(session.findViewById(R.id.giftButton));
        Dialog gifts = ShadowDialog.getLatestDialog();
        // The send button is clicked only once it has a click listener, since before that a click
        // would do nothing.
        waitFor(() -> gifts.findViewById(R.id.btn_send_gift).hasOnClickListeners());
        click(gifts.findViewById(R.id.btn_send_gift));
        // Waits until the session shows at least one gift row.
        waitFor(() -> !ChatFlow.texts(session.getWindow().getDecorView(), R.id.nim_message_item_gift_name).isEmpty());

        // The server checked (and charged) the gift; the peer has it as a received gift message.
        assertTrue(Backend.lastBody("/api/im/message_pre_sending").contains("giftId"));
        List<IMMessage> received = ImServer.messages(peer.getImAccount(), me.getImAccount());
        // The last message ImServer lists for the peer and the sender is taken as the gift.
        IMMessage gift = received.get(received.size() - 1);
        assertTrue(GiftAttachment.isGiftMessage(gift));
        assertEquals(MsgDirectionEnum.In, gift.getDirect());
        GiftAttachment attachment = (GiftAttachment) gift.getAttachment();
        // The row shows the gift's name followed by its count; e.g. a gift named A shows as A x1.
        assertEquals(attachment.getName() + " x1",
                ChatFlow.texts(session.getWindow().getDecorView(), R.id.nim_message_item_gift_name).get(0));
        View image = session.findViewById(R.id.nim_message_item_gift_image);
        // Waits until the gift image has been drawn.
        waitFor(() -> MainFlow.drawn(image));
        assertTrue(MainFlow.drawn(image));
    }

    @Test
    public void callAndPhotoAreRefusedBelowTheIntimacyThresholdsAndOpenAboveThem() throws Exception {
        UserBean me = ChatFlow.login("打电话的", 1);
        UserBean peer = ChatFlow.register("接电话的", 2);
        // 0.5 lies below both the call threshold and the photo threshold.
        Backend.setIntimacy(me.getUid(), peer.getUid(), 0.5);
        P2PMessageActivity session = ChatFlow.openSession(peer.getImAccount());

        // 0.5℃: the call dialog is locked and a tap shows the intimacy tip; so does photo.
        click(session.findViewById(R.id.callButton));
        Dialog call = ShadowDialog.getLatestDialog();
        // The locked video option still shows its per-minute gold price.
        assertTrue(((TextView) call.findViewById(R.id.mCallVideoTV)).getText().toString().contains("金币/分钟"));
        click(call.findViewById(R.id.mCallVideo));
        assertTrue(tipText().contains("解锁视频通话"));
        click(session.findViewById(R.id.photoButton));
        assertTrue(tipText().contains("解锁发私照"));

        // 1.0℃ passes the call's 0.6℃: the video call starts; private photos still need 1.5℃.
        Backend.setIntimacy(me.getUid(), peer.getUid(), 1.0);
        // Camera and audio permissions are granted before the video call is tried.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        // A fresh session is opened after each intimacy change, and openSession waits until its
        // chat conditions are loaded.
        session = ChatFlow.openSession(peer.getImAccount());
        click(session.findViewById(R.id.callButton));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mCallVideo));
        // The call shows up as the next activity the session starts, an AVChatActivity aimed at
        // the peer's account.
        Intent started = shadowOf(session).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(peer.getImAccount(), started.getStringExtra(AVChatActivity.EXTRA_ACCOUNT));
        click(session.findViewById(R.id.photoButton));
        assertTrue(tipText().contains("解锁发私照"));

        // 1.5 meets the private-photo threshold, so the photo button opens the image picker.
        Backend.setIntimacy(me.getUid(), peer.getUid(), 1.5);
        session = ChatFlow.openSession(peer.getImAccount());
        click(session.findViewById(R.id.photoButton));
        started = shadowOf(session).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Reads the message text of the most recent dialog, so it must follow the click that showed
     * the tip.
     */
    private static String tipText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString();
    }
}
