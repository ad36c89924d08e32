/*
 * Hosts the points-record and withdraw-record fragments alone in a plain AppCompatActivity and
 * checks them against Backend. Points are created by posting paid messages straight to Backend
 * over HTTP. The uid saved in AppPreferences is then switched to steer which user the next page
 * request is for. The paging test depends on this order: the first page, an offline attempt at the
 * end, a refused page 1, and a retried page 1 that completes the list.
 */
package com.zenteto.fragment;

import static com.zenteto.rxlogin.RxLoginFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenteto.R;
import com.zenteto.config.AppPreferences;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The points-record and withdraw-record tabs, opened as a records screen would host them. */
@RunWith(RobolectricTestRunner.class)
public class RecordFragmentsTest {

    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Another user's paid message, which turns into points for the receiver on the server. */
    private static void paidMessage(String from, String to) throws Exception {
        // Posts a JSON body of type 1 from one IM account to another with no app code involved;
        // any status other than 200 fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl() + "api/im/message_pre_sending").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"type\":1,\"fromAccount\":\"" + from + "\",\"toAccount\":\"" + to + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void integralRecordShowsThePointsFromTheServerAndLoadsTheNextPageAtTheEnd() throws Exception {
        Backend.start();
        // Both users are found in Backend by phone number; 23 paid messages give 23 point records,
        // which is a full page of 20 plus 3 more.
        int me = Backend.userId("13800000001");
        int sender = Backend.userId("13800000002");
        for (int i = 0; i < 23; i++) {
            paidMessage(Backend.imAccount(sender), Backend.imAccount(me));
        }
        // The uid is saved before the fragment is created, because its requests are made for the
        // uid in AppPreferences.
        AppPreferences.saveUserUid(me);

        IntegralRecordFragment fragment = IntegralRecordFragment.newInstance(1);
        host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.rv_list);
        // The first page holds 20 of the 23 records, and the empty-state view stays hidden.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.ll_nodata).getVisibility());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // A point row shows an amount starting with "+" and a date; the withdraw status view is
        // hidden for point records.
        assertTrue(((TextView) first.findViewById(R.id.tv_item_coins)).getText().toString().startsWith("+"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_item_date).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tv_item_withdraw_status).getVisibility());

        // Offline, scrolling to the end only tells so, and the footer closes again.
        ConnectivityManager net = (ConnectivityManager) fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // With no active network, scrolling to the end only shows the network error toast; the
        // saved NetworkInfo is put back afterwards so later requests go through.
        shadowOf(net).setActiveNetworkInfo(null);
        list.scrollToPosition(19);
        list.scrollBy(0, 10_000);
        assertEquals(fragment.getString(R.string.neterror), ShadowToast.getTextOfLatestToast());
        shadowOf(net).setActiveNetworkInfo(online);

        // The server refuses the next page (it knows no such user); the one after asks for it again.
        String path = "/funds/user_score_income_detail";
        int asked = Backend.bodies(path).size();
        // Uid 1 is not a user Backend knows, so the page 1 request is refused and the 用户不存在 toast
        // appears.
        AppPreferences.saveUserUid(1);
        // Scrolling back 100 px and then to the end again triggers a new load at the bottom.
        list.scrollBy(0, -100);
        list.scrollBy(0, 10_000);
        waitFor(() -> Backend.bodies(path).size() > asked);
        assertTrue(Backend.lastBody(path).contains("\"page\":1"));
        waitFor(() -> ShadowToast.getTextOfLatestToast().equals("用户不存在"));
        // Idling 1100 ms lets the failed load wind down before the real uid is restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        AppPreferences.saveUserUid(me);
        list.scrollBy(0, -100);
        list.scrollBy(0, 10_000);
        // Page 1 is asked for again and appends the remaining 3 records: 20 + 3 = 23.
        waitFor(() -> list.getAdapter().getItemCount() == 23);
        assertEquals(23, list.getAdapter().getItemCount());
        assertTrue(Backend.lastBody("/funds/user_score_income_detail").contains("\"page\":1"));
    }

    @Test
    public void withdrawRecordShowsItsOwnLayout() {
        WithdrawRecordFragment fragment = WithdrawRecordFragment.newInstance(0);
        host(fragment);
        // The withdraw fragment uses its own empty view, tv_withdraw_empty, which is visible and
        // shows the libs_no_withdraw_record text.
        TextView empty = fragment.getView().findViewById(R.id.tv_withdraw_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(fragment.getString(R.string.libs_no_withdraw_record), empty.getText().toString());
    }
}
