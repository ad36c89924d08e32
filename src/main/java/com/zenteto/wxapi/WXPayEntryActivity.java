/*
 * Receives WeChat payment results and turns each one into a short message. onCreate and
 * onNewIntent both pass their intent to the IWXAPI, which calls back onResp. onResp maps the
 * result's error code to a message, broadcasts "update_recharge" on success, and sends every
 * outcome through showPopupWindow, which toasts and closes the screen.
 */
package com.zenteto.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.ALog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zenteto.R;
import com.zenteto.commonlib.dialog.DefaultWarmDialog;
import com.zenteto.commonlib.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;
    private DefaultWarmDialog defaultWarmDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.light);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_PAY_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent lets getIntent return the newest payment result when this
        // activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
        super.onNewIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        ALog.v("------ 微信支付回调界面  onReq  " + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        ALog.v("------ 微信支付回调界面  onResp  " + baseResp);
        // Only responses of type 5 are read by error code; any other type gets the
        // abnormal-payment message.
        if (baseResp.getType() == 5) {
            switch (baseResp.errCode) {
                case 0:
                    // Posted before the toast so that listeners on "update_recharge" can refresh
                    // after a successful payment.
                    LiveEventBus.get("update_recharge").post("");
                    showPopupWindow("微信支付成功!");
                    break;
                case -1:
                    showPopupWindow("微信支付失败!");
                    break;
                case -2:
                    showPopupWindow("微信支付取消!");
                    break;
                default:
                    showPopupWindow("微信支付异常!");
                    break;
            }
        } else {
            showPopupWindow("微信支付异常!");
        }
    }

    /**
     * Shows a short toast rather than a popup, then finishes, so each result closes this screen.
     */
    private void showPopupWindow(String msg) {
        ToastUtils.showShort(msg);
        finish();
    }
}
