/*
 * Gives a new user gold and intimacy with account 100001 and sends that account a gift through the
 * pre-sending endpoint. It then opens DefendersActivity for 100001 with the extras the home page
 * passes. The test checks that the title shows the count in parentheses and that the gift giver is
 * the only ranked row.
 */
package com.zenteto.activity;

import static com.zenteto.activity.MainFlow.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenteto.R;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guardians of a user, ranked, as the home page's guardian row opens them. */
@RunWith(RobolectricTestRunner.class)
public class DefendersActivityTest {

    @Test
    public void aGiftGiverCloseEnoughIsListedAsGuardian() {
        int uid = MineTestUser.register("天使哥", 1);
        Backend.setGold(uid, 1000);
        // The intimacy of 20 with 100001 is set before the gift is sent.
        Backend.setIntimacy(uid, 100001, 20);
        // The body carries a giftId and count instead of text, and a fixed groupId "g".
        MineTestUser.post("api/im/message_pre_sending", "{\"type\":300,\"giftId\":1,\"count\":1,\"fromAccount\":\""
                + Backend.imAccount(uid) + "\",\"toAccount\":\"" + Backend.imAccount(100001) + "\",\"groupId\":\"g\",\"dating\":false,\"resendFlag\":0}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefendersActivity.class)
                .putExtra("targetUserId", 100001).putExtra("guardian_num", 1);
        DefendersActivity defenders = Robolectric.buildActivity(DefendersActivity.class, intent).setup().get();
        RecyclerView list = defenders.findViewById(R.id.rcv_defender_list);
        // The list fills asynchronously, so the test waits for its single row before reading the
        // title and the name.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("守护者(1)", ((TextView) defenders.findViewById(R.id.topbar_title)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("天使哥", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_defender_username)).getText().toString());
    }
}
