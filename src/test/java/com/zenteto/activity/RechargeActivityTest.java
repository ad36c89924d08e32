/*
 * Tests the recharge screen against the Backend. The @Before method registers a user with 120
 * coins and opens the screen once its balance shows. placeOrder submits and waits for a new order
 * id to appear. The tests check the product list and an unpaid WeChat order, the Alipay pay page
 * in its dialog, that a screen with no products orders nothing, and that a pay result delivered
 * through WXPayEntryActivity refreshes the balance once the order is marked paid.
 */
package com.zenteto.activity;

import static com.zenteto.activity.MainFlow.click;
import static com.zenteto.activity.MainFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenteto.R;
import com.zenteto.commonlib.dialog.AppPayDialog;
import com.zenteto.commonlib.utils.ClickUtil;
import com.zenteto.config.AppPreferences;
import com.zenteto.stub.backend.Backend;
import com.zenteto.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The recharge screen on the stand-in: products and balance, an unpaid order, WeChat's pay result. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    private int uid;
    private RechargeActivity recharge;

    @Before
    public void openRecharge() {
        uid = MineTestUser.register("充值的人", 1);
        // Passing View.NO_ID through the repeat-click filter makes it forget its last click, so a
        // click timed on an earlier test's looper clock does not swallow the first click here.
        ClickUtil.isFastDoubleClick(View.NO_ID);
        Backend.setGold(uid, 120);
        recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The label shows the gold set above with the 币 suffix; once it reads 120币, the screen's
        // balance request has returned.
        waitFor(() -> coins().equals("120币"));
    }

    private String coins() {
        return ((TextView) recharge.findViewById(R.id.tv_recharge_coins_num)).getText().toString();
    }

    /** Clicks submit and returns the new order's id (the other test's order may still be on record). */
    private String placeOrder() {
        // lastOrderId may be null or an order from another test, so the wait is for a non-null id
        // that differs from it.
        String before = Backend.lastOrderId();
        click(recharge.findViewById(R.id.tv_recharge_submit));
        waitFor(() -> Backend.lastOrderId() != null && !Backend.lastOrderId().equals(before));
        String order = Backend.lastOrderId();
        assertNotNull(order);
        return order;
    }

    @Test
    public void productsAndBalanceAreListedAndAnOrderStaysUnpaid() {
        assertEquals("120币", coins());
        RecyclerView products = recharge.findViewById(R.id.rlv_recharge_list);
        assertEquals(4, products.getAdapter().getItemCount());

        // The preselected product with WeChat: the order is made, and billing leaves it unpaid.
        String order = placeOrder();
        // productId 1 is the product already selected when the screen opens.
        assertTrue(Backend.lastBody("/pay/order").contains("\"productId\":1"));
        assertFalse(Backend.orderPaid(order));
        // The unpaid order leaves the 120 coins set in openRecharge untouched.
        assertEquals(120, Backend.gold(uid));
    }

    @Test
    public void alipayLoadsTheOrdersPayPageWithNoScriptBridgeAndItsContinuePageStartsNothingYet() {
        // Choosing Alipay before submitting makes the order open in an AppPayDialog holding a
        // WebView.
        click(recharge.findViewById(R.id.rl_recharge_alipay));
        String order = placeOrder();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppPayDialog);
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("pay/h5/" + order));
        // No JavaScript interface is registered on the page under the name WebViewAct.
        assertNull(shadowOf(web).getJavascriptInterface("WebViewAct"));

        // No pay app here, so no app link was saved before the page goes on to its continue page.
        assertFalse(shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, "https://mclient.alipay.com/h5Continue.htm?h5_route_token=x"));
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    @Test
    public void submitWithoutLoadedProductsOrdersNothing() {
        // Logged out meanwhile: the product list fails to load.
        AppPreferences.saveUserUid(0);
        String before = Backend.lastOrderId();
        RechargeActivity empty = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(empty.findViewById(R.id.tv_recharge_submit));
        // The same id before and after means submit created no order.
        assertEquals(before, Backend.lastOrderId());
    }

    @Test
    public void aWeChatPayResultRefreshesTheBalance() {
        // The Backend marks the order paid first, so the balance refresh has new gold to show.
        assertTrue(Backend.markOrderPaid(placeOrder()));

        // WeChat hands its pay result to the app's WXPayEntryActivity, which tells the screen.
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_OK;
        Bundle extras = new Bundle();
        // The PayResp writes its fields into the bundle, and those become the intent's extras.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdkVersion = 638058496;
        Intent result = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        // Only create() runs; the entry activity handles the result and finishes at once.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, result).create().get();
        assertTrue(entry.isFinishing());
        // The balance rises from 120 to 180, the 60 coins of the paid order, both on screen and on
        // the Backend.
        waitFor(() -> coins().equals("180币"));
        assertEquals("180币", coins());
        assertEquals(180, Backend.gold(AppPreferences.getUserUid()));
    }
}
