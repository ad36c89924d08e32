/*
 * Drives the profile editor end to end. open waits for the list to fill, row scrolls a position
 * into view and returns its holder, and value reads that row's text. pickDate and pick set the
 * dialogs' wheels and then confirm. Edits are checked twice: in the body sent to
 * /mine/edit_user_profile and on a freshly opened screen. The last two tests compare body counts
 * before and after to show that save sends nothing.
 */
package com.zenteto.activity;

import static com.zenteto.activity.MineTestUser.click;
import static com.zenteto.rxlogin.RxLoginFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenteto.R;
import com.zenteto.config.AppPreferences;
import com.zenteto.rxlogin.RxLoginFlowTest;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing the profile: nickname, birthday (star sign follows), height and two option rows. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    // Row positions in the list, the header view being 0: nickname 2, birthday 4, star sign 5,
    // height 6, shape 7, sexy part 8.
    private static PersonalInfoActivity open() {
        // With more than ten items, rows up to position 8 exist, so row can reach every position
        // used below.
        PersonalInfoActivity screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcl_personal_list);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        return screen;
    }

    private static RecyclerView.ViewHolder row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rcl_personal_list);
        // Scrolling and then idling lays the row out; findViewHolderForAdapterPosition returns
        // null for a position with no bound view.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String value(Activity screen, int position) {
        return ((TextView) row(screen, position).itemView.findViewById(R.id.iv_item_value)).getText().toString();
    }

    private static void pickDate(int year, int month, int day) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each pair is a wheel id and its value. Months are 1-based here: 2000, 2, 20 shows as
        // 2000-02-20.
        for (int[] f : new int[][]{{R.id.year_pv, year}, {R.id.month_pv, month}, {R.id.day_pv, day}}) {
            NumberPicker wheel = dialog.findViewById(f[0]);
            int old = wheel.getValue();
            wheel.setValue(f[1]);
            // NumberPicker.setValue does not call the value-change listener, so the listener is
            // called by hand with the old and new values, as a user's scroll would trigger it.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, f[1]);
        }
        click(dialog.findViewById(R.id.tv_select));
    }

    private static void pick(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker wheel = dialog.findViewById(R.id.picker_wheel);
        // The value set is the item's index in the displayed values, which matches only when the
        // wheel's minimum is 0. An item that is not offered gives -1.
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(item));
        click(dialog.findViewById(R.id.picker_ok));
    }

    @Test
    public void editedRowsAreSavedAndShowAgainAfterReopening() {
        MineTestUser.register("新来的", 1);
        PersonalInfoActivity screen = open();
        assertEquals("新来的", value(screen, 2));

        click(row(screen, 2).itemView);
        // The nickname row opens EditNicknameActivity, passing the current nickname as an extra,
        // instead of editing in place.
        Intent edit = RxLoginFlowTest.next(EditNicknameActivity.class);
        assertEquals("新来的", edit.getStringExtra("nickname"));
        EditNicknameActivity nickname = Robolectric.buildActivity(EditNicknameActivity.class, edit).setup().get();
        nickname.binding.etEditNickname.setText("月亮");
        click(nickname.binding.toolbar.topbarRight);
        assertTrue(nickname.isFinishing());
        // The finished edit screen's result is handed back by hand; this is how the new nickname
        // reaches the profile screen.
        shadowOf(screen).receiveResult(edit, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());

        click(row(screen, 4).itemView);
        pickDate(2000, 2, 20);
        click(row(screen, 6).itemView);
        pick("175");
        click(row(screen, 7).itemView);
        pick("健壮");
        click(row(screen, 8).itemView);
        pick("眼睛");
        assertEquals("2000-02-20", value(screen, 4));
        // The star sign row follows the birthday without a pick of its own: 20 February gives 双鱼座.
        assertEquals("双鱼座", value(screen, 5));

        click(screen.findViewById(R.id.tv_personal_save));
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        String sent = Backend.lastBody("/mine/edit_user_profile");
        // Height goes out as a JSON number, 175 unquoted, while the nickname is a string.
        assertTrue(sent, sent.contains("\"nickname\":\"月亮\"") && sent.contains("\"height\":175"));

        // A new screen loads the profile again from the server, so these values show the save was
        // stored and not just displayed.
        PersonalInfoActivity again = open();
        assertEquals("月亮", value(again, 2));
        assertEquals("2000-02-20", value(again, 4));
        assertEquals("双鱼座", value(again, 5));
        assertEquals("175", value(again, 6));
        assertEquals("健壮", value(again, 7));
        assertEquals("眼睛", value(again, 8));
    }

    @Test
    public void saveWithoutALoadedProfileSendsNothing() {
        // Asked for a uid the server doesn't know, the profile request fails.
        int uid = MineTestUser.register("没加载", 1);
        // The saved uid now points 1000000 past the registered one.
        AppPreferences.saveUserUid(uid + 1000000);
        // Bodies are counted first, so saves made earlier on the same Backend do not affect the
        // comparison.
        int sent = Backend.bodies("/mine/edit_user_profile").size();
        PersonalInfoActivity screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With no profile loaded, save keeps the screen open and sends no request.
        click(screen.findViewById(R.id.tv_personal_save));
        assertFalse(screen.isFinishing());
        assertEquals(sent, Backend.bodies("/mine/edit_user_profile").size());
    }

    @Test
    public void aBirthdayUnderEighteenIsRefused() {
        MineTestUser.register("小朋友", 2);
        PersonalInfoActivity screen = open();
        int sent = Backend.bodies("/mine/edit_user_profile").size();
        click(row(screen, 4).itemView);
        // A 2015 birthday is under eighteen; save is refused with the age_no_meets toast before
        // any request is made.
        pickDate(2015, 1, 1);
        click(screen.findViewById(R.id.tv_personal_save));
        assertEquals(screen.getString(R.string.age_no_meets), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(sent, Backend.bodies("/mine/edit_user_profile").size());
    }
}
