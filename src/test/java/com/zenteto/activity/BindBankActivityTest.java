/*
 * Fills in the bank card form and submits it twice. A seven-digit phone is rejected with a toast
 * and the screen stays open. With a full number the card is sent to /mine/bind_user_pay, and the
 * screen finishes with RESULT_OK and the card number. BindAlipayActivity is then filled in and
 * returns the account in its result intent as soon as it is submitted.
 */
package com.zenteto.activity;

import static com.zenteto.activity.MineTestUser.click;
import static com.zenteto.rxlogin.RxLoginFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.zenteto.R;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pay accounts: a bank card is bound on the stand-in; an Alipay account is handed back. */
@RunWith(RobolectricTestRunner.class)
public class BindBankActivityTest {

    @Test
    public void aBankCardIsBoundAndAnAlipayAccountIsHandedBack() {
        MineTestUser.register("收款", 2);
        BindBankActivity bank = Robolectric.buildActivity(BindBankActivity.class).setup().get();
        ((EditText) bank.findViewById(R.id.et_bindbank_cardholder)).setText("李四");
        ((EditText) bank.findViewById(R.id.et_bindbank_phone)).setText("1380000");
        ((EditText) bank.findViewById(R.id.et_bindbank_bank_num)).setText("6222020200112233445");
        ((EditText) bank.findViewById(R.id.et_bindbank_belong_bank)).setText("工商银行");
        click(bank.findViewById(R.id.tv_bindbank_submit));
        // The rejection toast is the string resource input_right_phone_num, and the screen does
        // not finish.
        assertEquals(bank.getString(R.string.input_right_phone_num), ShadowToast.getTextOfLatestToast());
        assertFalse(bank.isFinishing());

        ((EditText) bank.findViewById(R.id.et_bindbank_phone)).setText("13800138000");
        click(bank.findViewById(R.id.tv_bindbank_submit));
        // With an 11-digit phone the submit goes to the server, and the screen finishes only after
        // the reply, hence the wait.
        waitFor(bank::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bank).getResultCode());
        assertEquals("6222020200112233445", shadowOf(bank).getResultIntent().getStringExtra("bank_num"));
        // The request body carries accountType 3.
        assertTrue(Backend.lastBody("/mine/bind_user_pay").contains("\"accountType\":3"));

        BindAlipayActivity alipay = Robolectric.buildActivity(BindAlipayActivity.class).setup().get();
        ((EditText) alipay.findViewById(R.id.et_bind_alipay_name)).setText("李四");
        ((EditText) alipay.findViewById(R.id.et_bind_alipay_acount)).setText("lisi@example.com");
        click(alipay.findViewById(R.id.tv_bindbank_submit));
        // BindAlipayActivity finishes as soon as it is clicked, without any wait. No server
        // request is checked for it.
        assertTrue(alipay.isFinishing());
        // The account comes back under the extra key "alipay_acount", spelled as the screen spells
        // it.
        assertEquals("lisi@example.com", shadowOf(alipay).getResultIntent().getStringExtra("alipay_acount"));
    }
}
