/*
 * Walks the whole change-of-phone path for a newly registered user. The verify center's first row
 * opens AlreadyBindPhoneActivity with the old phone. The submit button there opens
 * VerifyBindPhoneCodeActivity, which first rejects a wrong code and then accepts the one sent to
 * the old phone. That opens BindPhoneActivity in change mode, where a code sent to a new number
 * binds it. Each screen is built from the intent that RxLoginFlowTest.next returns for the
 * expected class, so the screens must open in this order. A fresh verify center finally shows the
 * new number.
 */
package com.zenteto.activity;

import static com.zenteto.activity.MineTestUser.click;
import static com.zenteto.rxlogin.RxLoginFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenteto.R;
import com.zenteto.rxlogin.RxLoginFlowTest;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the bound phone: a code to the old phone, then a code to the new one binds it. */
@RunWith(RobolectricTestRunner.class)
public class AlreadyBindPhoneActivityTest {

    @Test
    public void theBoundPhoneIsChangedWithACodeToEachPhone() {
        MineTestUser.register("换号", 1);
        // MineTestUser.phone holds the number that register bound to this user.
        String old = MineTestUser.phone;
        VerifyCenterActivity center = Robolectric.buildActivity(VerifyCenterActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.rcv_verify_center);
        // The verify center loads its two rows asynchronously. Row 0 is the phone row.
        waitFor(() -> list.getChildCount() == 2);
        click(list.getChildAt(0));
        Intent shown = RxLoginFlowTest.next(AlreadyBindPhoneActivity.class);
        assertEquals(old, shown.getStringExtra("bind_phone"));

        AlreadyBindPhoneActivity bound = Robolectric.buildActivity(AlreadyBindPhoneActivity.class, shown).setup().get();
        // endsWith is used because the label may put other text before the number.
        assertTrue(((TextView) bound.findViewById(R.id.tv_bindphone_phone)).getText().toString().endsWith(old));
        click(bound.findViewById(R.id.tv_bindphone_submit));
        VerifyBindPhoneCodeActivity verify = Robolectric.buildActivity(VerifyBindPhoneCodeActivity.class,
                RxLoginFlowTest.next(VerifyBindPhoneCodeActivity.class)).setup().get();
        ((EditText) verify.findViewById(R.id.et_verify_code)).setText("0000");
        click(verify.findViewById(R.id.tv_verify_submit));
        // Waiting for any toast works only because nothing earlier in this test showed one.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) verify.findViewById(R.id.et_verify_code)).setText(Backend.lastSmsCode(old));
        click(verify.findViewById(R.id.tv_verify_submit));

        Intent change = RxLoginFlowTest.next(BindPhoneActivity.class);
        assertTrue(change.getBooleanExtra("isChangePhone", false));
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, change).setup().get();
        // The new number keeps the old one's digits after the first three. For example,
        // "13800001234" becomes "13700001234".
        String fresh = "137" + old.substring(3);
        ((EditText) bind.findViewById(R.id.et_bind_phone)).setText(fresh);
        click(bind.findViewById(R.id.tv_bind_getcode));
        // Clicking get-code sends the request asynchronously, so the test waits until a code
        // exists for the new number.
        waitFor(() -> Backend.lastSmsCode(fresh) != null);
        ((EditText) bind.findViewById(R.id.et_bind_code)).setText(Backend.lastSmsCode(fresh));
        click(bind.findViewById(R.id.tv_bind_submit));
        // A successful bind finishes the screen.
        waitFor(bind::isFinishing);
        assertTrue(bind.isFinishing());

        VerifyCenterActivity after = Robolectric.buildActivity(VerifyCenterActivity.class).setup().get();
        RecyclerView afterList = after.findViewById(R.id.rcv_verify_center);
        waitFor(() -> afterList.getChildCount() == 2);
        // A new verify center is built so the phone row is read from the server again rather than
        // from the screen that was already open.
        assertEquals(fresh, ((TextView) afterList.getChildAt(0).findViewById(R.id.iv_item_value)).getText().toString());
    }
}
