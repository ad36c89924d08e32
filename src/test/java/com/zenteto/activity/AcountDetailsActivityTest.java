/*
 * Fills the server with 25 spending records for a new user and checks the account details list.
 * The first page shows 20 records, and only the day's first row shows a date header. A load-more
 * that fails must not skip its page. The test makes the next page fail by saving an unknown uid,
 * restores the uid, and scrolls to the end again. The list then reaches all 25 records.
 */
package com.zenteto.activity;

import static com.zenteto.activity.MainFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenteto.R;
import com.zenteto.config.AppPreferences;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Account details: the gold records, 20 a page, the next page when the list is scrolled to its end. */
@RunWith(RobolectricTestRunner.class)
public class AcountDetailsActivityTest {

    @Test
    public void recordsArePagedWithADateHeaderOnTheFirstOfTheDay() {
        int uid = MineTestUser.register("记账的人", 1);
        // Gold is set first so that every chat-up below can be charged and so produces a record.
        Backend.setGold(uid, 10000);
        // 25 chat-ups sent by this user: 25 spending records on the server.
        String from = Backend.imAccount(uid);
        String to = Backend.imAccount(100001);
        // Each request uses a distinct groupId, "g0" to "g24". 25 records make one full page of 20
        // and a second page of 5.
        for (int i = 0; i < 25; i++) {
            MineTestUser.post("api/im/message_pre_sending", "{\"type\":1,\"fromAccount\":\"" + from + "\",\"toAccount\":\"" + to
                    + "\",\"groupId\":\"g" + i + "\",\"dating\":false,\"resendFlag\":0}");
        }
        AcountDetailsActivity details = Robolectric.buildActivity(AcountDetailsActivity.class).setup().get();
        RecyclerView list = details.findViewById(R.id.rlv_details_list);
        // The first page loads asynchronously, so the test waits until its 20 items are bound.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(20, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        // All records were created in this run. Row 0 carries the date header and row 1, from the
        // same day, hides it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_item_date).getVisibility());
        // Spending records show their coins with a leading "-".
        assertTrue(((TextView) first.findViewById(R.id.tv_item_coins)).getText().toString().startsWith("-"));
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_item_date).getVisibility());

        // The next page fails once (asked for a uid the server doesn't know); the next load-more
        // asks for that page again.
        AppPreferences.saveUserUid(uid + 1000000);
        // Scrolling by far more than the content height reaches the list end, which triggers
        // load-more.
        list.scrollBy(0, 100000);
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        AppPreferences.saveUserUid(uid);
        // The clock advances one second so delayed work queued by the failed load runs before the
        // retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        list.scrollBy(0, -500);
        // Scrolling up and back down reaches the end again. The count then reaching 25 shows the
        // failed page was requested again rather than skipped.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        assertEquals(25, list.getAdapter().getItemCount());
    }
}
