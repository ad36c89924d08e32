/*
 * Exercises UserHomeActivity and the screens it launches under Robolectric against the Backend and
 * ImServer stubs: profile data, routing, follow, report and block, gifts, album upload and
 * reordering, chat, chat-up, calls, the guardian angel dialogs and photo likes. Before each test
 * logIn puts a newly logged-in user into me. Most tests then open a page with open, which waits
 * until the ID label is filled. Clicks and waits go through MainFlow, and dialogs and popups are
 * read back from Robolectric's shadows, so each step must fetch the latest dialog before clicking
 * in it.
 */
package com.zenteto.activity;

import static com.zenteto.activity.MainFlow.click;
import static com.zenteto.activity.MainFlow.drawn;
import static com.zenteto.activity.MainFlow.idle;
import static com.zenteto.activity.MainFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.uikit.business.session.ChatFlow;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.module.input.dialog.CallAudioVideoDialog;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenteto.R;
import com.zenteto.adapter.DragPhotoAdapter;
import com.zenteto.bean.UserPhotoBean;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.dialog.DefaultWarmDialog;
import com.zenteto.commonlib.utils.ClickUtil;
import com.zenteto.commonlib.dialog.GiftListDialog;
import com.zenteto.commonlib.dialog.SelectPayDialog;
import com.zenteto.commonlib.yunxin.attachment.GiftAttachment;
import com.zenteto.dialog.DefendAngleDialog;
import com.zenteto.dialog.RepalceAngleDialog;
import com.zenteto.dialog.ReportDialog;
import com.zenteto.stub.backend.Backend;
import com.zenteto.stub.nim.ImServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A user's home page on the stand-ins: another user's data, follow, report, block and gifts. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {
    /** 小雨 and 阿杰, users of the stand-in's seed. */
    private static final int XIAOYU = 100001;
    /**
     * Seed uid of the second user, used where a follow, a gift or the angel dialog is tried.
     */
    private static final int AJIE = 100002;

    /**
     * The logged-in user whose uid is the sender of follows, gifts, reports and likes; reassigned
     * when aUserWithAnAngelOffersToReplaceIt logs in a second user.
     */
    private UserBean me;

    /**
     * Runs before each test, so every test works as a newly logged-in user and starts with the
     * click filter reset.
     */
    @Before
    public void logIn() throws Exception {
        me = ChatFlow.login("看主页", 1);
        // The repeat-click filter keeps the last click of an earlier test (its clock restarts).
        ClickUtil.isFastDoubleClick(View.NO_ID);
    }

    /**
     * Builds and sets up the page for the intent, then blocks until tv_user_id starts with "ID:",
     * the sign that the profile has loaded; assertions on names or lists made without this wait
     * would read an empty page.
     */
    static UserHomeActivity open(Intent intent) {
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
        waitFor(() -> text(home, R.id.tv_user_id).startsWith("ID:"));
        return home;
    }

    /**
     * Opens a page by putting the uid into the int extra targetUserId; the route test below enters
     * instead through aRoutTargetUserId as a string.
     */
    static UserHomeActivity open(int uid) {
        return open(new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("targetUserId", uid));
    }

    /**
     * Reads a TextView's text by id; a view that is absent or not a TextView makes it throw rather
     * than return.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks XIAOYU's profile fields, with two photos and two data rows coming from the seed.
     */
    @Test
    public void anotherUsersPageShowsTheStandInsDataForThatUser() {
        UserHomeActivity home = open(XIAOYU);
        assertEquals("小雨", text(home, R.id.tv_user_name));
        assertEquals("ID:100001", text(home, R.id.tv_user_id));
        assertEquals("LV3", text(home, R.id.tv_user_charm));
        assertEquals("喜欢旅行和猫", text(home, R.id.tv_user_phrase));
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rcv_user_photos)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rcv_user_data_list)).getAdapter().getItemCount());
        // A stranger's page offers chat and follow, not editing.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_user_interact).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_user_edit).getVisibility());
        assertEquals("关注", text(home, R.id.tv_user_attention));

        // Her pictures come from the stand-in: the album strip, and the album grid behind its title.
        RecyclerView photos = home.findViewById(R.id.rcv_user_photos);
        // Images load asynchronously, so the first photo's ImageView is polled with drawn until it
        // holds a picture.
        waitFor(() -> drawn(photos.getChildAt(0).findViewById(R.id.iv_item_photo)));
        assertTrue(drawn(photos.getChildAt(0).findViewById(R.id.iv_item_photo)));
        click(home.findViewById(R.id.tv_user_pic_title));
        // Tapping the title starts UserPhotosActivity for a result; Robolectric does not launch
        // it, so the intent is taken from the shadow and built by hand.
        UserPhotosActivity album = Robolectric.buildActivity(UserPhotosActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView grid = album.findViewById(R.id.rcv_photos_list);
        // The grid can still be empty right after setup, so the wait checks for a child before
        // looking at its image.
        waitFor(() -> grid.getChildCount() > 0 && drawn(grid.getChildAt(0).findViewById(R.id.iv_item_photo)));
        assertTrue(drawn(grid.getChildAt(0).findViewById(R.id.iv_item_photo)));
    }

    /**
     * Navigates through ARouter with the uid passed as a string and checks that the intent it
     * starts targets UserHomeActivity.
     */
    @Test
    public void theRouteOpensThePageOfTheUserItNames() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/path/userHomeActivity").withString("aRoutTargetUserId", String.valueOf(AJIE)).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), intent.getComponent().getClassName());
        UserHomeActivity home = open(intent);
        assertEquals("阿杰", text(home, R.id.tv_user_name));

        // The assistant's "personal homepage" link routes to the user's own page.
        ARouter.getInstance().build("/path/userHomeActivity").withString("aRoutTargetUserId", String.valueOf(me.getUid())).navigation(app);
        // For the logged-in user's own uid the routed page shows the edit icon.
        UserHomeActivity own = open(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, own.findViewById(R.id.iv_user_edit).getVisibility());
    }

    /**
     * Follow is tapped once; the label turning into the gift label is the wait condition, after
     * which the Backend stub must record the follow.
     */
    @Test
    public void followPutsTheUserUnderFollowing() {
        UserHomeActivity home = open(AJIE);
        click(home.findViewById(R.id.tv_user_attention));
        waitFor(() -> text(home, R.id.tv_user_attention).equals("送礼"));
        assertTrue(Backend.follows(me.getUid(), AJIE));
        // Following turns the button into the gift button.
        assertEquals("送礼", text(home, R.id.tv_user_attention));
        // The follow list is asked for as page 0 with size 20, which holds AJIE for a new user
        // whose only follow is AJIE.
        assertTrue(MineTestUser.post("mine/get_user_follow_list/" + me.getUid(), "{\"page\":0,\"size\":20}")
                .toString().contains("\"uid\":" + AJIE));
    }

    @Test
    public void reportWithAChosenReasonAndBlockReachTheStandIn() {
        UserHomeActivity home = open(XIAOYU);
        // topbar_right opens a PopupWindow menu, which is fetched from the application shadow
        // because it is not a dialog.
        click(home.findViewById(R.id.topbar_right));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.tv_ppw_report));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReportDialog);
        Dialog report = ShadowDialog.getLatestDialog();
        RecyclerView reasons = report.findViewById(R.id.rcv_dialog_list);
        // The report dialog's list is measured and laid out by hand so that the layout manager has
        // a view at position 1 to click.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 600, 1200);
        click(reasons.getLayoutManager().findViewByPosition(1));
        waitFor(() -> Backend.lastBody("/user/homepage/complainted") != null);
        // The reason at position 1 is expected to be the text that appears in the complaint body.
        assertTrue(Backend.lastBody("/user/homepage/complainted").contains("广告骚扰"));

        click(home.findViewById(R.id.topbar_right));
        // The latest popup is read again so the click goes to the menu just shown and not to the
        // first one.
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.tv_ppw_black));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof DefaultWarmDialog);
        // Blocking is sent only after the DefaultWarmDialog is confirmed, so the wait below starts
        // after this click.
        click(confirm.findViewById(R.id.tv_dialog_submit));
        waitFor(() -> Backend.blocked(me.getUid(), XIAOYU));
        assertTrue(Backend.blocked(me.getUid(), XIAOYU));
    }

    /** Follows the user, opens their page and sends the first gift of the gift sheet. */
    private UserHomeActivity sendFirstGift(int uid) {
        Backend.follow(me.getUid(), uid);
        UserHomeActivity home = open(uid);
        click(home.findViewById(R.id.tv_user_attention));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof GiftListDialog);
        waitFor(() -> ((TextView) sheet.findViewById(R.id.tv_send_gift_to)).getText().toString().contains("玫瑰")
                && drawn(sheet.findViewById(R.id.iv_item_gift)));
        // The sheet names the receiver and shows the gifts' icons.
        assertEquals("送给  " + text(home, R.id.tv_user_name) + "  玫瑰  表达心意",
                ((TextView) sheet.findViewById(R.id.tv_send_gift_to)).getText().toString());
        assertTrue(drawn(sheet.findViewById(R.id.iv_item_gift)));
        click(sheet.findViewById(R.id.btn_send_gift));
        return home;
    }

    /**
     * With 500 gold the first gift goes out as one gift message to AJIE's IM account and the
     * balance drops to 490, so the first gift in the seed costs 10.
     */
    @Test
    public void aGiftWithEnoughBalanceGoesIntoTheSessionAndLowersTheBalance() {
        Backend.setGold(me.getUid(), 500);
        sendFirstGift(AJIE);
        String ajie = Backend.imAccount(AJIE);
        // The message reaches ImServer asynchronously; the wait keeps size() from being read
        // before it arrives.
        waitFor(() -> !ImServer.messages(ajie).isEmpty());
        List<IMMessage> session = ImServer.messages(ajie);
        assertEquals(1, session.size());
        assertTrue(GiftAttachment.isGiftMessage(session.get(0)));
        assertEquals(490, Backend.gold(me.getUid()));
    }

    /**
     * With 0 gold the send ends in SelectPayDialog and the balance stays at 0.
     */
    @Test
    public void aGiftWithTooLittleBalanceOpensThePayDialog() {
        Backend.setGold(me.getUid(), 0);
        sendFirstGift(AJIE);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectPayDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectPayDialog);
        assertEquals(0, Backend.gold(me.getUid()));
    }

    /**
     * A newly registered peer has an empty gift grid, and intimacy 20 is set before the gift so
     * that sending it makes me the peer's single guardian, shown as 守护者(1).
     */
    @Test
    public void theFirstGiftToAUserWithoutGiftsShowsInTheGiftGridWithItsNewGuardian() throws Exception {
        UserBean peer = ChatFlow.register("没收过礼", 2);
        Backend.setGold(me.getUid(), 500);
        Backend.setIntimacy(me.getUid(), peer.getUid(), 20);
        UserHomeActivity home = sendFirstGift(peer.getUid());
        RecyclerView gifts = home.findViewById(R.id.rcv_user_gift_list);
        // The page reloads after the gift: its gift grid and guardians show without reopening.
        waitFor(() -> gifts.getVisibility() == View.VISIBLE && gifts.getChildCount() == 1
                && drawn(gifts.getChildAt(0).findViewById(R.id.iv_item_img)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_user_gift_title).getVisibility());
        assertEquals(1, gifts.getAdapter().getItemCount());
        assertTrue(drawn(gifts.getChildAt(0).findViewById(R.id.iv_item_img)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_user_defender_title).getVisibility());
        assertEquals("守护者(1)", text(home, R.id.tv_user_defender_title));
    }

    @Test
    public void ownPageAddsAPhotoThatShowsInTheAlbumAndThePreview() throws Exception {
        // On the user's own page the edit icon opens PersonalInfoActivity and the interaction bar
        // is hidden.
        UserHomeActivity home = open(me.getUid());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_user_edit).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_user_interact).getVisibility());
        click(home.findViewById(R.id.iv_user_edit));
        assertEquals(PersonalInfoActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The own album leads with the add tile, which opens the album screen.
        RecyclerView photos = home.findViewById(R.id.rcv_user_photos);
        // Before any upload the own strip holds only the add tile, so its count is 1.
        assertEquals(1, photos.getAdapter().getItemCount());
        click(photos.getLayoutManager().findViewByPosition(0));
        Intent albumIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(UserPhotosActivity.class.getName(), albumIntent.getComponent().getClassName());
        UserPhotosActivity album = Robolectric.buildActivity(UserPhotosActivity.class, albumIntent).setup().get();
        RecyclerView grid = album.findViewById(R.id.rcv_photos_list);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        click(grid.getLayoutManager().findViewByPosition(0));

        // The picker lists the pictures on the device; the user taps the new one.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Writes a file holding just the PNG signature bytes into the device's picture folder,
        // created first with mkdirs.
        Files.write(new File(pictures, "beach.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        // The album starts the picker only after the tile click is handled, so the test waits for
        // the started-for-result intent.
        waitFor(() -> shadowOf(album).peekNextStartedActivityForResult() != null);
        Intent pickIntent = shadowOf(album).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickIntent).setup().get();
        // The picker's image list is found by walking its content view with findList.
        ListView images = findList(picker.findViewById(android.R.id.content));
        // performItemClick on position 0 picks the first listed picture.
        images.performItemClick(images.getAdapter().getView(0, null, images), 0, 0);
        shadowOf(album).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The upload goes through the cloud store's SDK and its own threads: allow it some time.
        for (int i = 0; i < 4 && grid.getAdapter().getItemCount() < 2; i++) {
            waitFor(() -> grid.getAdapter().getItemCount() == 2);
        }
        assertEquals(2, grid.getAdapter().getItemCount());

        // Back on the home page the album's OK reloads it; the preview pages through the photo.
        shadowOf(home).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        // idle runs pending main-looper work so the strip's new row exists before
        // findViewByPosition(1) looks it up.
        idle();
        click(photos.getLayoutManager().findViewByPosition(1));
        Intent previewIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, previewIntent).setup().get();
        // The title reads index over count: with the add tile at position 0 and one photo, tapping
        // position 1 opens that photo as 1/1.
        waitFor(() -> text(preview, R.id.tv_phone_title).equals("1/1"));
        assertEquals("1/1", text(preview, R.id.tv_phone_title));
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.vp_phont_layout)).getAdapter().getCount());
    }

    /**
     * Adds five photos through album_add_image, drags the first one a row down and checks the
     * order sent to album_update_image_position.
     */
    @Test
    public void aPhotoDraggedOneRowDownIsSavedInTheOrderTheAlbumShows() {
        for (int i = 1; i <= 5; i++) {
            MineTestUser.post("user/homepage/album_add_image", "{\"operationUserId\":" + me.getUid()
                    + ",\"targetUserId\":" + me.getUid() + ",\"originalPicture\":\"seed/avatar_" + i + ".png\"}");
        }
        UserPhotosActivity album = Robolectric.buildActivity(UserPhotosActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserPhotosActivity.class).putExtra("targetUserId", me.getUid())).setup().get();
        RecyclerView grid = album.findViewById(R.id.rcv_photos_list);
        // Six children are the add tile at index 0 and the five photos, four to a row, so child 5
        // is the first photo of the second row.
        waitFor(() -> grid.getChildCount() == 6);
        // The adapter data is copied before the drag so the old order is kept; the expected order
        // uses indices 1 to 5, so index 0 is the add tile's entry.
        List<UserPhotoBean.DataBean> photos = new ArrayList<>(((DragPhotoAdapter) grid.getAdapter()).getData());

        // Four to a row after the add tile: the first photo is held and dragged one row down, past the fifth.
        View first = grid.getChildAt(1);
        float x = first.getX() + first.getWidth() / 2f, y = first.getY() + first.getHeight() / 2f;
        // toY moves the first photo's centre down by the gap from child 1 to child 5 plus half a
        // height. Example: rows 150 px high, child 1 at y 0 and child 5 at y 150 give y 75 and toY
        // 75 + 150 + 75 = 300.
        float toY = y + grid.getChildAt(5).getY() - first.getY() + first.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the main looper 100 ms past the long-press timeout makes the held touch count
        // as a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The first move hands the touch over to the drag, the second carries the photo down.
        for (float at : new float[]{y + 1, toY}) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, at, 0));
        }
        // Lifting at toY drops the photo, and the wait then covers the save request that follows
        // the drop.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, toY, 0));
        waitFor(() -> Backend.lastBody("/user/homepage/album_update_image_position") != null);

        // It lands behind the fifth and the ones between move up one place, as the grid shows them.
        String order = "[" + photos.get(2).getImageId() + "," + photos.get(3).getImageId() + "," + photos.get(4).getImageId()
                + "," + photos.get(5).getImageId() + "," + photos.get(1).getImageId() + "]";
        // The body itself is the failure message, so a mismatch shows what was sent.
        assertTrue(Backend.lastBody("/user/homepage/album_update_image_position"),
                Backend.lastBody("/user/homepage/album_update_image_position").contains("\"images\":" + order));
    }

    /**
     * Private chat starts P2PMessageActivity directly; XIAOYU's IM account is looked for in the
     * extras' string form, not under a fixed key.
     */
    @Test
    public void privateChatOpensTheP2PSessionWithTheUser() {
        UserHomeActivity home = open(XIAOYU);
        click(home.findViewById(R.id.tv_user_private_chat));
        Intent session = shadowOf(home).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), session.getComponent().getClassName());
        assertTrue(session.getExtras().toString().contains(Backend.imAccount(XIAOYU)));
    }

    /**
     * At 0 gold chat-up offers recharge in a DefaultWarmDialog. After the dialog is dismissed and
     * 500 gold is set, the same tap succeeds with chatupType 2 in the pre-sending body.
     */
    @Test
    public void chatUpWithoutCoinsOffersRechargeAndWithCoinsReachesTheUser() {
        Backend.setGold(me.getUid(), 0);
        UserHomeActivity home = open(XIAOYU);
        click(home.findViewById(R.id.ll_user_talk));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DefaultWarmDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("去充值", ((TextView) prompt.findViewById(R.id.tv_dialog_submit)).getText().toString());
        prompt.dismiss();

        Backend.setGold(me.getUid(), 500);
        click(home.findViewById(R.id.ll_user_talk));
        waitFor(() -> "搭讪成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("搭讪成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.lastBody("/api/im/message_pre_sending").contains("\"chatupType\":2"));
        // Only a drop in balance is checked, not the chat-up's exact price.
        assertTrue(Backend.gold(me.getUid()) < 500);
    }

    @Test
    public void callsOpenOnceIntimacyIsHighEnough() {
        // Audio, audio-settings and camera permissions are granted first so a call can start
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CAMERA);
        UserHomeActivity home = open(XIAOYU);
        // Below the threshold a call is locked: the tap only explains how to raise intimacy.
        click(home.findViewById(R.id.tv_user_call));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CallAudioVideoDialog);
        click(ShadowDialog.getLatestDialog().findViewById(com.netease.nim.uikit.R.id.mCallAudio));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DefaultWarmDialog);
        // No started activity shows that the locked call stayed on the page.
        assertNull(shadowOf(home).getNextStartedActivity());

        // Intimacy 2 unlocks the audio call, which then starts AVChatActivity.
        Backend.setIntimacy(me.getUid(), XIAOYU, 2);
        click(home.findViewById(R.id.tv_user_call));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CallAudioVideoDialog);
        click(ShadowDialog.getLatestDialog().findViewById(com.netease.nim.uikit.R.id.mCallAudio));
        assertEquals(AVChatActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAngelBadgeLeadsThroughTheGuardDialogToTheGiftSheet() {
        // The angel badge opens DefendAngleDialog, and its submit opens the gift sheet.
        UserHomeActivity home = open(AJIE);
        click(home.findViewById(R.id.iv_user_angle_logo));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DefendAngleDialog);
        Dialog guard = ShadowDialog.getLatestDialog();
        assertTrue(guard instanceof DefendAngleDialog);
        click(guard.findViewById(R.id.tv_angle_submit));
        assertTrue(ShadowDialog.getLatestDialog() instanceof GiftListDialog);
    }

    @Test
    public void aUserWithAnAngelOffersToReplaceIt() throws Exception {
        // Another user guards 小雨: enough intimacy and a gift make them her angel.
        int rival = MineTestUser.register("老守护", 1);
        Backend.setGold(rival, 1000);
        Backend.setIntimacy(rival, XIAOYU, 20);
        MineTestUser.post("api/im/message_pre_sending", "{\"type\":300,\"giftId\":1,\"count\":1,\"fromAccount\":\""
                + Backend.imAccount(rival) + "\",\"toAccount\":\"" + Backend.imAccount(XIAOYU) + "\",\"groupId\":\"g\"}");
        me = ChatFlow.login("挑战者", 1);
        // Called again after the second login, as logIn does after the first.
        ClickUtil.isFastDoubleClick(View.NO_ID);

        UserHomeActivity home = open(XIAOYU);
        assertEquals("守护者(1)", text(home, R.id.tv_user_defender_title));
        click(home.findViewById(R.id.iv_user_angle_logo));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RepalceAngleDialog);
        Dialog replace = ShadowDialog.getLatestDialog();
        // The replace dialog names the current angel by the rival's nickname.
        assertEquals("老守护", ((TextView) replace.findViewById(R.id.tv_angle_user)).getText().toString());
        click(replace.findViewById(R.id.tv_angle_submit));
        assertTrue(ShadowDialog.getLatestDialog() instanceof GiftListDialog);
    }

    @Test
    public void thePreviewOfAnotherUsersAlbumShowsTheTappedPhotoAndLikesIt() {
        // Another user's strip has no add tile, so position 1 is the second of two photos. The
        // preview opens as 2/2 with the pager on item 1.
        UserHomeActivity home = open(XIAOYU);
        RecyclerView photos = home.findViewById(R.id.rcv_user_photos);
        click(photos.getLayoutManager().findViewByPosition(1));
        Intent previewIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, previewIntent).setup().get();
        waitFor(() -> text(preview, R.id.tv_phone_title).equals("2/2"));
        assertEquals("2/2", text(preview, R.id.tv_phone_title));
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.vp_phont_layout)).getCurrentItem());
        waitFor(() -> drawn(preview.findViewById(R.id.photo_view)));
        assertTrue(drawn(preview.findViewById(R.id.photo_view)));

        click(preview.findViewById(R.id.iv_photo_give_like));
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The like request carries the photo owner's uid as targetUserId.
        assertTrue(Backend.lastBody("/user/homepage/image_liked").contains("\"targetUserId\":" + XIAOYU));
    }

    /**
     * Depth-first search for the first ListView in a view tree; returns the view itself if it is
     * one, and null when the tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
