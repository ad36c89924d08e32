/*
 * Lists guard relations of one type for the current user, 20 per page from queryGuardInfomation,
 * and acts on a tapped row. initData builds the adapter and layout manager and loads page 0;
 * initListener uses both, so it must run after initData. Scrolling near the end raises mPage and
 * loads the next page, and refreshView replaces or appends rows. A tap opens GuardSettingDialog:
 * increase fetches the user's IM account and opens a gift list whose choice is pre-sent through
 * ChatBusinessHolder, then sent or stored as failed; unguard confirms, calls userUnguard and
 * reloads page 0; checkingData opens the user's home screen.
 */
package com.zenteto.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.ALog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.activity.MainActivity;
import com.zenteto.activity.UserHomeActivity;
import com.zenteto.adapter.ProtectorAdapter;
import com.zenteto.base.BaseFragment;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.bean.rp.RpImAccount;
import com.zenteto.bean.rp.RpMineGuardBean;
import com.zenteto.commonlib.base.AppManager;
import com.zenteto.commonlib.bean.ExtDataBean;
import com.zenteto.commonlib.bean.RechargeContentVoBean;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.dialog.DefaultWarmDialog;
import com.zenteto.commonlib.dialog.GiftListDialog;
import com.zenteto.commonlib.listener.ChatHolderCallBack;
import com.zenteto.commonlib.popuwindow.SVGAPopuWindow;
import com.zenteto.commonlib.popuwindow.StreamerPopuWindow;
import com.zenteto.commonlib.yunxin.attachment.GiftAttachment;
import com.zenteto.commonlib.yunxin.holder.ChatBusinessHolder;
import com.zenteto.config.AppPreferences;
import com.zenteto.dialog.GuardSettingDialog;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.listener.EndlessRecyclerOnScrollListener;
import com.zenteto.utils.NetworkUtil;
import com.zenteto.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Stack;

import okhttp3.RequestBody;

public class MineGuardianFragment extends BaseFragment {

    private RecyclerView mRvGuardian;
    private ProtectorAdapter mProtectorAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Zero-based page index sent as "page"; refreshView replaces the list when it is 0 and appends
     * otherwise.
     */
    private int mPage = 0;
    /**
     * Read from the arguments in initData, keeping 1 when no arguments are set; any value other
     * than 1 gets the second empty-list tip.
     */
    private int mGuardian_type = 1;//1 我守护的 2 守护我的
    private LinearLayout mLl_nodata;
    private TextView mTv_nodata_tip;
    private SmartRefreshLayout mSmart_refresh_layout;

