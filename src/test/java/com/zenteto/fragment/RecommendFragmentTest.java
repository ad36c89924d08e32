/*
 * Exercises the recommend tab through MainFlow against Backend: loading, pull-to-refresh and
 * paging of the user list, row binding while scrolling, chat-up requests with and without coins,
 * and the online match dialog. A holder's data index is its layout position minus the adapter's
 * header count, so the header row gives a negative index and is skipped. Steps wait with waitFor
 * on adapter data, Backend request bodies, drawable resource ids or toasts. The main looper is
 * idled for a set time only where a refresh or a scroll has to settle.
 */
package com.zenteto.fragment;

import static com.zenteto.activity.MainFlow.click;
import static com.zenteto.activity.MainFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenteto.R;
import com.zenteto.activity.MainActivity;
import com.zenteto.activity.MainFlow;
import com.zenteto.adapter.RecommendFragmentAdapter;
import com.zenteto.bean.rp.RpRecommendBean;
import com.zenteto.config.AppPreferences;
import com.zenteto.dialog.OnlineMatchDialog;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The recommend tab of the main screen, as a new user meets it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    private static RecommendFragmentAdapter adapter(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rcv_recommend_list);
        return (RecommendFragmentAdapter) list.getAdapter();
    }

    /** The on-screen row of the first recommended user (the header is row 0). */
    private static View firstRow(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rcv_recommend_list);
        // Unlike a waiting lookup, this reads the holder at once, so callers first wait for
        // adapter data; position 1 is used because position 0 is the header.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        assertNotNull("first user row not shown", holder);
        return holder.itemView;
    }

    @Test
    public void listShowsOtherUsersPullRefreshesAndScrollingLoadsTheNextPage() throws Exception {
        Backend.start();
        // Twenty extra users give the list more than one page; the first page is expected to hold
        // exactly 20 rows, none of them the signed-in user.
        for (int i = 0; i < 20; i++) {
            MainFlow.register(MainFlow.newPhone(), "路人" + i, 2);
        }
        MainActivity main = MainFlow.newUserOpensMain("新来的", 1);
        RecommendFragmentAdapter adapter = adapter(main);
        waitFor(() -> adapter.getData().size() == 20);

        assertEquals(20, adapter.getData().size());
        RpRecommendBean.DataBean first = adapter.getData().get(0);
        assertEquals(first.getNickname(), ((TextView) firstRow(main).findViewById(R.id.tv_item_name)).getText().toString());
        boolean seedShown = false;
        for (RpRecommendBean.DataBean user : adapter.getData()) {
            // Every row is checked not to be the signed-in user, and the seeded user must appear
            // somewhere on the first page.
            assertFalse(user.getUid() == AppPreferences.getUserUid());
            seedShown |= "小雨".equals(user.getNickname());
        }
        assertTrue(seedShown);
        assertTrue(Backend.lastBody("/user/get_recommend_list/").contains("\"page\":0"));

        // Pull the list down: page 0 is asked for again.
        int asked = Backend.bodies("/user/get_recommend_list/").size();
        View refresh = main.findViewById(R.id.smart_refresh_layout);
        long t = SystemClock.uptimeMillis();
        // Down at y 20, moves to 80 and then 400, and up drag the refresh layout 380 px down, far
        // enough to start a refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 80, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 400, 0));
        waitFor(() -> Backend.bodies("/user/get_recommend_list/").size() > asked);
        assertTrue(Backend.lastBody("/user/get_recommend_list/").contains("\"page\":0"));
        // Idling 1100 ms lets the refresh complete; the list still holds 20 rows, so the new page
        // 0 replaced the old one instead of being appended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(20, adapter.getData().size());

        // Scroll to the end: the next page is added below.
        RecyclerView list = main.findViewById(R.id.rcv_recommend_list);
        // Scrolls at most 10 times while only the first page is loaded, waiting after each scroll
        // for the next page to be appended below.
        for (int i = 0; i < 10 && adapter.getData().size() == 20; i++) {
            list.scrollBy(0, 2000);
            waitFor(() -> adapter.getData().size() > 20);
        }
        assertTrue(Backend.lastBody("/user/get_recommend_list/").contains("\"page\":1"));
        assertTrue(adapter.getData().size() > 20);

        // Up and down through both pages, every row shows the user it holds, avatar drawn.
        for (int step = 0; step < 12; step++) {
            // Six scrolls of 700 px up, then six down, cross the page boundary both ways; after
            // each scroll, every row must show the nickname of the data item at its index, which
            // catches rows bound to a stale position.
            list.scrollBy(0, step < 6 ? -700 : 700);
            waitFor(() -> unDrawnRows(list, adapter) == 0);
            assertEquals(0, unDrawnRows(list, adapter));
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
                int index = row.getLayoutPosition() - adapter.getHeaderLayoutCount();
                if (index < 0) continue;
                assertEquals(adapter.getData().get(index).getNickname(),
                        ((TextView) row.itemView.findViewById(R.id.tv_item_name)).getText().toString());
            }
        }
        // A chat-up from a row reached by scrolling goes to the user that row holds. Scrolled away
        // before the answer comes, the row that now shows another user gets no "chatted" icon.
        int uid = AppPreferences.getUserUid();
        Backend.setGold(uid, 1000);
        // The last visible row and its user are captured before the click, so the request and the
        // icon can still be checked after the row is reused for another user.
        RecyclerView.ViewHolder last = list.getChildViewHolder(list.getChildAt(list.getChildCount() - 1));
        RpRecommendBean.DataBean target = adapter.getData().get(last.getLayoutPosition() - adapter.getHeaderLayoutCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(last.itemView.findViewById(R.id.rl_item_chat).performClick());
        // Scrolling 6000 px up reuses the clicked row for another user before the chat-up answer
        // arrives.
        list.scrollBy(0, -6000);
        // A fall in the user's gold shows the server has handled the chat-up; the short idle then
        // lets its answer reach the UI.
        waitFor(() -> Backend.gold(uid) < 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(Backend.lastBody("/api/im/message_pre_sending").contains("\"toAccount\":\"" + target.getImAccount() + "\""));
        // The same holder is still attached to the list but holds a different user, and its icon
        // must stay the unchatted ic_love_chat.
        assertSame(list, last.itemView.getParent());
        assertNotSame(target, adapter.getData().get(last.getLayoutPosition() - adapter.getHeaderLayoutCount()));
        assertEquals(R.mipmap.ic_love_chat, shadowOf(last.itemView.findViewById(R.id.iv_item_chat).getBackground()).getCreatedFromResId());
    }

    /** The user rows on screen whose user has an avatar that the row has not drawn. */
    private static int unDrawnRows(RecyclerView list, RecommendFragmentAdapter adapter) {
        // Counts rows whose user has a non-empty avatar but whose head view MainFlow.drawn reports
        // as not drawn; users with an empty avatar and the header row never count.
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            int index = row.getLayoutPosition() - adapter.getHeaderLayoutCount();
            if (index >= 0 && !adapter.getData().get(index).getAvatar().isEmpty()
                    && !MainFlow.drawn(row.itemView.findViewById(R.id.civ_item_head))) count++;
        }
        return count;
    }

    @Test
    public void chatUpReachesTheStandInAndALowBalanceOpensTheRechargePrompt() throws Exception {
        MainActivity main = MainFlow.newUserOpensMain("搭讪的人", 1);
        int uid = AppPreferences.getUserUid();
        RecommendFragmentAdapter adapter = adapter(main);
        waitFor(() -> adapter.getData().size() > 0);
        RpRecommendBean.DataBean target = adapter.getData().get(0);

        // No coins yet: the server answers 400 and the recharge prompt opens.
        click(firstRow(main).findViewById(R.id.rl_item_chat));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        String sent = Backend.lastBody("/api/im/message_pre_sending");
        // The request must go to the first row's IM account and carry chatupType 1; the body is
        // used as the failure message.
        assertTrue(sent, sent.contains("\"toAccount\":\"" + target.getImAccount() + "\"") && sent.contains("\"chatupType\":1"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView submit = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit);
        assertEquals("去充值", submit.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // With coins the chat-up goes through and the row's icon turns to "chatted".
        Backend.setGold(uid, 1000);
        click(firstRow(main).findViewById(R.id.rl_item_chat));
        View icon = firstRow(main).findViewById(R.id.iv_item_chat);
        // The icon changes only after the server answers, so the test waits for the background's
        // resource id to become ic_love_chat_select.
        waitFor(() -> shadowOf(icon.getBackground()).getCreatedFromResId() == R.mipmap.ic_love_chat_select);
        assertTrue(Backend.gold(uid) < 1000);
        assertEquals(R.mipmap.ic_love_chat_select, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void onlineMatchWithThreePeoplePostsTheGreeting() throws Exception {
        MainActivity main = MainFlow.newUserOpensMain("想速配", 1);
        // The online button is looked up by id until it exists in the laid-out tab.
        waitFor(() -> main.findViewById(R.id.iv_recommend_online) != null);

        click(main.findViewById(R.id.iv_recommend_online));
        OnlineMatchDialog dialog = (OnlineMatchDialog) ShadowDialog.getLatestDialog();
        EditText greeting = dialog.findViewById(R.id.et_dialog_chat_text);
        assertEquals(main.getString(R.string.say_hello_to_her), greeting.getHint().toString());
        // The second tab picks the three-person match, which the request then carries as
        // peopleCount 3.
        click(dialog.findViewById(R.id.tv_dialog_tab_two));
        greeting.setText("晚上好，一起聊聊吧");
        click(dialog.findViewById(R.id.tv_dialog_agree));

        // Waits for both the request and the result toast; by then the dialog has closed.
        waitFor(() -> Backend.lastBody("/speeddating/online/") != null && ShadowToast.getTextOfLatestToast() != null);
        assertFalse(dialog.isShowing());
        String sent = Backend.lastBody("/speeddating/online/");
        assertTrue(sent, sent.contains("\"peopleCount\":3") && sent.contains("晚上好，一起聊聊吧") && sent.contains("\"gps\""));
        // The request path ends with the signed-in user's uid.
        assertTrue(Backend.paths().contains("/speeddating/online/" + AppPreferences.getUserUid()));
        assertEquals("速配成功", ShadowToast.getTextOfLatestToast());
    }
}
