/*
 * Shows a bottom sheet where the stored user picks a recharge option and a payment channel, then
 * places an order and starts payment. setRecharge fetches the options into the observable list
 * behind the adapter. A default-flagged option is preselected through getDefaultPosition, which
 * also shows or hides the channel rows through checkView. Item taps and channel taps update
 * mCurrentRechargeInfoBean and mTypePay, which submitOrderInfo reads when next step is pressed.
 * The order response goes to invokePurchase, which opens AppPayDialog with an H5 URL or sends a
 * WeChat PayReq, while a loading dialog on the activity covers the request.
 */
package com.zenteto.commonlib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.blankj.ALog;
import com.google.gson.JsonObject;
import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.commonlib.R;
import com.zenteto.commonlib.adapter.SelectPayAdapter;
import com.zenteto.commonlib.bean.PurchaseBean;
import com.zenteto.commonlib.bean.RechargeInfoBean;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.bean.UserRechargeInfoBean;
import com.zenteto.commonlib.cache.SPUtils;
import com.zenteto.commonlib.constant.Status;
import com.zenteto.commonlib.databinding.DialogSelectPayBinding;
import com.zenteto.commonlib.http.HttpReq;
import com.zenteto.commonlib.http.ObserverResponse;
import com.zenteto.commonlib.utils.GsonUtil;
import com.zenteto.commonlib.utils.SystemUtills;
import com.zenteto.commonlib.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectPayDialog extends Dialog implements View.OnClickListener {

    private DialogSelectPayBinding binding;
    private LoadingDialog loadingDialog;
    private Activity activity;
    // 1：微信支付，2：支付宝
    private int mTypePay = 1;
    private SelectPayAdapter selectPayAdapter;
    /**
     * Shared with the adapter, so adding to this list is how fetched options reach the recycler
     * view; each successful fetch appends with addAll and nothing clears it, so calling
     * setRecharge twice keeps the earlier entries.
     */
    private ObservableList<RechargeInfoBean> items;
    /**
     * Stays null until an item is tapped or a default-flagged option is found; the next-step
     * button refuses to continue while it is null.
     */
    private RechargeInfoBean mCurrentRechargeInfoBean;
    /**
     * Optional; when set, it is told after the sheet is dismissed and before the order request
     * starts.
     */
    private AddListeren addListeren;

    /**
     * The activity is kept because the observers, the loading dialog, AppPayDialog and the WeChat
     * API all need it; init runs here, so the binding exists before setRecharge or show is called.
     */
    public SelectPayDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_pay, null);
        setContentView(view);
        binding = DataBindingUtil.bind(view);
        // Anchors the window to the bottom edge at full width with height following content, which
        // gives the sheet layout.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        items = new ObservableArrayList<>();
        selectPayAdapter = new SelectPayAdapter(R.layout.item_select_pay, items);
        binding.mRecyclerView.setAdapter(selectPayAdapter);
        // A tapped option becomes the current selection and immediately limits the channel rows to
        // what that option allows.
        selectPayAdapter.setOnClickBack(new SelectPayAdapter.OnClickBack() {
            @Override
            public void itemOnClick(RechargeInfoBean rechargeInfoBean) {
                mCurrentRechargeInfoBean = rechargeInfoBean;
                checkView(rechargeInfoBean);
            }
        });
    }

    private void initListener() {
        binding.mAlipayRelativeLayout.setOnClickListener(this);
        binding.mWXPayRelativeLayout.setOnClickListener(this);
        binding.mNextStep.setOnClickListener(this);
        binding.mNextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the bound fields, so only the three registered
        // views lead anywhere.
        if (view == binding.mAlipayRelativeLayout) {
            selectPayType(2);
        } else if (view == binding.mWXPayRelativeLayout) {
            selectPayType(1);
        } else if (view == binding.mNextStep) {
            // The sheet closes before the order is sent, so the loading dialog is a separate
            // window on the activity. With no item selected, it stays open and asks for one.
            if (mCurrentRechargeInfoBean == null) {
                ToastUtils.showShort("请选择充值金额");
                return;
            }
            dismiss();
            if (addListeren != null) {
                addListeren.nextStep();
            }
            // Sends the selected option with whichever channel mTypePay holds at this moment.
            submitOrderInfo(mCurrentRechargeInfoBean);
        }
    }

    /**
     * 选择支付方式
     */
    private void selectPayType(int type) {
        // Stores the type, then swaps the two check icons; a value other than 1 or 2 is still
        // stored but leaves both icons as they were.
        mTypePay = type;
        if (mTypePay == 1) {
            binding.mWXPaySelect.setImageResource(R.mipmap.ic_select);
            binding.mAlipaySelect.setImageResource(R.mipmap.ic_select_nor_cicle);
        } else if (mTypePay == 2) {
            binding.mWXPaySelect.setImageResource(R.mipmap.ic_select_nor_cicle);
            binding.mAlipaySelect.setImageResource(R.mipmap.ic_select);
        }
    }

    /**
     * 获取商品充值金额列表
     */
    public void setRecharge(int callLocation, int enableLocation) {
        accountRecharge(callLocation, enableLocation);
    }

    /**
     * Does nothing when no user is stored. The body carries callLocation and enableLocation from
     * the caller, deviceType 2 and the user's uid. Network errors are ignored, so the list simply
     * stays as it was.
     */
    private void accountRecharge(int callLocation, int enableLocation) {
        UserBean user = getUser();
        if (user == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("callLocation", callLocation);
            jsonObject.put("deviceType", 2);
            jsonObject.put("enableLocation", enableLocation);
            jsonObject.put("uid", user.getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(jsonObject.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        HttpReq.getInstance().accountRecharge(body).subscribe(new ObserverResponse<ResultBean<UserRechargeInfoBean>>(activity) {
            @Override
            public void success(ResultBean<UserRechargeInfoBean> userRechargeInfoBeanResultBean) {
                ALog.v("------获取用户充值配置信息" + userRechargeInfoBeanResultBean);
                if (userRechargeInfoBeanResultBean != null) {
                    if (userRechargeInfoBeanResultBean.getStatus() == Status.code200.getValue()) {
                        if (userRechargeInfoBeanResultBean.getData() != null) {
                            // getDefaultPosition selects as a side effect and runs twice here,
                            // once to test and once for the argument; both runs give the same
                            // index, e.g. flags [0,1,0] give 1 for the adapter highlight and the
                            // current selection.
                            if (getDefaultPosition(userRechargeInfoBeanResultBean.getData().getRechargeInfos()) > -1) {
                                selectPayAdapter.setDefaultSelect(getDefaultPosition(userRechargeInfoBeanResultBean.getData().getRechargeInfos()));
                            }
                            // The default is set on the adapter before the rows are added.
                            items.addAll(userRechargeInfoBeanResultBean.getData().getRechargeInfos());
                        }
                    } else {
                        // A non-200 status shows the server's description as a toast instead of
                        // filling the list.
                        ToastUtils.showShort(userRechargeInfoBeanResultBean.getMessage().getDescription());
                    }
                }

            }

            @Override
            public void error(Throwable e) {
            }
        });
    }

    /**
     * The Alipay row shows only when aliStatus is the string "1", and the WeChat row only when
     * wxStatus is 1. The option's default channel is then applied, so switching options can change
     * the channel the user had picked.
     */
    private void checkView(RechargeInfoBean rechargeInfoBean) {
        if (rechargeInfoBean == null) {
            return;
        }
        if (rechargeInfoBean.getAliStatus() != null && rechargeInfoBean.getAliStatus().equals("1")) {
            binding.mAlipayRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.mAlipayRelativeLayout.setVisibility(View.GONE);
        }
        if (rechargeInfoBean.getWxStatus() == 1) {
            binding.mWXPayRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.mWXPayRelativeLayout.setVisibility(View.GONE);
        }
        selectPayType(rechargeInfoBean.getDefaultWxAliStatus());
        mTypePay = rechargeInfoBean.getDefaultWxAliStatus();
    }

    /**
     * Reads the JSON saved under "userBeanJson" and parses it with GsonUtil; it returns null only
     * when the stored object is null, and it is static so code without a dialog can call it.
     */
    public static UserBean getUser() {
        Object userStr = SPUtils.get("userBeanJson", "");
        if (userStr == null) {
            return null;
        }
        UserBean userBean = GsonUtil.parseJsonToBean(userStr.toString(), UserBean.class);
        return userBean;
    }

    /**
     * 向后台服务器提交订单信息
     */
    private void submitOrderInfo(RechargeInfoBean rechargeInfoBean) {
        // Both early returns come before showLoading, so an order that is never sent leaves no
        // loading dialog to hide.
        if (rechargeInfoBean == null) {
            return;
        }
        UserBean user = getUser();
        if (user == null) {
            return;
        }
        showLoading();
        String deviceUUID = SystemUtills.getDeviceUUID(CommonlibApplication.getContext());
        String appVersionName = SystemUtills.getAppVersionName(CommonlibApplication.getContext());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", Integer.valueOf(user.getUid()));
        jsonObject.addProperty("productId", rechargeInfoBean.getId());
        jsonObject.addProperty("amount", rechargeInfoBean.getRechargeAmount());
        jsonObject.addProperty("source", 0);
        jsonObject.addProperty("osType", 2);
        // type carries mTypePay, 1 for WeChat or 2 for Alipay, as set by the channel rows or the
        // option's default.
        jsonObject.addProperty("type", mTypePay);
        jsonObject.addProperty("token", user.getToken());
        jsonObject.addProperty("deviceId", deviceUUID);
        jsonObject.addProperty("version", appVersionName);
        jsonObject.addProperty("channel", CommonlibApplication.getHttpHeadBean().getChannelCode());

        RequestBody body = RequestBody.create(jsonObject.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        HttpReq.getInstance().submitOrder(body).subscribe(new ObserverResponse<ResultBean<PurchaseBean>>(activity) {
            @Override
            public void success(ResultBean<PurchaseBean> purchaseBeanResultBean) {
                ALog.v("------提交订单信息" + purchaseBeanResultBean);
                if (purchaseBeanResultBean != null) {
                    if (purchaseBeanResultBean.getStatus() == Status.code200.getValue()) {
                        // Only a 200 status reaches payment; other statuses show the server's
                        // description.
                        invokePurchase(purchaseBeanResultBean.getData());
                    } else {
                        ToastUtils.showShort(purchaseBeanResultBean.getMessage().getDescription());
                    }
                }
                // Runs after either branch of a response, and the error path below hides it too,
                // so the loading dialog closes however the request ends.
                hideLoading();
            }

            @Override
            public void error(Throwable e) {
                hideLoading();
            }
        });
    }

    /**
     * A null or empty data object fails with a toast. Otherwise type 1 opens the H5 URL in
     * AppPayDialog when it is non-empty, type 2 hands data to the WeChat request, and any other
     * type does nothing.
     */
    private void invokePurchase(PurchaseBean purchaseBean) {
        if (purchaseBean.getData() == null || purchaseBean.getData().size() == 0) {
            ToastUtils.showShort("下单失败，请稍后重试!");
        } else {
            switch (purchaseBean.getType()) {
                case 1:
                    String h5InvokeUrl = purchaseBean.getH5InvokeUrl();
                    if (!TextUtils.isEmpty(h5InvokeUrl)) {
                        AppPayDialog appPayDialog = new AppPayDialog(activity, h5InvokeUrl);
                        appPayDialog.show();
                    }
                    break;
                case 2:
                    sendPayRequest(purchaseBean.getData());
                    break;
            }
        }
    }

    /**
     * 提交微信支付
     */
    private void sendPayRequest(JsonObject data) {
        // Copies seven fields, keyed in lowercase, from the order data into a PayReq and sends it
        // through an IWXAPI created with a null app id; Gson's get returns null for an absent key,
        // so every key must be present for getAsString to succeed.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
        PayReq request = new PayReq();
        request.appId = data.get("appid").getAsString();
        request.partnerId = data.get("partnerid").getAsString();
        request.prepayId = data.get("prepayid").getAsString();
        request.nonceStr = data.get("noncestr").getAsString();
        request.timeStamp = data.get("timestamp").getAsString();
        request.packageValue = data.get("package").getAsString();
        request.sign = data.get("sign").getAsString();
        msgApi.sendReq(request);
    }

    /**
     * 获取默认选中的充值项位置
     */
    private int getDefaultPosition(List<RechargeInfoBean> rechargeInfos) {
        // Returns the first index whose defaultSelectStatus is 1 and makes that option current;
        // flags [0,1,1] give 1, and an empty list or no flag gives -1 with no selection change.
        int position = -1;
        for (int i = 0; i < rechargeInfos.size(); i++) {
            if (rechargeInfos.get(i).getDefaultSelectStatus() == 1) {
                position = i;
                mCurrentRechargeInfoBean = rechargeInfos.get(i);
                checkView(mCurrentRechargeInfoBean);
                break;
            }
        }
        return position;
    }

    /**
     * The dialog is created once and reused, and the isShowing check stops a second show from
     * stacking; touches outside it do not close it while the order is pending.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, R.style.dialog1);
            Window window = loadingDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Any exception from dismiss is caught and printed here, so it does not escape into the
     * response callbacks that call this.
     */
    public void hideLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the caller to react once next step has passed the selection check.
     */
    public interface AddListeren {
        void nextStep();
    }

    public void setAddListeren(AddListeren addListeren) {
        this.addListeren = addListeren;
    }
}
