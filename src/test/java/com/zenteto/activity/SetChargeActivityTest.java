/*
 * Sets chat and video prices on the charge screen for a user at charm level 1. open waits for the
 * chat price label to fill from the server, and pick chooses a wheel entry by its shown text. An
 * allowed chat price is saved and shown. A locked video tier brings up a tip without sending a
 * request, and reopening shows what the server kept.
 */
package com.zenteto.activity;

import static com.zenteto.activity.MineTestUser.click;
import static com.zenteto.rxlogin.RxLoginFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenteto.R;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Charges: a price the charm level allows is saved; a locked one is refused with a tip. */
@RunWith(RobolectricTestRunner.class)
public class SetChargeActivityTest {

    private static SetChargeActivity open() {
        SetChargeActivity screen = Robolectric.buildActivity(SetChargeActivity.class).setup().get();
        TextView chat = screen.findViewById(R.id.tv_charge_chat_price);
        // An empty label means the current settings have not arrived yet.
        waitFor(() -> chat.getText().length() > 0);
        return screen;
    }

    private static void pick(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker wheel = dialog.findViewById(R.id.picker_wheel);
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(item);
        // A missing item gives index -1, so the test fails here with a message instead of setting
        // a wrong value.
        assertTrue(item + " not offered", index >= 0);
        wheel.setValue(index);
        click(dialog.findViewById(R.id.picker_ok));
    }

    @Test
    public void anAllowedPriceIsSavedAndALockedOneIsRefused() {
        int me = MineTestUser.register("收费", 2);
        // Set on the Backend before the screen opens, so the screen loads level 1.
        Backend.setCharmLevel(me, 1);
        SetChargeActivity screen = open();
        TextView chat = screen.findViewById(R.id.tv_charge_chat_price);
        TextView video = screen.findViewById(R.id.tv_charge_video_price);
        assertEquals("免费", chat.getText().toString());

        click(screen.findViewById(R.id.rl_charge_chat_price));
        pick("10金币");
        // A saved price is shown per message, with /条 appended to the chosen item.
        waitFor(() -> chat.getText().toString().equals("10金币/条"));
        assertEquals("10金币/条", chat.getText().toString());

        // Video tiers sit at charm levels 0, 3 and 5: at level 1 the 100-coin tier is locked, and
        // the label keeps the saved price.
        int sent = Backend.bodies("/funds/user_toll_setting").size();
        click(screen.findViewById(R.id.rl_charge_video_price));
        pick("100金币（魅力值达到3可选）");
        TextView tipTitle = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title);
        assertEquals(screen.getString(R.string.warm_prompt), tipTitle.getText().toString());
        assertEquals("免费", video.getText().toString());
        assertEquals(sent, Backend.bodies("/funds/user_toll_setting").size());

        // A reopened screen loads the saved settings again: the chat price was kept and the video
        // price is still free.
        SetChargeActivity again = open();
        assertEquals("10金币/条", ((TextView) again.findViewById(R.id.tv_charge_chat_price)).getText().toString());
        assertEquals("免费", ((TextView) again.findViewById(R.id.tv_charge_video_price)).getText().toString());
    }
}