    public static MineGuardianFragment newInstance(int type) {
        MineGuardianFragment mineGuardianFragment = new MineGuardianFragment();
        Bundle args = new Bundle();
        args.putInt("guardian_type", type);
        mineGuardianFragment.setArguments(args);
        return mineGuardianFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_guardian_layout;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * Only the views are looked up here; the adapter and layout manager are created later in
     * initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mRvGuardian = view.findViewById(R.id.rv_guardian_list);
        mLl_nodata = view.findViewById(R.id.ll_nodata);
        mTv_nodata_tip = view.findViewById(R.id.tv_nodata_tip);
        mSmart_refresh_layout = view.findViewById(R.id.smart_refresh_layout);
        // The fragment itself is the click listener for the submit button, which otherViewClick
        // handles by its id.
        view.findViewById(R.id.tv_realname_submit).setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // mLinearLayoutManager must already be set by initData here, or the listener is built with
        // null. The page number the listener passes in is not used; paging follows this fragment's
        // own mPage.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(final int page) {
                // The load is run 200 ms later on a Handler bound to the current thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The network is checked before mPage is raised, so an offline attempt
                        // leaves the page count unchanged.
                        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                            ToastUtils.toast(getResources().getString(R.string.neterror));
                            return;
                        }
                        mPage++;
                        httpData();
                    }
                }, 200);
            }
        };

        mProtectorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                // The record is read once at tap time and captured for the unguard and
                // checkingData actions.
                RpMineGuardBean.DataBean.RecordsBean recordsBean = mProtectorAdapter.getData().get(position);

                GuardSettingDialog guardSettingDialog = new GuardSettingDialog(mActivity, recordsBean, new GuardSettingDialog.OnSubmitListener() {
                    @Override
                    public void increase() {
                        // increase reads the row again from the adapter at the tapped position
                        // when the button is pressed, instead of using the record captured at tap
                        // time.
                        RpMineGuardBean.DataBean.RecordsBean mResult = (RpMineGuardBean.DataBean.RecordsBean) adapter.getData().get(position);
                        httpImAccount(mResult.getUid());
                    }

                    @Override
                    public void unguard() {
                        // The captured uid goes to a confirm dialog; no request is made until the
                        // user confirms.
                        showUnguardDialog(recordsBean.getUid());
                    }

                    @Override
                    public void checkingData() {
                        Intent intent = new Intent(mActivity, UserHomeActivity.class);
                        intent.putExtra("targetUserId", recordsBean.getUid());
                        startActivity(intent);
                    }
                });
                guardSettingDialog.show();

            }
        });

        mRvGuardian.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        mSmart_refresh_layout.setEnableRefresh(false);
        mSmart_refresh_layout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) mGuardian_type = getArguments().getInt("guardian_type", 1);
        mProtectorAdapter = new ProtectorAdapter(getActivity(), mGuardian_type);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRvGuardian.setLayoutManager(mLinearLayoutManager);
        mRvGuardian.setAdapter(mProtectorAdapter);
        httpData();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_realname_submit:
                if (getMainActivity() != null) {
                    // Switches the found MainActivity to its first tab and finishes the hosting
                    // activity; with no MainActivity on the stack nothing happens.
                    getMainActivity().seletFragment(0);
                    mActivity.finish();
                }
                break;
        }
    }

    /**
     * submit sends the unguard request for uid; cancel closes the dialog without any request.
     */
    private void showUnguardDialog(final int uid) {
        DefaultWarmDialog unguradDiaolog = new DefaultWarmDialog(getContext(), new DefaultWarmDialog.OnSubmitListener() {
            @Override
            public void submit() {
                httpUnguard(uid);
            }

            @Override
            public void cancel() {

            }
        });
        unguradDiaolog.setTitleTextString(getResources().getString(R.string.warm_prompt));
        unguradDiaolog.setContentTextString(getResources().getString(R.string.ungrard_tips));
        unguradDiaolog.setCancelString(getResources().getString(R.string.cancel));
        unguradDiaolog.setSubmitString(getResources().getString(R.string.sure));
        unguradDiaolog.show();
    }

    /**
     * The request body is built from an empty map; the target uid is passed as a separate
     * argument. On status 200 the returned IM account goes to sendGift.
     */
    private void httpImAccount(int uid) {
        HashMap<String, Object> params = new HashMap<>();
        RequestBody requestBody = BaseModel.getRequestBody(params);
        BaseModel.getHttpService().getImAccount(requestBody, uid)
                .compose(new CommonTransformer<RpImAccount>())
                .subscribe(new CommonObserver<RpImAccount>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpImAccount bean) {
                        if (bean.getStatus() == 200) {
                            sendGift(bean.getData().getImAccount());
                        } else {
                            ToastUtils.toast(bean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /*礼物action*/
    private void sendGift(String account) {
        // A null account stops here, so no gift dialog opens.
        if (account == null) return;
        GiftListDialog giftListDialog = new GiftListDialog(getContext(), getActivity(), NimUIKit.getUid());
        giftListDialog.setUserInfo(NimUIKit.getUserInfoProvider().getUserInfo(account));
        // For the chosen gift, an outgoing peer-to-peer custom message is built, carrying a
        // GiftAttachment whose id is the account followed by the current time in milliseconds.
        giftListDialog.setGifListDialogCallBack(bean -> {
            GiftAttachment giftAttachment = new GiftAttachment();
            giftAttachment.setGiftBean(bean, account + System.currentTimeMillis());
            IMMessage message = MessageBuilder.createCustomMessage(
                    account,
                    SessionTypeEnum.P2P,
                    "礼物",
                    giftAttachment);
            message.setDirect(MsgDirectionEnum.Out);
            preSendMessage(message, account);
        });
        giftListDialog.show();
    }

    /**
     * 预发送到服务器消息,
     *
     * @param message
     */
    private void preSendMessage(IMMessage message, String account) {
        if (account == null) return;
        // This id is built from a second call to currentTimeMillis, so it can differ from the id
        // stored in the attachment.
        String customId = account + System.currentTimeMillis();
        // The callback decides the path: preSendMessageSuccess sends the message for real,
        // sendMessageInsufficientBalance keeps it as a local failed message.
        ChatBusinessHolder.getInstance().messagePreSending(getActivity(), message, NimUIKit.getAccount(),
                account, customId, 0, new ChatHolderCallBack() {
                    @Override
                    public void preSendMessageSuccess(IMMessage message, ResultBean<ExtDataBean> resultBean) {
                        sendMessage(message, true, resultBean);
                    }

                    @Override
                    public void sendMessageInsufficientBalance(IMMessage message, ResultBean<ExtDataBean> resultBean) {
                        sendMessage(message, false, resultBean);

                    }
                });

    }

    private void sendMessage(final IMMessage message, boolean isPre, ResultBean<ExtDataBean> resultBean) {
        if (isPre) {
            NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    // The format string has no placeholders, so the message is logged as written.
                    ALog.v(String.format("------发送消息成功  message "));
                    // Only gift messages get a visual effect.
                    if (GiftAttachment.isGiftMessage(message)) {
                        final GiftAttachment attachment = (GiftAttachment) message.getAttachment();
                        // Subtype 2 plays an SVGA animation from the gift URL; any other subtype
                        // shows a streamer popup with the sender's name, avatar and gift image.
                        if (attachment != null && attachment.getSubType() == 2) {
                            SVGAPopuWindow mSVGAPopuWindow = new SVGAPopuWindow(getContext());
                            mSVGAPopuWindow.setUrl(attachment.getGiftUrl());
                            mSVGAPopuWindow.showPopupWindow();
                        } else {
                            StreamerPopuWindow mStreamerPopuWindow = new StreamerPopuWindow(getContext());
                            // getUserInfo is called for the sender with no null check before
                            // getName and getAvatar, so the provider must know this account.
                            mStreamerPopuWindow.setMessage(NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount()).getName(), message);
                            mStreamerPopuWindow.setNumber("1", 300, false);
                            mStreamerPopuWindow.setAvatar(NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount()).getAvatar());
                            mStreamerPopuWindow.setGiftImage(message);
                            mStreamerPopuWindow.showPopupWindow();
                        }
                    }
                }

                @Override
                public void onFailed(int code) {
                    ALog.v(String.format("------发送消息失败  code = %s", code));
                }

                @Override
                public void onException(Throwable exception) {
                    exception.printStackTrace();
                    ALog.v(String.format("-------发送消息异常  exception = %s", exception));
                }
            });
        } else {
            //写入本地数据库
            message.setStatus(MsgStatusEnum.fail);
            NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
            // The tip and recharge dialog appear only when the pre-send result carries recharge
            // content.
            if (resultBean.getData() != null && resultBean.getData().getRechargeContentVo() != null) {
                final RechargeContentVoBean rechargeContentVo = resultBean.getData().getRechargeContentVo();
                ALog.v("-------------- 余额不足 充值内容" + rechargeContentVo);
                ChatBusinessHolder.sendLocalTipMessage(message.getSessionId(), rechargeContentVo.getTips(), SessionTypeEnum.P2P);
                ChatBusinessHolder.showRechargeDialog(rechargeContentVo, mActivity, 1, 2);
            }
        }
    }

    /**
     * Walks the activity stack from the last entry back to the first, returning the MainActivity
     * nearest the top, or null when none is open.
     */
    private MainActivity getMainActivity() {
        Stack<Activity> mActivityStack = AppManager.getAppManager().getActivityStack();
        for (int i = mActivityStack.size() - 1; i >= 0; i--) {
            Activity activity = mActivityStack.get(i);
            if (activity instanceof MainActivity) {
                return (MainActivity) activity;
            }
        }
        return null;
    }

    private void httpUnguard(int uid) {
        HashMap<String, Object> params = new HashMap<>();
        // The request names both sides: the current user as "uid" and the guarded user as
        // "goalUid".
        params.put("uid", AppPreferences.getUserUid());
        params.put("goalUid", uid);

        RequestBody requestBody = BaseModel.getRequestBody(params);
        BaseModel.getHttpService().userUnguard(requestBody)
                .compose(new CommonTransformer<ResultObject>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject bean) {
                        if (bean.getStatus() == 200) {
                            ToastUtils.toast("解除守护成功");
                            // After a successful unguard the list is reloaded from page 0, so
                            // refreshView replaces all rows.
                            mPage = 0;
                            httpData();
                        } else {
                            ToastUtils.toast(bean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Unlike the load-more path, a failed response here leaves mPage as it was, already raised.
     */
    private void httpData() { //1 我守护的 2 守护我的
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", AppPreferences.getUserUid());
        params.put("page", mPage);
        params.put("size", 20);
        params.put("type", mGuardian_type);
        RequestBody requestBody = BaseModel.getRequestBody(params);
        BaseModel.getHttpService().queryGuardInfomation(requestBody)
                .compose(new CommonTransformer<RpMineGuardBean>())
                .subscribe(new CommonObserver<RpMineGuardBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpMineGuardBean bean) {
                        // Only status 200 reaches refreshView; any other status just shows the
                        // server's message description.
                        if (bean.getStatus() == 200) {
                            ALog.v("------ 我的守护" + bean.toString());
                            refreshView(bean);
                        } else {
                            ToastUtils.toast(bean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void refreshView(RpMineGuardBean bean) {
        // bean.getData() is used without a null check; an empty record list takes the else branch.
        if (bean != null && bean.getData().getRecords().size() > 0) {
            if (mPage == 0) {
                mProtectorAdapter.setNewData(bean.getData().getRecords());
                mRvGuardian.scrollToPosition(0);
                mProtectorAdapter.notifyDataSetChanged();
            } else {
                mProtectorAdapter.addData(bean.getData().getRecords());
                // The changed range starts at the old size: 20 rows plus 20 new gives size 40, so
                // positions 20 to 39 are refreshed.
                mProtectorAdapter.notifyItemRangeChanged(mProtectorAdapter.getData().size() - bean.getData().getRecords().size(), bean.getData().getRecords().size());
            }

        } else {
            // An empty page switches off load-more on the refresh layout; only an empty page 0
            // hides the whole layout and shows the no-data view.
            mSmart_refresh_layout.setEnableLoadMore(false);
            if (mPage == 0) {
                mSmart_refresh_layout.setVisibility(View.GONE);
                mLl_nodata.setVisibility(View.VISIBLE);
                // Type 1 gets its own empty tip; every other type gets the second one.
                if (mGuardian_type == 1) {
                    mTv_nodata_tip.setText(getResources().getString(R.string.i_have_not_guarded_anyone));
                } else {
                    mTv_nodata_tip.setText(getResources().getString(R.string.no_one_is_guarding_me_for_now));
                }
            }
        }
    }
}
