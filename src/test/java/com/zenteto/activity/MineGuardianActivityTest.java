/*
 * Checks the My Guardians screen against gifts recorded on the test Backend. gift builds intimacy
 * between the freshly registered user and accounts 100001 to 100004. list takes a tab's
 * RecyclerView from the fragment at index tab - 1. The tests wait for the screen's own requests to
 * fill the adapters before asserting. The first test goes from the guarded tab into a guardian's
 * sheet, its gift sheet and the unguard confirmation; the second runs under a German locale and
 * checks one row's progress bar.
 */
package com.zenteto.activity;

import static com.zenteto.activity.MineTestUser.click;
import static com.zenteto.rxlogin.RxLoginFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenteto.R;
import com.zenteto.adapter.ProtectorAdapter;
import com.zenteto.bean.rp.RpMineGuardBean;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My guardians: both tabs list the stand-in's records; unguarding removes one. */
@RunWith(RobolectricTestRunner.class)
public class MineGuardianActivityTest {

    /** A ring (100 coins) from one user to another: enough intimacy to guard. */
    private static void gift(int from, int to, int giftId) {
        // The sender is first given 1000 coins, so the gift is not refused for lack of coins,
        // whichever of the two users sends it.
        Backend.setGold(from, 1000);
        // Posted straight to the Backend as the sender's own client would, so the app under test
        // learns of the gift only through its later list requests.
        MineTestUser.post("api/im/message_pre_sending", "{\"fromAccount\":\"" + Backend.imAccount(from)
                + "\",\"toAccount\":\"" + Backend.imAccount(to) + "\",\"type\":300,\"giftId\":" + giftId + ",\"count\":1}");
    }

    /**
     * tab is 1-based: tab 1 is fragment 0 and tab 2 is fragment 1. getView is used right after
     * setup, so both fragments must have views by then.
     */
    private static RecyclerView list(MineGuardianActivity screen, int tab) {
        View page = screen.getSupportFragmentManager().getFragments().get(tab - 1).getView();
        return page.findViewById(R.id.rv_guardian_list);
    }

    @Test
    public void bothTabsListTheirRecordsAndUnguardRemovesOne() {
        // The two gifts this user sends and the two it receives account for the four rows and two
        // rows awaited below.
        int me = MineTestUser.register("守护", 2);
        gift(me, 100001, 3);
        gift(me, 100003, 1);
        gift(100002, me, 3);
        gift(100004, me, 3);

        MineGuardianActivity screen = Robolectric.buildActivity(MineGuardianActivity.class).setup().get();
        RecyclerView guard = list(screen, 1);
        RecyclerView guarded = list(screen, 2);
        waitFor(() -> guard.getAdapter().getItemCount() == 4 && guarded.getAdapter().getItemCount() == 2);
        // "I guard": the one I guard; the others I have intimacy with are about to be guarded.
        Map<Integer, Integer> types = new HashMap<>();
        for (RpMineGuardBean.DataBean.RecordsBean r : ((ProtectorAdapter) guard.getAdapter()).getData()) {
            types.put(r.getUid(), r.getItemType());
        }
        assertEquals(Map.of(100001, 1, 100002, 0, 100003, 0, 100004, 0), types);

        // MineTestUser.click idles the looper 1100 ms before clicking, so this click falls outside
        // the repeat-click window of the previous one.
        click(screen.findViewById(R.id.tv_tab_guarded));
        assertTrue(screen.getSupportFragmentManager().getFragments().get(1).isVisible());
        assertEquals(2, guarded.getAdapter().getItemCount());
        // Which of the two guardians is row 0 is not fixed, so the sheet's name is read and used
        // at the end to derive who should remain.
        click(guarded.getChildAt(0));
        Dialog sheet = ShadowDialog.getLatestDialog();
        String name = ((TextView) sheet.findViewById(R.id.tv_guard_name)).getText().toString();
        waitFor(() -> MainFlow.drawn(sheet.findViewById(R.id.iv_guard_user)));
        assertTrue(MainFlow.drawn(sheet.findViewById(R.id.iv_guard_user)));
        // Raising intimacy opens the gift sheet for that guardian, by name.
        click(sheet.findViewById(R.id.tv_guard_increase));
        Dialog gifts = ShadowDialog.getLatestDialog();
        TextView to = gifts.findViewById(R.id.tv_send_gift_to);
        // The sheet's text is filled in once the gift list arrives; the wait ends when it names
        // 玫瑰.
        waitFor(() -> to.getText().toString().contains("玫瑰"));
        assertEquals("送给  " + name + "  玫瑰  表达心意", to.getText().toString());
        gifts.dismiss();

        click(guarded.getChildAt(0));
        // Unguarding asks for confirmation first; the list shrinks only after tv_dialog_submit is
        // clicked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_guard_unguard));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit));
        waitFor(() -> guarded.getAdapter().getItemCount() == 1);
        assertEquals("解除守护成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, guarded.getAdapter().getItemCount());
        int left = ((ProtectorAdapter) guarded.getAdapter()).getData().get(0).getUid();
        // Row 0 was removed. If its name was 阿杰 the survivor is 100004, otherwise 100002, which
        // ties 阿杰 to 100002.
        assertEquals("阿杰".equals(name) ? 100004 : 100002, left);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void aDeviceWithDecimalCommasShowsTheIntimacyProgress() {
        int me = MineTestUser.register("逗号", 2);
        gift(me, 100003, 1);

        MineGuardianActivity screen = Robolectric.buildActivity(MineGuardianActivity.class).setup().get();
        RecyclerView guard = list(screen, 1);
        // The wait is on laid-out children rather than the adapter count, because the ProgressBar
        // is read from the row view itself.
        waitFor(() -> guard.getChildCount() == 1);
        assertEquals(10, guard.getChildAt(0).<ProgressBar>findViewById(R.id.pb_headview_progress).getProgress());
    }
}
