/*
 * Drives the main screen's chat tab through MainFlow under Robolectric: ImServer pushes messages
 * in, Backend holds intimacy values and banners, and each check first waits on the list adapter,
 * the latest popup or dialog, or the next started activity. The row helpers add one to the session
 * index because adapter position 0 is the list header, so callers count sessions from 0.
 * Long-press menus are read as the application's latest popup window, so each menu must be read
 * before any other popup opens. Banner clicks clear the activity's queue of started intents first,
 * so only the intent from that click comes back.
 */
package com.zenteto.fragment;

import static com.zenteto.activity.MainFlow.click;
import static com.zenteto.activity.MainFlow.idle;
import static com.zenteto.activity.MainFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.zenteto.R;
import com.zenteto.activity.MainActivity;
import com.zenteto.activity.MainFlow;
import com.zenteto.activity.RechargeActivity;
import com.zenteto.activity.UserHomeActivity;
import com.zenteto.activity.VoicePairingActivity;
import com.zenteto.adapter.ChatlistFragmentAdapter;
import com.zenteto.commonlib.cache.SPUtils;
import com.zenteto.commonlib.dialog.OpenPremissionDialog;
import com.zenteto.commonlib.popuwindow.NotificationPermissOpenPopupWindow;
import com.zenteto.config.AppPreferences;
import com.zenteto.stub.backend.Backend;
import com.zenteto.stub.nim.ImServer;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The chat list tab: sessions from the IM stand-in with unread count and intimacy, pin and delete. */
@RunWith(RobolectricTestRunner.class)
public class ChatListFragmentTest {

