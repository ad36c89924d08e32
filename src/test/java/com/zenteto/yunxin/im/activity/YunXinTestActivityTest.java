/*
 * Exercises YunXinTestActivity with the Backend and a reset ImServer. Logging in before a token is
 * fetched leaves NimUIKit without an account and opens nothing. The token button makes a request
 * under /nimserver/user/create.action and shows a token. A second login then gives an account
 * other than YOUR_YUNXIN_ACCID, shows it, and starts RecentContactsActivity holding a
 * RecentContactsFragment.
 */
package com.zenteto.yunxin.im.activity;

import static com.zenteto.activity.MainFlow.click;
import static com.zenteto.activity.MainFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.zenteto.stub.backend.Backend;
import com.zenteto.stub.nim.ImServer;
import com.zenteto.yunxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The IM test bench: a token from the IM server stand-in, login with it, then recent contacts. */
@RunWith(RobolectricTestRunner.class)
public class YunXinTestActivityTest {

    @Test
    public void refusesThePlaceholderLoginThenLogsInWithTheFetchedTokenAndOpensRecentContacts() {
        Backend.start();
        // Resetting ImServer before the bench opens starts each run from the same IM server state.
        ImServer.reset();
        YunXinTestActivity bench = Robolectric.buildActivity(YunXinTestActivity.class).setup().get();
        // Without a fetched token the bench logs in with its placeholder account: refused.
        click(bench.findViewById(R.id.mLogin));
        assertNull(NimUIKit.getAccount());
        assertNull(shadowOf(bench).getNextStartedActivity());

        click(bench.findViewById(R.id.mToken));
        waitFor(() -> bench.binding.mTestTextView.getText().toString().contains("token"));
        // The shown token text is backed up by checking that the account-creation request was
        // recorded.
        assertTrue(Backend.paths().stream().anyMatch(p -> p.startsWith("/nimserver/user/create.action")));

        click(bench.findViewById(R.id.mLogin));
        waitFor(() -> NimUIKit.getAccount() != null);
        String account = NimUIKit.getAccount();
        assertNotNull(account);
        // The account must differ from the placeholder the bench used in the refused login.
        assertNotEquals("YOUR_YUNXIN_ACCID", account);
        assertTrue(bench.binding.mTestTextView.getText().toString().contains(account));

        // The bench itself starts RecentContactsActivity, so the intent is read from its shadow
        // and then built into the activity to find the fragment.
        Intent recent = shadowOf(bench).getNextStartedActivity();
        assertEquals(RecentContactsActivity.class.getName(), recent.getComponent().getClassName());
        RecentContactsActivity contacts = Robolectric.buildActivity(RecentContactsActivity.class, recent).setup().get();
        assertTrue(contacts.getSupportFragmentManager().findFragmentById(R.id.mRecentContactsFragment)
                instanceof RecentContactsFragment);
    }
}
