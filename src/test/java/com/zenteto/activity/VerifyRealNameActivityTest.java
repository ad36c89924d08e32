/*
 * Walks real-name verification under Robolectric. From VerifyCenterActivity the second row opens
 * VerifyRealNameActivity. A short ID number is refused with a toast and no new screen, while an
 * 18-digit one passes name, number and an image token on to VerifyIDCardActivity. After a picture
 * is picked and submitted there, a newly built center shows the row as verified.
 */
package com.zenteto.activity;

import static com.zenteto.activity.MineTestUser.click;
import static com.zenteto.rxlogin.RxLoginFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenteto.R;
import com.zenteto.rxlogin.RxLoginFlowTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Real-name verification from account and security: a bad ID number is refused, a good one goes on. */
@RunWith(RobolectricTestRunner.class)
public class VerifyRealNameActivityTest {

    /**
     * Reads a row's value text by adapter position; findViewHolderForAdapterPosition returns null
     * for a row not yet laid out, so callers wait for the children first.
     */
    private static TextView rowValue(VerifyCenterActivity center, int position) {
        RecyclerView list = center.findViewById(R.id.rcv_verify_center);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_item_value);
    }

    @Test
    public void aBadIdNumberIsRefusedAndAGoodOneReachesTheIdCardStep() throws Exception {
        MineTestUser.register("实名", 2);
        VerifyCenterActivity center = Robolectric.buildActivity(VerifyCenterActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.rcv_verify_center);
        // The list fills after its request answers; two rows are expected, and row 1 is the one
        // that opens the real-name screen.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(center.getString(R.string.no_verify), rowValue(center, 1).getText().toString());
        click(list.getChildAt(1));
        VerifyRealNameActivity entry = Robolectric.buildActivity(VerifyRealNameActivity.class,
                RxLoginFlowTest.next(VerifyRealNameActivity.class)).setup().get();

        ((EditText) entry.findViewById(R.id.et_realname_name)).setText("张三");
        ((EditText) entry.findViewById(R.id.et_realname_idcard)).setText("1101011990");
        click(entry.findViewById(R.id.tv_realname_submit));
        // A 10-digit number is refused on the screen itself: the format toast shows and no
        // activity is started.
        assertEquals(entry.getString(R.string.id_number_format_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        ((EditText) entry.findViewById(R.id.et_realname_idcard)).setText("110101199003071234");
        click(entry.findViewById(R.id.tv_realname_submit));
        Intent step = RxLoginFlowTest.next(VerifyIDCardActivity.class);
        assertEquals("张三", step.getStringExtra("real_name"));
        assertEquals("110101199003071234", step.getStringExtra("id_card_num"));
        // The image token must be non-empty, and the entry screen finishes once the next step
        // starts.
        assertFalse(step.getStringExtra("img_token").isEmpty());
        assertTrue(entry.isFinishing());

        // The ID-card step: a photo is uploaded, then the verification is sent.
        VerifyIDCardActivity idCard = Robolectric.buildActivity(VerifyIDCardActivity.class, step).setup().get();
        click(idCard.findViewById(R.id.iv_idcard_photo));
        // pickPicture answers the photo click with a picture, which starts the upload.
        RxLoginFlowTest.pickPicture(idCard, "idcard");
        // The loading dialog stays up until the upload has answered.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(idCard.findViewById(R.id.tv_idcard_submit));
        waitFor(idCard::isFinishing);
        assertTrue(idCard.isFinishing());

        // A new center is built instead of reusing the first, so its list loads again and row 1
        // reads has_verify.
        VerifyCenterActivity after = Robolectric.buildActivity(VerifyCenterActivity.class).setup().get();
        RecyclerView afterList = after.findViewById(R.id.rcv_verify_center);
        waitFor(() -> afterList.getChildCount() == 2);
        assertEquals(after.getString(R.string.has_verify), rowValue(after, 1).getText().toString());
    }
}