    /**
     * The list is looked up again on every call, so helpers always see the RecyclerView attached
     * to the main screen at that moment.
     */
    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.mRecyclerView);
    }

    /**
     * The cast throws ClassCastException if the list's adapter is not a ChatlistFragmentAdapter,
     * so this helper is only useful once the chat tab is open.
     */
    private static ChatlistFragmentAdapter adapter(MainActivity main) {
        return (ChatlistFragmentAdapter) list(main).getAdapter();
    }

    /** Contact ids in list order. */
    private static String order(MainActivity main) {
        // Joins the contact ids with single spaces so an order check is one string comparison; two
        // sessions give "zt100003 zt100001", trim drops the trailing space, and an empty list
        // gives "".
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < adapter(main).getData().size(); i++) {
            b.append(adapter(main).getData().get(i).getContactId()).append(' ');
        }
        return b.toString().trim();
    }

    /** Row of the i-th session on screen (the header is row 0). */
    private static View row(MainActivity main, int i) {
        // Waits until the holder at i + 1 has been laid out, because position 0 is the header; a
        // row that is not on screen has no holder, and the assert below then names the missing
        // row.
        waitFor(() -> list(main).findViewHolderForAdapterPosition(i + 1) != null);
        RecyclerView.ViewHolder holder = list(main).findViewHolderForAdapterPosition(i + 1);
        assertNotNull("row " + i + " not shown", holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * performLongClick returns true only when a long-click listener handled it; idle() runs the
     * queued main-thread work so the menu is showing before the latest popup window is read.
     */
    private static PopupWindow longPress(View row) {
        assertTrue(row.performLongClick());
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void messagesShowTheContactWithUnreadCountAndIntimacyAndPinAndDeleteWork() throws Exception {
        // MainFlow registers a new user with this nickname and opens the main screen; that user's
        // uid and IM account are read back for the Backend and ImServer calls.
        MainActivity main = MainFlow.newUserOpensMain("收消息的人", 1);
        int uid = AppPreferences.getUserUid();
        String me = NimUIKit.getAccount();
        // Intimacy is seeded before the chat tab opens, so the first intimacy request already
        // returns 42.5 for user 100001, and the row shows it as "42.5".
        Backend.setIntimacy(uid, 100001, 42.5);
        click(main.findViewById(R.id.tv_main_chat));

        // Two messages from the same account make a single session: its row shows the later text
        // "在吗" and an unread badge of 2.
        ImServer.deliver("zt100001", me, "你好呀");
        ImServer.deliver("zt100001", me, "在吗");
        waitFor(() -> adapter(main).getData().size() == 1);
        View row = row(main, 0);
        assertEquals("小雨", text(row, R.id.tv_item_name));
        assertEquals("在吗", text(row, R.id.tv_item_info));
        assertEquals("2", text(row, R.id.tv_item_badger));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_item_badger).getVisibility());
        assertEquals("42.5", text(row, R.id.tv_tiem_temperature));
        // The intimacy request body must name the session's IM account, which shows the value on
        // the row came from a request for that contact.
        assertTrue(Backend.lastBody("/api/im/get_users_intimacy").contains("zt100001"));

        // A newer session goes on top; pinning the older one moves it back to the top.
        ImServer.deliver("zt100003", me, "hi");
        waitFor(() -> adapter(main).getData().size() == 2);
        assertEquals("zt100003 zt100001", order(main));
        // After the newer session took the top, zt100001 sits at row index 1, and its menu offers
        // to pin it.
        PopupWindow menu = longPress(row(main, 1));
        TextView pin = menu.getContentView().findViewById(R.id.mTop);
        assertEquals("置顶聊天", pin.getText().toString());
        pin.performClick();
        // Once pinned, zt100001 sorts above the newer zt100003, and the same menu item on that row
        // then offers to unpin.
        waitFor(() -> order(main).equals("zt100001 zt100003"));
        assertEquals("zt100001 zt100003", order(main));
        assertEquals("删除置顶", ((TextView) longPress(row(main, 0)).getContentView().findViewById(R.id.mTop)).getText().toString());

        // Deleting takes the session off the list.
        menu = longPress(row(main, 1));
        // Row 1 is now zt100003, so deleting it leaves only the pinned session.
        menu.getContentView().findViewById(R.id.mDelete).performClick();
        waitFor(() -> adapter(main).getData().size() == 1);
        assertEquals("zt100001", order(main));

        // A contact the IM service has no profile of shows its account, not another row's name.
        ImServer.deliver("zt999999", me, "hello");
        // Profile names are bound per row: the contact the IM service has no profile for falls
        // back to its account id, while row 0 keeps its own name.
        waitFor(() -> adapter(main).getData().size() == 2);
        assertEquals("zt100001 zt999999", order(main));
        assertEquals("小雨", text(row(main, 0), R.id.tv_item_name));
        assertEquals("zt999999", text(row(main, 1), R.id.tv_item_name));
    }

    @Test
    public void theChatTabAsksOnceADayToTurnNotificationsOn() throws Exception {
        // The shadow NotificationManager reports notifications as disabled before the chat tab
        // opens; this is the condition under which the prompt appears.
        MainActivity main = MainFlow.newUserOpensMain("没开通知", 2);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);

        click(main.findViewById(R.id.tv_main_chat));
        // The prompt is read straight after the tab click with no wait, so it has to be showing by
        // the end of that click.
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(prompt instanceof NotificationPermissOpenPopupWindow);
        assertTrue(prompt.isShowing());

        // "Later" closes it until the same time tomorrow.
        long before = System.currentTimeMillis();
        click(prompt.getContentView().findViewById(R.id.mOpenDown));
        assertFalse(prompt.isShowing());
        // "Later" stores the next allowed prompt time under lastNotificationPermission; it must be
        // at least 86,400,000 ms (24 hours) after the time taken just before the click.
        long next = (long) SPUtils.get("lastNotificationPermission", 0L);
        assertTrue(next >= before + 24 * 60 * 60 * 1000L);
        // Switching tabs and back within that window shows nothing new: the latest popup is still
        // the same prompt, and it is still hidden.
        click(main.findViewById(R.id.tv_main_recommend));
        click(main.findViewById(R.id.tv_main_chat));
        assertSame(prompt, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void bannersFromTheStandInOpenTheirPages() throws Exception {
        MainActivity main = MainFlow.newUserOpensMain("看横幅", 2);
        click(main.findViewById(R.id.tv_main_chat));
        Banner banner = main.findViewById(R.id.mBanner);
        // Banners load asynchronously, so the test waits for an adapter and a real count of 4,
        // which leaves out the extra pages the banner adds for looping.
        waitFor(() -> banner.getAdapter() != null && banner.getRealCount() == 4);
        assertEquals(4, banner.getRealCount());

        // The second banner opens the profile of the user it names.
        Intent page = clickBanner(main, banner, 1);
        assertEquals(UserHomeActivity.class.getName(), page.getComponent().getClassName());
        // The profile intent carries the named user as targetUserId 100001; reading 0 would mean
        // the extra was missing.
        assertEquals(100001, page.getIntExtra("targetUserId", 0));
        // The third opens the recharge page.
        assertEquals(RechargeActivity.class.getName(), clickBanner(main, banner, 2).getComponent().getClassName());
        // The voice call one asks for the microphone first and calls only once it may record.
        assertNull(clickBanner(main, banner, 3));
        assertTrue(ShadowDialog.getLatestDialog() instanceof OpenPremissionDialog);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent call = clickBanner(main, banner, 3);
        assertEquals(VoicePairingActivity.class.getName(), call.getComponent().getClassName());
        // The call is started with match_type 1; reading the default 0 would mean the extra was
        // missing.
        assertEquals(1, call.getIntExtra("match_type", 0));
    }

    /** Clicks the banner page at index; returns the screen it opened, or null. */
    private static Intent clickBanner(MainActivity main, Banner banner, int index) {
        // Banner positions are shifted by one for its leading loop page, so page index maps to
        // position index + 1; passing false jumps there without a scroll animation.
        banner.setCurrentItem(index + 1, false);
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, which lets the page's
        // holder be found and clicked like a list row.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        waitFor(() -> pages.findViewHolderForAdapterPosition(index + 1) != null);
        // Clearing the queue first makes getNextStartedActivity return only what this click
        // started, or null if it started nothing.
        shadowOf(main).clearNextStartedActivities();
        click(pages.findViewHolderForAdapterPosition(index + 1).itemView);
        return shadowOf(main).getNextStartedActivity();
    }
}
