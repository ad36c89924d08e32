/*
 * Lists recharge packages and the coin balance, lets the user pick a package and a pay method, and
 * submits an order. httpRechargeData runs on every resume and on each "update_recharge" event.
 * refreshView copies the packages into mData and applies the server's default choice. Taps change
 * mPosition and mSelectType. On submit, the chosen package and method are sent to submitOrder.
 * invokePurchase then either opens an H5 pay dialog or builds a PayReq for the IWXAPI SDK,
 * depending on the returned type.
 */
package com.zenteto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.ALog;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.adapter.RechargeAdapter;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.enums.PayTypeEnum;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.bean.rp.RpRechargeBean;
import com.zenteto.common.widget.RecycleviewDecorationTop;
import com.zenteto.commonlib.bean.PurchaseBean;
import com.zenteto.commonlib.constant.Status;
import com.zenteto.commonlib.dialog.AppPayDialog;
import com.zenteto.commonlib.http.ObserverResponse;
import com.zenteto.commonlib.utils.SystemUtills;
import com.zenteto.commonlib.utils.ToastUtils;
import com.zenteto.config.AppPreferences;
import com.zenteto.config.UmConfig;
import com.zenteto.http.Http;
import com.zenteto.utils.StringUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class RechargeActivity extends BaseActivity {

    /**
     * Last order response; kept so the payment step can read its type, URL and pay data.
     */
    private PurchaseBean mPurchaseBean;

    private TextView mTv_recharge_warm_prompt;
    private TextView mTv_recharge_coins_num;
    private RecyclerView mRlv_recharge_list;
    private RechargeAdapter mAdapter;

    private ImageView mIv_recharge_weixin_select;
    private ImageView mIv_recharge_alipay_select;

    /**
     * Latest successful recharge response; refreshView reads it.
     */
    private RpRechargeBean mRpRechargeBean;
    /**
     * Packages shown in the grid; the adapter is given this same list, and mPosition indexes into
     * it.
     */
    private List<RpRechargeBean.DataBean.RechargeInfosBean> mData = new ArrayList<>();
    /**
     * Pay method sent as "type" in the order; starts as WECHAT until a package or a tap changes
     * it.
     */
    private PayTypeEnum mSelectType = PayTypeEnum.WECHAT;
    /**
     * Index of the selected package in mData, set by taps and by the server's default flag.
     */
    private int mPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        TextView mTopbar_title = findViewById(R.id.topbar_title);
        TextView mTopbar_right_text = findViewById(R.id.topbar_right_text);
        mTv_recharge_warm_prompt = findViewById(R.id.tv_recharge_warm_prompt);
        mTv_recharge_coins_num = findViewById(R.id.tv_recharge_coins_num);
        mRlv_recharge_list = findViewById(R.id.rlv_recharge_list);
        mIv_recharge_weixin_select = findViewById(R.id.iv_recharge_weixin_select);
        mIv_recharge_alipay_select = findViewById(R.id.iv_recharge_alipay_select);

        mTopbar_title.setText(R.string.recharge);
        mTopbar_right_text.setText(R.string.acount_details);

        // Paints the two selection icons for the starting method before any data arrives.
        selectPayType(mSelectType);

        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        mRlv_recharge_list.setLayoutManager(mLayoutManager);
        mAdapter = new RechargeAdapter(this);
        mRlv_recharge_list.setAdapter(mAdapter);
        mRlv_recharge_list.addItemDecoration(new RecycleviewDecorationTop(20));
        //event
        LiveEventBus.get("update_recharge").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                httpRechargeData();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the screen, so the balance shown is current after paying
        // elsewhere.
        httpRechargeData();

    }

    @Override
    protected void initListener() {
        findViewById(R.id.topbar_left).setOnClickListener(this);
        findViewById(R.id.topbar_right).setOnClickListener(this);
        findViewById(R.id.rl_recharge_weixin).setOnClickListener(this);
        findViewById(R.id.rl_recharge_alipay).setOnClickListener(this);
        findViewById(R.id.tv_recharge_submit).setOnClickListener(this);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RpRechargeBean.DataBean.RechargeInfosBean mItemBean = mData.get(position);
            // Tapping the package that is already selected changes nothing.
            if (mItemBean.getDefaultSelectStatus() == 1) {
                return;
            }

            // Clears every flag first, so exactly one package is marked selected after the tap.
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setDefaultSelectStatus(0);
            }
            mItemBean.setDefaultSelectStatus(1);
            mAdapter.notifyDataSetChanged();
            mPosition = position;

            // Each package carries its own pay-method availability, so the pay rows and chosen
            // method are reset for it.
            refreshPayType(mItemBean);
        });
    }

    /**
     * Keys that sendPayRequest reads from the order's pay data; every one must be present there.
     */
    public static final String ITEM_APP_ID = "appid";
    public static final String ITEM_PARTNER_ID = "partnerid";
    public static final String ITEM_PREPAY_ID = "prepayid";
    public static final String ITEM_NONCESTR = "noncestr";
    public static final String ITEM_PACKAGE = "package";
    public static final String ITEM_TIMESTAMP = "timestamp";
    public static final String ITEM_SIGN = "sign";

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left:
                finish();
                break;
            case R.id.topbar_right:
                startActivity(new Intent(this, AcountDetailsActivity.class));
                break;
            case R.id.rl_recharge_weixin:
                selectPayType(PayTypeEnum.WECHAT);
                break;
            case R.id.rl_recharge_alipay:
                selectPayType(PayTypeEnum.ALIPAY);
                break;
            case R.id.tv_recharge_submit:
                submitOrderInfo();
                break;
        }
    }

    /**
     * http 的支付请求
     */
    private void submitOrderInfo() {
        // Nothing to order until the product list has loaded.
        if (mPosition >= mData.size()) {
            return;
        }
        // The loading indicator is hidden in both success and error, so every path of the request
        // closes it.
        showLoading();
        RpRechargeBean.DataBean.RechargeInfosBean mBean = mData.get(mPosition);
        String deviceUUID = SystemUtills.getDeviceUUID(ProApplication.getContext());
        String appVersionName = SystemUtills.getAppVersionName(ProApplication.getContext());
        JsonObject param = new JsonObject();
        param.addProperty("uid", AppPreferences.getUserUid());
        param.addProperty("productId", mBean.getId());
        param.addProperty("amount", mBean.getRechargeAmount());
        param.addProperty("source", 0);
        param.addProperty("osType", 2);
        // Sends the code of whichever method is selected when submit is tapped.
        param.addProperty("type", mSelectType.getCode());
        param.addProperty("token", "0000");
        param.addProperty("deviceId", deviceUUID);
        param.addProperty("version", appVersionName);
        param.addProperty("channel", UmConfig.getChannel(this));
        RequestBody requestBody = BaseModel.getRequestBody(param);
        Http.getHttpService()
                .submitOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverResponse<ResultObject<PurchaseBean>>(this) {
                    @Override
                    public void success(ResultObject<PurchaseBean> bean) {
                        ALog.v("------提交订单信息" + bean);
                        if (bean != null) {
                            // Only a 200 response moves on to payment; any other status shows the
                            // server's message.
                            if (bean.getStatus() == Status.code200.getValue()) {
                                invokePurchase(bean.getData());
                            } else {
                                ToastUtils.showShort(bean.getMessage().getDescription());
                            }
                        }
                        hideLoading();
                    }

                    @Override
                    public void error(Throwable e) {
                        hideLoading();

                    }
                });
    }

    private void invokePurchase(PurchaseBean bean) {
        mPurchaseBean = bean;
        // An order with no pay data is treated as failed for every type, including the H5 case
        // that uses only the URL.
        if (mPurchaseBean.getData() == null ||
                mPurchaseBean.getData().size() == 0) {
            com.zenteto.utils.ToastUtils.toast("下单失败，请稍后重试!");
            return;
        }
        // Type 1 opens the returned H5 page in a dialog, and type 2 hands the pay data to the SDK;
        // any other type does nothing.
        switch (mPurchaseBean.getType()) {
            case 1:
                // H5 支付：在弹窗中打开支付页面
                String mH5InvokeUrl = mPurchaseBean.getH5InvokeUrl();
                // An empty URL opens nothing and shows no message.
                if (!TextUtils.isEmpty(mH5InvokeUrl)){
                    new AppPayDialog(RechargeActivity.this, mH5InvokeUrl).show();
                }
                break;

            case 2:
                sendPayRequest(mPurchaseBean.getData());
                break;
        }

    }

    /**
     * Copies the seven fields of payData into a PayReq and sends it through the SDK; each lookup
     * calls getAsString, so each key must hold a string-convertible value.
     */
    private void sendPayRequest(JsonObject payData) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        PayReq req = new PayReq();
        req.appId = payData.get(ITEM_APP_ID).getAsString();
        req.partnerId = payData.get(ITEM_PARTNER_ID).getAsString();
        req.prepayId = payData.get(ITEM_PREPAY_ID).getAsString();
        req.nonceStr = payData.get(ITEM_NONCESTR).getAsString();
        req.timeStamp = payData.get(ITEM_TIMESTAMP).getAsString();
        req.packageValue = payData.get(ITEM_PACKAGE).getAsString();
        req.sign = payData.get(ITEM_SIGN).getAsString();
        api.sendReq(req);
    }


    /**
     * 切换选中的支付方式
     */
    private void selectPayType(PayTypeEnum type) {
        // Updates only the stored method and the two icons; which rows are visible is set in
        // refreshPayType.
        mSelectType = type;
        if (mSelectType == PayTypeEnum.WECHAT) {
            mIv_recharge_weixin_select.setBackgroundResource(R.mipmap.ic_select);
            mIv_recharge_alipay_select.setBackgroundResource(R.mipmap.ic_select_nor_cicle);
        } else {
            mIv_recharge_weixin_select.setBackgroundResource(R.mipmap.ic_select_nor_cicle);
            mIv_recharge_alipay_select.setBackgroundResource(R.mipmap.ic_select);
        }
    }


    private void httpRechargeData() {
        HashMap<String, Object> params = new HashMap<>();
        // The fixed values and the user id make up the request body; a 200 reply replaces
        // mRpRechargeBean and redraws the screen.
        params.put("callLocation", 0);
        params.put("enableLocation", 1);
        params.put("uid", AppPreferences.getUserUid());
        params.put("deviceType", 2);
        RequestBody body = BaseModel.getRequestBody(params);
        ALog.v("------账户充值sss");
        Http.getHttpService()
                .accountRecharge(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverResponse<RpRechargeBean>(this) {

                    @Override
                    public void success(RpRechargeBean bean) {
                        ALog.v("------账户充值" + bean);
                        if (bean != null) {
                            if (bean.getStatus() == Status.code200.getValue()) {
                                mRpRechargeBean = bean;
                                refreshView();
                            } else {
                                ToastUtils.showShort(bean.getMessage().getDescription());
                            }
                        }
                    }

                    // Failures are left to ObserverResponse; the screen keeps its previous data.
                    @Override
                    public void error(Throwable e) {
                    }
                });

    }

    /**
     * A status of 1 shows a method's row and any other value hides it. If exactly one method has
     * status 1 and the other has 2, that method is chosen. Otherwise defaultWxAliStatus decides: 1
     * gives WECHAT and anything else gives ALIPAY. Example: ali=1, wx=1, default=2 selects ALIPAY.
     */
    private void refreshPayType(RpRechargeBean.DataBean.RechargeInfosBean mBean) {
        if (mBean.getAliStatus() == 1) {
            findViewById(R.id.rl_recharge_alipay).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_recharge_alipay).setVisibility(View.GONE);
        }

        if (mBean.getWxStatus() == 1) {
            findViewById(R.id.rl_recharge_weixin).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_recharge_weixin).setVisibility(View.GONE);
        }
        if (mBean.getAliStatus() == 1 && mBean.getWxStatus() == 2) {
            selectPayType(PayTypeEnum.ALIPAY);
        } else if (mBean.getAliStatus() == 2 && mBean.getWxStatus() == 1) {
            selectPayType(PayTypeEnum.WECHAT);
        } else {
            selectPayType(mBean.getDefaultWxAliStatus() == 1 ? PayTypeEnum.WECHAT : PayTypeEnum.ALIPAY);
        }
    }

    private void refreshView() {
        // With no data there is nothing to show, and mData and the grid keep their last contents.
        if (mRpRechargeBean.getData() == null) {
            return;
        }
        mTv_recharge_warm_prompt.setText(mRpRechargeBean.getData().getTips());
        // E.g. a balance of 120 gives "120币"; the span 0 to length-1 passed on covers every
        // character but the final 币.
        String coins = mRpRechargeBean.getData().getUserGold() + "币";
        mTv_recharge_coins_num.setText(StringUtil.setDifferentSize(coins, 0, coins.length() - 1, 70));

        if (mRpRechargeBean.getData() != null) {
            List<RpRechargeBean.DataBean.RechargeInfosBean> mRechargeInfos = mRpRechargeBean.getData().getRechargeInfos();
            if (mRechargeInfos != null) {
                mData.clear();
                // mData is rebuilt in server order. If several packages are flagged, the last one
                // sets mPosition and the pay rows; if none is, mPosition keeps its earlier value.
                for (int i = 0; i < mRechargeInfos.size(); i++) {
                    RpRechargeBean.DataBean.RechargeInfosBean mBean = mRechargeInfos.get(i);
                    if (mBean.getDefaultSelectStatus() == 1) {
                        // As on a tap, the item's pay rows and method.
                        refreshPayType(mBean);
                        mPosition = i;
                    }
                    mData.add(mBean);
                }
            }
        }

        // Hands the rebuilt list to the adapter, so grid positions match mData indexes used by
        // taps and submit.
        mAdapter.setNewData(mData);
        mAdapter.notifyDataSetChanged();

    }
}
