/*
 * Drives the chat session screen under Robolectric and checks what the message rows show for
 * messages the other account sends through ImServer. Each test logs one account in through
 * ChatFlow and registers a peer. It delivers custom JSON payloads, tips or a call attachment, then
 * opens P2PMessageActivity on the peer's account. It reads the row texts by view id with
 * ChatFlow.texts, which returns them in view order. Two tests deliver more messages after the
 * session is open, so the list binds rows it has already used, and they check that no text or
 * visibility carries over. MainFlow.click and MainFlow.waitFor route the clicks and wait out
 * asynchronous updates.
 */
package com.netease.nim.uikit.business.session.viewholder;

import static com.zenteto.activity.MainFlow.click;
import static com.zenteto.activity.MainFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.ChatFlow;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.zenteto.activity.PersonalInfoActivity;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.constant.JumpPath;
import com.zenteto.commonlib.yunxin.activity.WatchPrivatePhotoActivity;
import com.zenteto.stub.nim.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Messages from the other side, shown in the session through the project's view holders. */
@RunWith(RobolectricTestRunner.class)
public class MessageViewHoldersTest {

    @Test
    public void aPrivatePhotoOpensTheWatchScreenOnlyOnce() throws Exception {
        UserBean me = ChatFlow.login("看照片的", 1);
        UserBean peer = ChatFlow.register("发照片的", 2);
        // The payload is delivered before openSession, so the row is already in the history when
        // the screen is built.
        ImServer.deliverCustom(peer.getImAccount(), me.getImAccount(),
                "{\"type\":400,\"data\":{\"url\":\"http://127.0.0.1/p.jpg\",\"width\":300,\"height\":400}}");
        P2PMessageActivity session = ChatFlow.openSession(peer.getImAccount());
        View root = session.getWindow().getDecorView();
        // get(0) takes the first matching row in view order; before it is viewed the private photo
        // shows "阅后即焚".
        assertEquals("阅后即焚", ChatFlow.texts(root, R.id.nim_message_item_private_photos_content).get(0));

        click(session.findViewById(R.id.nim_message_item_private_photos_iv));
        // getNextStartedActivity also removes this intent from the shadow's queue, so the
        // assertNull below only sees activities started after this point.
        Intent watch = shadowOf(session).getNextStartedActivity();
        assertEquals(WatchPrivatePhotoActivity.class.getName(), watch.getComponent().getClassName());
        // Once the watch screen is set up from the captured intent, the session row changes to
        // "已销毁" asynchronously. The test waits for that change instead of asserting at once.
        Robolectric.buildActivity(WatchPrivatePhotoActivity.class, watch).setup();
        waitFor(() -> ChatFlow.texts(root, R.id.nim_message_item_private_photos_content).contains("已销毁"));

        assertEquals("已销毁", ChatFlow.texts(root, R.id.nim_message_item_private_photos_content).get(0));
        click(session.findViewById(R.id.nim_message_item_private_photos_iv));
        // A second click on the destroyed photo starts nothing, so the watch screen opens only
        // once for each photo.
        assertNull(shadowOf(session).getNextStartedActivity());
    }

    @Test
    public void securityTipsKeepTheirOwnTextsWhenTheirRowsAreReused() throws Exception {
        UserBean me = ChatFlow.login("收提示的", 1);
        UserBean peer = ChatFlow.register("发提示的", 2);
        // Two tips are in the history before the session opens. The third one, delivered below,
        // arrives while the list is live.
        ImServer.deliverTip(peer.getImAccount(), me.getImAccount(), "您的金币不足");
        ImServer.deliverTip(peer.getImAccount(), me.getImAccount(), "请勿轻信转账汇款，谨防诈骗");
        P2PMessageActivity session = ChatFlow.openSession(peer.getImAccount());
        View root = session.getWindow().getDecorView();
        // A third tip rebinds the list, its rows taken from the recycled ones.
        ImServer.deliverTip(peer.getImAccount(), me.getImAccount(), "对方已开启免打扰");
        // The assertion below waits until all three tip rows are bound. It then requires each row
        // to keep its own text in delivery order.
        waitFor(() -> ChatFlow.texts(root, R.id.nim_message_item_tip_security_content).size() == 3);

        assertEquals(List.of("您的金币不足", "请勿轻信转账汇款，谨防诈骗", "对方已开启免打扰"),
                ChatFlow.texts(root, R.id.nim_message_item_tip_security_content));
    }

    @Test
    public void aSecretaryCardInAReusedRowHidesThePlainTextOfTheMessageBefore() throws Exception {
        UserBean me = ChatFlow.login("收卡片的", 1);
        UserBean peer = ChatFlow.register("发卡片的", 2);
        // All six payloads carry only text. The card delivered after opening uses the same type
        // but adds title and picture fields.
        for (int i = 0; i < 6; i++) {
            ImServer.deliverCustom(peer.getImAccount(), me.getImAccount(), "{\"type\":10000,\"data\":{\"text\":\"先看文字\"}}");
        }
        P2PMessageActivity session = ChatFlow.openSession(peer.getImAccount());
        View root = session.getWindow().getDecorView();
        ImServer.deliverCustom(peer.getImAccount(), me.getImAccount(), "{\"type\":10000,\"data\":{\"title\":\"活动\","
                + "\"text\":\"再看卡片\",\"picture\":\"http://127.0.0.1/card.jpg\"}}");
        ArrayList<View> card = new ArrayList<>();
        // findViewsWithText appends to card on every call. The wait ends as soon as any view
        // holding the card text exists.
        waitFor(() -> {
            root.findViewsWithText(card, "再看卡片", View.FIND_VIEWS_WITH_TEXT);
            return !card.isEmpty();
        });

        // Two getParent steps climb from the matched text view to the row that holds it. The
        // plain-text view is then looked up inside that same row.
        View row = (View) card.get(0).getParent().getParent();
        assertFalse(row.findViewById(R.id.nim_message_item_little_secretary_text).isShown());
    }

    @Test
    public void aCallRecordAndASecretaryMessageShowTheirTextsAndTheLinkOpensItsScreen() throws Exception {
        UserBean me = ChatFlow.login("被呼叫的", 2);
        UserBean peer = ChatFlow.register("呼叫的", 1);
        // A VIDEO call attachment in the Canceled state is expected to show as "对方已取消" in the call
        // row.
        ImServer.deliver(peer.getImAccount(), me.getImAccount(),
                new AVChatAttachment(AVChatType.VIDEO, AVChatRecordState.Canceled, 0));
        // The links entry names the key substring "完善资料" and the JumpPath.jumpInforPage path that
        // the link should open.
        ImServer.deliverCustom(peer.getImAccount(), me.getImAccount(), "{\"type\":10000,\"data\":{\"text\":"
                + "\"欢迎来到这里，请先完善资料\",\"links\":[{\"key\":\"完善资料\",\"android\":\"" + JumpPath.jumpInforPage + "\"}]}}");
        P2PMessageActivity session = ChatFlow.openSession(peer.getImAccount());
        View root = session.getWindow().getDecorView();

        assertEquals("对方已取消", ChatFlow.texts(root, R.id.nim_message_item_avchat_content).get(0));
        TextView secretary = session.findViewById(R.id.nim_message_item_little_secretary_text);
        assertEquals("欢迎来到这里，请先完善资料", secretary.getText().toString());

        Spanned text = (Spanned) secretary.getText();
        // The link becomes exactly one ClickableSpan, and its start and end cover just the key's
        // characters inside the message text.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("完善资料", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(secretary);
        Application app = RuntimeEnvironment.getApplication();
        // The link's activity is started through the application, not the session, so the test
        // polls the application's shadow. peek leaves the intent queued for the get that follows.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), opened.getComponent().getClassName());
    }
}
