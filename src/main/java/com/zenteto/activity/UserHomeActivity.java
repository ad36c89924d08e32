/*
 * Shows one user's profile page, either the signed-in user's own page or someone else's, and runs
 * the actions offered on it. initView binds the views and sets up the photo, label and gift lists.
 * initData works out whether the page is one's own and calls httpData, which stores a successful
 * reply in mRpUserHomeBean and draws it with refleshView. Nearly every action reads the target's
 * IM account or uid from that stored reply and returns early while it is still null. Gifts pass a
 * pre-send check before the IM SDK sends them, and a sent gift or an OK result from the photo
 * screens reloads the profile through httpData.
 */
package com.zenteto.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.ALog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.input.dialog.CallAudioVideoDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.adapter.UserDataAdapter;
import com.zenteto.adapter.UserGiftAdapter;
import com.zenteto.adapter.UserPhotoAdapter;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.ReportBean;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.bean.rp.RpGuardianCondition;
import com.zenteto.bean.rp.RpUserHomeBean;
import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.commonlib.bean.ChatFunctionConditionBean;
import com.zenteto.commonlib.bean.ExtDataBean;
import com.zenteto.commonlib.bean.RechargeContentVoBean;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.constant.Status;
import com.zenteto.commonlib.dialog.DefaultWarmDialog;
import com.zenteto.commonlib.dialog.GiftListDialog;
import com.zenteto.commonlib.http.HttpReq;
import com.zenteto.commonlib.http.ObserverResponse;
import com.zenteto.commonlib.listener.ChatHolderCallBack;
import com.zenteto.commonlib.popuwindow.SVGAPopuWindow;
import com.zenteto.commonlib.popuwindow.StreamerPopuWindow;
import com.zenteto.commonlib.utils.SystemUtills;
import com.zenteto.commonlib.utils.glide.GlideUtils;
import com.zenteto.commonlib.view.CircleImageView;
import com.zenteto.commonlib.yunxin.attachment.GiftAttachment;
import com.zenteto.commonlib.yunxin.holder.ChatBusinessHolder;
import com.zenteto.config.AppPreferences;
import com.zenteto.dialog.DefendAngleDialog;
import com.zenteto.dialog.RepalceAngleDialog;
import com.zenteto.dialog.ReportDialog;
import com.zenteto.dialog.UserHomePopupWindow;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.utils.DateUtils;
import com.zenteto.utils.ToastUtils;
import com.zenteto.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 个人主页
 */
public class UserHomeActivity extends BaseActivity {

    private ImageView mIv_user_bg;
    private CircleImageView mIv_user_angle_logo;
    private TextView mTv_user_name;
    private TextView mTv_user_id;
    private TextView mTv_user_age;
    private ImageView mIv_user_sex;
    private TextView mTv_user_location;
    private LinearLayout mLl_user_age;
    private TextView mTv_user_charm;
    private TextView mTv_user_wealth;
    private TextView mTv_user_phrase;
    private TextView mTv_user_defender_title;
    private RecyclerView mRcv_user_photos;
    private RecyclerView mRcv_user_data_list;
    private RecyclerView mRcv_user_gift_list;
    private CircleImageView mIv_user_defender_three;
    private CircleImageView mIv_user_defender_two;
    private CircleImageView mIv_user_defender_one;
    private RelativeLayout mTopbar_right;
    private ImageView mTopbar_right_img;
    private TextView mTv_user_complete_info_tips;
    private LinearLayout mLl_user_talk;
    private LinearLayout mLl_user_interact;
    private ImageView mIv_user_edit;
    private TextView mTv_user_attention;

    /**
     * Request codes for the two photo screens. onActivityResult reloads the profile when either
     * screen returns RESULT_OK.
     */
    private static final int TYPE_USER_ABLUM = 1; // 相册
    private static final int TYPE_USER_ABLUM_PERVIEW = 2; // 相册预览
    /**
     * ARouter.inject in initView fills this from the route extra named aRoutTargetUserId. It holds
     * the target id as text, and httpData sends it only when no integer targetUserId extra
     * arrived.
     */
    @Autowired(name = "aRoutTargetUserId")
    public String mARoutTargetUserId;
    /**
     * ARouter injects this under its field name. initData uses it only as a fallback when neither
     * uid comparison marks the page as one's own.
     */
    @Autowired
    public boolean mARoutIsMineHome;
    /**
     * Sets the whole layout mode. One's own home hides chat, interact and the more menu, shows the
     * edit controls, and puts an add-photo slot at the head of the album.
     */
    private boolean mIsMineHome;
    private UserPhotoAdapter mUserPhotoAdapter;
    private UserDataAdapter mUserDataAdapter;
    private UserGiftAdapter mUserGiftAdapter;
    private ImageView mIv_user_angle_bg;
    private ImageView mIv_user_angle_fly;
    private TextView mTv_user_angle_name;
    /**
     * Sixteen title strings indexed by angel level minus one. refleshView uses the last entry for
     * any level above 16.
     */
    private String[] angelLevelNames = {"一件钟情", "心心相映", "浓情蜜意", "两情相悦", "比翼双飞", "携子之手", "长相厮守", "前生注定", "天作之合", "终成眷属", "永结同心", "情比金坚", "一生一世", "海枯石烂", "天长地久", "永恒的爱"};
    /**
     * Starts as the integer intent extra, which is 0 when absent. Each successful profile reply
     * overwrites it with the returned uid, so later requests and screens get the resolved id.
     */
    private int mTargetUserId;
    /**
     * The last successful profile reply. It stays null until httpData gets status 200 with data,
     * and the action methods return early while it is null.
     */
    private RpUserHomeBean mRpUserHomeBean;
    private SVGAImageView svgaImageView;
    /**
     * Created once in initView with this activity as context and reused by every playHeartSvg
     * call.
     */
    private SVGAParser mParser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userhome;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Dark status-bar icons for the page header.
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // 接收参数
        ARouter.getInstance().inject(this);

        mIv_user_bg = findViewById(R.id.iv_user_bg);
        mIv_user_angle_logo = findViewById(R.id.iv_user_angle_logo);
        mTv_user_name = findViewById(R.id.tv_user_name);
        mTv_user_id = findViewById(R.id.tv_user_id);
        mTv_user_age = findViewById(R.id.tv_user_age);
        mIv_user_sex = findViewById(R.id.iv_user_sex);
        mTv_user_location = findViewById(R.id.tv_user_location);
        mTv_user_charm = findViewById(R.id.tv_user_charm);
        mTv_user_wealth = findViewById(R.id.tv_user_wealth);
        mLl_user_age = findViewById(R.id.ll_user_age);
        mTv_user_phrase = findViewById(R.id.tv_user_phrase);
        mTv_user_defender_title = findViewById(R.id.tv_user_defender_title);
        mRcv_user_photos = findViewById(R.id.rcv_user_photos);
        mRcv_user_data_list = findViewById(R.id.rcv_user_data_list);
        mRcv_user_gift_list = findViewById(R.id.rcv_user_gift_list);
        mIv_user_defender_three = findViewById(R.id.iv_user_defender_three);
        mIv_user_defender_two = findViewById(R.id.iv_user_defender_two);
        mIv_user_defender_one = findViewById(R.id.iv_user_defender_one);
        mTopbar_right_img = findViewById(R.id.topbar_right_img);
        mTopbar_right = findViewById(R.id.topbar_right);
        mTv_user_complete_info_tips = findViewById(R.id.tv_user_complete_info_tips);
        mLl_user_talk = findViewById(R.id.ll_user_talk);
        mLl_user_interact = findViewById(R.id.ll_user_interact);
        mIv_user_edit = findViewById(R.id.iv_user_edit);
        mTv_user_attention = findViewById(R.id.tv_user_attention);
        mIv_user_angle_bg = findViewById(R.id.iv_user_angle_bg);
        mIv_user_angle_fly = findViewById(R.id.iv_user_angle_fly);
        mTv_user_angle_name = findViewById(R.id.tv_user_angle_name);
        svgaImageView = findViewById(R.id.user_home_like_svg);
        mParser = new SVGAParser(this);

        // The three init calls create the adapters. initListener attaches item click listeners to
        // those adapters, so it depends on this method having run first.
        initPhotos();
        initPersonalData();
        initGifts();
    }


    @Override
    protected void initData() {
        // An absent extra gives 0, which httpData treats as the signal to send the routed text id
        // instead.
        mTargetUserId = getIntent().getIntExtra("targetUserId", 0);
        // 是否是我的主页 (a route carries the id as text in mARoutTargetUserId)
        mIsMineHome = AppPreferences.getUserUid() == mTargetUserId || String.valueOf(AppPreferences.getUserUid()).equals(mARoutTargetUserId);
        // The page counts as one's own if the saved uid matches either the integer extra or the
        // routed text id. Only when neither matches does the routed flag decide. Example: saved
        // uid 42 with route id "42" gives true without reading the flag.
        if (!mIsMineHome) {
            mIsMineHome = mARoutIsMineHome;
        }
        // Loads the profile. Until this reply arrives the views stay unfilled and most clicks
        // return early.
        httpData();
    }

    @Override
    protected void initListener() {
        // 顶部
        findViewById(R.id.topbar_left).setOnClickListener(this);
        // Each of these registers the activity itself as listener, and otherViewClick sorts the
        // clicks by view id.
        findViewById(R.id.topbar_right).setOnClickListener(this);

        // 魅力、财富等级
        findViewById(R.id.rl_user_charm).setOnClickListener(this);
        findViewById(R.id.rl_user_wealth).setOnClickListener(this);

        // 聊天、互动
        findViewById(R.id.ll_user_talk).setOnClickListener(this);
        findViewById(R.id.tv_user_private_chat).setOnClickListener(this);
        findViewById(R.id.tv_user_call).setOnClickListener(this);
        mTv_user_attention.setOnClickListener(this);

        // 标题
        findViewById(R.id.tv_user_pic_title).setOnClickListener(this);
        mTv_user_complete_info_tips.setOnClickListener(this);
        mTv_user_defender_title.setOnClickListener(this);
        mRcv_user_data_list.setOnClickListener(this);

        // 主播天使勋章
        mIv_user_angle_logo.setOnClickListener(this);

        // 编辑
        mIv_user_edit.setOnClickListener(this);

        // On one's own home, position 0 holds the add_photo placeholder that refleshView inserts,
        // so it opens the album editor instead of the preview.
        mUserPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mIsMineHome && position == 0) {
                // 添加图片
                gotoPhotosActivity();
            } else {
                // 相册预览
                Intent intent = new Intent(this, PhotoPreviewActivity.class);
                // The adapter position is passed unchanged as the preview start index.
                intent.putExtra("photos_index", position);
                intent.putExtra("targetUserId", mTargetUserId);
                // Started for a result, so an OK return from the preview reloads the profile in
                // onActivityResult.
                startActivityForResult(intent, TYPE_USER_ABLUM_PERVIEW);
            }
        });

        mUserGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void otherViewClick(View v) {
        // The cases match ids registered in initListener. The edit icon and the complete-info tip
        // share one case.
        switch (v.getId()) {
            case R.id.topbar_left:
                finish();
                break;
            case R.id.topbar_right:
                showUserPpw();
                break;
            case R.id.ll_user_talk:
                httpChat();
                break;
            case R.id.tv_user_private_chat:
                // 私聊
                if (mRpUserHomeBean != null) {
                    // Opens a one-to-one chat using the IM account from the loaded profile.
                    // Nothing happens before the profile loads.
                    NimUIKit.startP2PSession(UserHomeActivity.this, mRpUserHomeBean.getData().getImAccount());
                }
                break;
            case R.id.tv_user_call:
                // Fetches intimacy and call prices first, then shows the call dialog built from
                // that reply.
                getUserIntimacy();
                break;
            case R.id.tv_user_attention:
                // 关注
                if (mRpUserHomeBean != null) {
                    // The same button changes meaning with follow state: it sends a gift once the
                    // user is followed and follows otherwise, matching the label showAttentionView
                    // set.
                    if (mRpUserHomeBean.getData().isFollow()) {
                        // 已关注  赠送礼物
                        sendGift();
                    } else {
                        // 未关注  请求关注
                        httpAttention(true);
                    }
                }
                break;
            case R.id.tv_user_pic_title:
                gotoPhotosActivity();
                break;
            case R.id.iv_user_angle_logo:
                // 天使勋章 看是否需要替换守护
                httpGuardianCondition();
                break;
            case R.id.iv_user_edit:
            case R.id.tv_user_complete_info_tips:
                // 完善， 去完善资料
                startActivity(new Intent(this, PersonalInfoActivity.class));
                break;
            case R.id.tv_user_defender_title:

                // Returns rather than breaks, because the guardian count below comes from the
                // loaded profile.
                if (mRpUserHomeBean == null) {
                    return;
                }
                // 守护圈列表
                Intent intent = new Intent(this, DefendersActivity.class);
                intent.putExtra("targetUserId", mTargetUserId);
                // Passes the guardian count from the loaded profile along with the target id.
                intent.putExtra("guardian_num", mRpUserHomeBean.getData().getGuardiansNumber());
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * Plays the littleHeart animation once over the page after a successful chat-up.
     */
    private void playHeartSvg() {
        // The callback is set before parsing so that onFinished can hide the view after its single
        // loop.
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onFinished() {
                svgaImageView.setVisibility(View.GONE);
            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        // This SVGAParser overload looks up a bare file name among the app's assets.
        mParser.parse("littleHeart.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                svgaImageView.setVisibility(View.VISIBLE);
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                svgaImageView.setImageDrawable(drawable);
                // One loop only, so onFinished fires after a single play and hides the view.
                svgaImageView.setLoops(1);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
                ToastUtils.toast("播放动画失败");
            }
        });
    }

    /**
     * Sends the current IM account and the target's IM account. A reply with data opens the call
     * dialog, while errors are only logged.
     */
    private void getUserIntimacy() {
        if (mRpUserHomeBean == null) {
            return;
        }
        HttpReq.getInstance().getUserIntimacy(NimUIKit.getAccount(), mRpUserHomeBean.getData().getImAccount()).subscribe(new ObserverResponse<ResultBean<ChatFunctionConditionBean>>(this) {
            @Override
            public void success(ResultBean<ChatFunctionConditionBean> responseBody) {
                ALog.v("------ 绘画功能条件请求返回 " + responseBody);
                if (responseBody != null && responseBody.getData() != null) {
                    ChatFunctionConditionBean data = responseBody.getData();
                    callAudioVideoDialogShow(data);
                }
            }

            @Override
            public void error(Throwable e) {
                ALog.v(e);
            }
        });
    }

    private void callAudioVideoDialogShow(ChatFunctionConditionBean chatFunctionConditionBean) {
        if (chatFunctionConditionBean == null) return;
        CallAudioVideoDialog dialog = new CallAudioVideoDialog(this, R.style.dialog);
        // 亲密度未达到通话条件时不开放通话
        if (chatFunctionConditionBean.getCurrentIntimacy() < chatFunctionConditionBean.getCallIntimacy()) {
            dialog.setOpen(false);
        } else {
            dialog.setOpen(true);
        }
        dialog.setVideoPrice(chatFunctionConditionBean.getVideoPrice());
        dialog.setVoicePrice(chatFunctionConditionBean.getVoicePrice());
        dialog.show();
        // The listener is set after show. Each callback's flag decides between dismissing and
        // starting the call or showing the intimacy tip, and both call types share the audioVideo
        // tip.
        dialog.setAddListeren(new CallAudioVideoDialog.AddListeren() {
            @Override
            public void callVideo(boolean type) {
                if (type) {
                    dialog.dismiss();
                    startAudioVideoCall(AVChatType.VIDEO);
                } else {
                    notOpenTips("audioVideo");
                }
            }

            @Override
            public void callAudio(boolean type) {
                if (type) {
                    dialog.dismiss();
                    startAudioVideoCall(AVChatType.AUDIO);
                } else {
                    notOpenTips("audioVideo");
                }
            }
        });
    }

    /**
     * 开始音视频通话
     */
    private void startAudioVideoCall(AVChatType callTypeEnum) {
        // 动态权限申请
        if (callTypeEnum == AVChatType.AUDIO) {
            // Runtime permission checks apply from API 23. A missing permission shows the prompt
            // with 0 for audio or 1 for video and ends here, so the call must be started again
            // after the user grants it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!SystemUtills.checkAudioPermission(CommonlibApplication.getContext())) {
                    showOpenPremissDialog(0);
                    return;
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!SystemUtills.checkVideoPermission(CommonlibApplication.getContext())) {
                    showOpenPremissDialog(1);
                    return;
                }
            }
        }
        if (mRpUserHomeBean == null) return;
        // The callee is the IM account from the loaded profile. callTypeEnum.getValue supplies the
        // SDK's integer code for audio or video.
        AVChatKit.outgoingCall(this, mRpUserHomeBean.getData().getImAccount(), "", callTypeEnum.getValue(), 1);
    }

    /**
     * 亲密度不足提示
     *
     * @param type
     */
    private void notOpenTips(String type) {
        // The cancel button is labelled with the send-gift text and opens the gift list. The
        // submit button is labelled with the continue-chat text and its handler does nothing more.
        DefaultWarmDialog defaultWarmDialog = new DefaultWarmDialog(this);
        defaultWarmDialog.setCancelString("送礼物");
        defaultWarmDialog.setSubmitString("继续聊天");
        defaultWarmDialog.setTitleTextString("提示");
        // Only "image" and "audioVideo" set a body text; any other value leaves the dialog content
        // unset.
        if (type.equals("image")) {
            defaultWarmDialog.setContentTextString("亲密度达到0.6℃才能解锁发私照功能，聊天和送礼物可提高亲密度");
        } else if (type.equals("audioVideo")) {
            defaultWarmDialog.setContentTextString("亲密度达到0.6℃才能解锁视频通话，聊天和送礼物可提高亲密度");
        }
        defaultWarmDialog.show();
        defaultWarmDialog.setOnSubmitListener(new DefaultWarmDialog.OnSubmitListener() {
            @Override
            public void submit() {
            }

            @Override
            public void cancel() {
                sendGift();
            }
        });
    }

    /**
     * Opens the gift list for the target. A picked gift becomes a custom P2P message that goes
     * through preSendMessage before any real send.
     */
    private void sendGift() {
        if (mRpUserHomeBean == null) {
            return;
        }
        String targetAccid = mRpUserHomeBean.getData().getImAccount();
        GiftListDialog giftListDialog = new GiftListDialog(this, this, NimUIKit.getUid());
        // Shows the target's user info, looked up by IM account from the UIKit provider.
        giftListDialog.setUserInfo(NimUIKit.getUserInfoProvider().getUserInfo(targetAccid));
        giftListDialog.setGifListDialogCallBack(bean -> {
            //礼物点击回调
            GiftAttachment giftAttachment = new GiftAttachment();
            // The attachment key is the target IM account followed by the current milliseconds.
            // Example: account "abc" at 1000 ms gives "abc1000".
            giftAttachment.setGiftBean(bean, mRpUserHomeBean.getData().getImAccount() + System.currentTimeMillis());
            IMMessage message = MessageBuilder.createCustomMessage(targetAccid, SessionTypeEnum.P2P, "礼物", giftAttachment);
            // Marked as outgoing because the message is built here rather than received.
            message.setDirect(MsgDirectionEnum.Out);
            //发送礼物
            preSendMessage(message);
        });
        giftListDialog.show();
    }

    /**
     * Asks ChatBusinessHolder to pre-check the send. Its two callbacks call sendMessage with true
     * when the check passes and with false when the balance is too low.
     */
    private void preSendMessage(IMMessage message) {
        if (mRpUserHomeBean == null) {
            return;
        }
        String targetAccid = mRpUserHomeBean.getData().getImAccount();
        // Takes its own timestamp, so this groupId can differ from the attachment key built in
        // sendGift.
        String groupId = targetAccid + System.currentTimeMillis();
        ChatBusinessHolder.getInstance().messagePreSending(this, message,
                NimUIKit.getAccount(),
                targetAccid,
                groupId,
                0, new ChatHolderCallBack() {
                    @Override
                    public void preSendMessageSuccess(IMMessage message, ResultBean<ExtDataBean> bean) {
                        sendMessage(message, true, bean);
                    }

                    @Override
                    public void sendMessageInsufficientBalance(IMMessage message, ResultBean<ExtDataBean> bean) {
                        sendMessage(message, false, bean);
                    }
                });


    }

    private void sendMessage(IMMessage message, boolean isSuper, ResultBean<ExtDataBean> bean) {
        // The true path sends through the IM SDK. The false path keeps the message only locally,
        // with failed status.
        if (isSuper) {
            // 发送IM消息
            NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    ALog.v(String.format("------发送消息成功  message "));
                    // Only gift messages trigger effects and a profile reload. Other messages are
                    // just logged.
                    if (GiftAttachment.isGiftMessage(message)) {
                        GiftAttachment giftAttachment = (GiftAttachment) message.getAttachment();
                        // Subtype 2 plays the gift's SVGA animation from its URL. Any other
                        // subtype shows a streamer banner with the sender's name and avatar, a
                        // count of 1 and the gift image.
                        if (giftAttachment != null && giftAttachment.getSubType() == 2) {
                            SVGAPopuWindow mSVGAPopuWindow = new SVGAPopuWindow(UserHomeActivity.this);
                            mSVGAPopuWindow.setUrl(giftAttachment.getGiftUrl());
                            mSVGAPopuWindow.showPopupWindow();
                        } else {
                            StreamerPopuWindow streamerPopuWindow = new StreamerPopuWindow(UserHomeActivity.this);
                            streamerPopuWindow.setMessage(NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount()).getName(), message);
                            streamerPopuWindow.setNumber("1", 300, false);
                            streamerPopuWindow.setAvatar(NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount()).getAvatar());
                            streamerPopuWindow.setGiftImage(message);
                            streamerPopuWindow.showPopupWindow();
                        }
                        // Reloads the profile so the gift list and levels include the gift just
                        // sent.
                        httpData();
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
            // The message is saved locally with fail status, so it stays in local history as
            // unsent.
            message.setStatus(MsgStatusEnum.fail);
            NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
            //余额不足
            if (bean.getData() != null && bean.getData().getRechargeContentVo() != null) {
                RechargeContentVoBean rechargeContentVoBean = bean.getData().getRechargeContentVo();
                ALog.v("-------------- 余额不足 充值内容" + rechargeContentVoBean);
                ChatBusinessHolder.sendLocalTipMessage(message.getSessionId(), rechargeContentVoBean.getTips(), SessionTypeEnum.P2P);
                ChatBusinessHolder.showRechargeDialog(rechargeContentVoBean, UserHomeActivity.this, 1, 2);

            }
        }
    }

    /**
     * Sends a chat-up request to the target. Status 200 plays the heart animation and a toast,
     * code400 opens the recharge dialog when data is present, and any other status toasts the
     * server's description.
     */
    private void httpChat() {
        if (mRpUserHomeBean == null) {
            return;
        }
        // The sender account comes from the saved login info, while private chat and calls use
        // NimUIKit's account.
        String mCurrentAccount = AppPreferences.getLoginInfo().getImAccount();
        String mTargetAccount = mRpUserHomeBean.getData().getImAccount();
        long timeMillis = new Date().getTime();
        HashMap<String, Object> map = new HashMap<>();
        map.put("chatupType", 2);
        map.put("fromAccount", mCurrentAccount);//当前登录账号
        // The groupId is the sender account followed by the current milliseconds. Example: "me" at
        // 1000 ms gives "me1000".
        map.put("groupId", mCurrentAccount + timeMillis);
        map.put("toAccount", mTargetAccount);//目标账号
        map.put("type", 2);
        RequestBody body = BaseModel.getRequestBody(map);
        BaseModel.getHttpService()
                .httpChat(body)
                .compose(new CommonTransformer<ResultObject<ExtDataBean>>())
                .subscribe(new CommonObserver<ResultObject<ExtDataBean>>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject<ExtDataBean> resultObject) {
                        if (resultObject.getStatus() == 200) {
                            playHeartSvg();
                            ToastUtils.toast("搭讪成功");
                        } else if (resultObject.getStatus() == Status.code400.getValue()) {
                            if (resultObject.getData() != null) {
                                Utils.showRechargeDialog(resultObject.getData().getRechargeContentVo(), UserHomeActivity.this);
                            }
                        } else {
                            ToastUtils.toast(resultObject.getMessage().getDescription());
                        }
                    }
                });

    }


    /**
     * Fetches the report reasons for this target. Status 200 opens the reason picker, and any
     * other status toasts the server message.
     */
    private void httpReportList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("operationUserId", AppPreferences.getUserUid());
        // Uses mTargetUserId, which is the resolved uid once the profile has loaded and the intent
        // value before that.
        map.put("targetUserId", mTargetUserId);
        RequestBody body = BaseModel.getRequestBody(map);
        BaseModel.getHttpService()
                .reportList(body)
                .compose(new CommonTransformer<ReportBean>())
                .subscribe(new CommonObserver<ReportBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ReportBean reportBean) {
                        if (reportBean.getStatus() == 200) {
                            showReportDialog(reportBean.getData());
                        } else {
                            ToastUtils.toast(reportBean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Does nothing until the profile has loaded: the uid and the replace dialog's avatar come from
     * it.
     */
    private void httpGuardianCondition() {
        if (mRpUserHomeBean == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("operationUserId", AppPreferences.getUserUid());
        map.put("targetUserId", mTargetUserId);
        RequestBody body = BaseModel.getRequestBody(map);
        BaseModel.getHttpService()
                .guardianCondition(body)
                .compose(new CommonTransformer<RpGuardianCondition>())
                .subscribe(new CommonObserver<RpGuardianCondition>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpGuardianCondition mRpGuardianCondition) {
                        if (mRpGuardianCondition != null) {
                            if (mRpGuardianCondition.getStatus() == 200) {
                                // A true replace flag in the data opens the replace dialog with
                                // the target's avatar. Missing data or a false flag falls back to
                                // the plain guard dialog.
                                if (mRpGuardianCondition.getData() != null
                                        && mRpGuardianCondition.getData().isReplace()) {
                                    // 替换守护
                                    showReplaceAngleDialog(mRpGuardianCondition, mRpUserHomeBean.getData().getAvatar());
                                } else {
                                    // 普通守护
                                    showDefendAngleDialog(mRpGuardianCondition);
                                }
                            } else {
                                // A non-200 status shows the server's description and opens no
                                // dialog.
                                ToastUtils.toast(mRpGuardianCondition.getMessage().getDescription());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Loads the profile for the target and passes a successful reply to refleshView. It also
     * reloads the page after photo edits and sent gifts.
     */
    private void httpData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("operationUserId", AppPreferences.getUserUid());
        // With no integer extra, the routed text id is sent. Example: route id "123" sends
        // targetUserId as the string "123", while an extra of 123 sends the int.
        if (mTargetUserId == 0) {
            map.put("targetUserId", mARoutTargetUserId);
        } else {
            map.put("targetUserId", mTargetUserId);
        }
        RequestBody body = BaseModel.getRequestBody(map);
        BaseModel.getHttpService()
                .userHomeInfo(body)
                .compose(new CommonTransformer<RpUserHomeBean>())
                .subscribe(new CommonObserver<RpUserHomeBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpUserHomeBean mRpUserHomeBean) {
                        ALog.v("-------获取主页信息" + mRpUserHomeBean);
                        // Needs both status 200 and non-null data. Otherwise the stored reply
                        // keeps its previous value and the server description is toasted.
                        if (mRpUserHomeBean.getStatus() == 200 && mRpUserHomeBean.getData() != null) {
                            // The parameter has the same name as the field, so
                            // UserHomeActivity.this is needed to store the reply in the field.
                            UserHomeActivity.this.mRpUserHomeBean = mRpUserHomeBean;
                            if (UserHomeActivity.this.mRpUserHomeBean != null) {
                                // Replaces the starting id with the server uid, so later requests
                                // and screens use it even when the page was opened with a text
                                // route id.
                                mTargetUserId = UserHomeActivity.this.mRpUserHomeBean.getData().getUid();
                                refleshView();
                            }
                        } else {
                            ToastUtils.toast(mRpUserHomeBean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Redraws every section from mRpUserHomeBean. Each section sets its visibility in both
     * directions, so a reload can show a section that an earlier load hid.
     */
    private void refleshView() {
        if (mRpUserHomeBean == null) {
            return;
        }
        // One's own home hides the more menu, chat and interact bars, and shows the edit icon and
        // the complete-info tip.
        if (mIsMineHome) {
            mTopbar_right.setVisibility(View.GONE);// 没有更多
            mLl_user_talk.setVisibility(View.GONE); // 没有聊天
            mLl_user_interact.setVisibility(View.GONE); // 没有互动
            mIv_user_edit.setVisibility(View.VISIBLE); // 编辑
            mTv_user_complete_info_tips.setVisibility(View.VISIBLE); // 提示完善资料
        } else {
            // 关注
            showAttentionView();
        }

        // One's own home takes the name and avatar from the saved login info rather than from the
        // reply.
        if (mIsMineHome) {
            mTv_user_name.setText(AppPreferences.getLoginInfo().getNickname());
            GlideUtils.getInstance().load(mIv_user_bg, AppPreferences.getLoginInfo().getAvatar());
        } else {
            mTv_user_name.setText(mRpUserHomeBean.getData().getNickname());
            GlideUtils.getInstance().load(mIv_user_bg, mRpUserHomeBean.getData().getAvatar());
        }

        // The badge avatar loads only when the reply has one; otherwise the image keeps its
        // current content.
        if (!TextUtils.isEmpty(mRpUserHomeBean.getData().getAngelAavatar())) {
            GlideUtils.getInstance().load(mIv_user_angle_logo, mRpUserHomeBean.getData().getAngelAavatar());
        }
        int angelLevel = mRpUserHomeBean.getData().getAngelLevel();
        // Picks badge art by level: 1 to 6, then 7 to 9 (the first branch already takes 6), then
        // 10 to 15, then 16 and up. A level of 0 or below changes nothing. Example: level 8 picks
        // the "three" images.
        if (angelLevel >= 1 && angelLevel <= 6) {
            mIv_user_angle_bg.setBackgroundResource(R.mipmap.ic_bg_angel_four);
            mIv_user_angle_fly.setBackgroundResource(R.mipmap.ic_angel_four);
        } else if (angelLevel >= 6 && angelLevel <= 9) {
            mIv_user_angle_bg.setBackgroundResource(R.mipmap.ic_bg_angel_three);
            mIv_user_angle_fly.setBackgroundResource(R.mipmap.ic_angel_three);
        } else if (angelLevel >= 10 && angelLevel <= 15) {
            mIv_user_angle_bg.setBackgroundResource(R.mipmap.ic_bg_angel_two);
            mIv_user_angle_fly.setBackgroundResource(R.mipmap.ic_angel_two);
        } else if (angelLevel >= 16) {
            mIv_user_angle_bg.setBackgroundResource(R.mipmap.ic_bg_angel_one);
            mIv_user_angle_fly.setBackgroundResource(R.mipmap.ic_angel_one);
        }
        // 等级从1开始
        if (angelLevel > 0 && angelLevel <= 16) {
            mTv_user_angle_name.setText(angelLevelNames[angelLevel - 1]);
        } else if (angelLevel > 16) {
            mTv_user_angle_name.setText(angelLevelNames[angelLevelNames.length - 1]);
        }

        mTv_user_id.setText("ID:" + mRpUserHomeBean.getData().getUid());
        mTv_user_location.setText(getDistance(mRpUserHomeBean.getData().getDistance()));
        // A failed birthday parse or age calculation is only printed, so the age text keeps its
        // earlier value.
        try {
            mTv_user_age.setText(DateUtils.getAge(DateUtils.parse(
                    mRpUserHomeBean.getData().getBirthday())) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Gender 1 gets the male icon on a blue pill; every other value gets the female icon on an
        // orange pill.
        if (mRpUserHomeBean.getData().getGender() == 1) {
            mIv_user_sex.setBackgroundResource(R.mipmap.ic_sex_male);
            mLl_user_age.setBackgroundResource(R.drawable.btn_blue_circle);
        } else {
            mIv_user_sex.setBackgroundResource(R.mipmap.ic_female);
            mLl_user_age.setBackgroundResource(R.drawable.btn_orange_circle);
        }

        // Example: level 5 is shown as "LV5".
        mTv_user_charm.setText("LV" + mRpUserHomeBean.getData().getCharmLevel());
        mTv_user_wealth.setText("LV" + mRpUserHomeBean.getData().getWealthLevel());

        // An empty or null declaration hides both the text and its title.
        if (TextUtils.isEmpty(mRpUserHomeBean.getData().getDeclaration())) {
            mTv_user_phrase.setVisibility(View.GONE);
            findViewById(R.id.tv_user_phrase_title).setVisibility(View.GONE);
        } else {
            mTv_user_phrase.setText(mRpUserHomeBean.getData().getDeclaration());
            mTv_user_phrase.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_user_phrase_title).setVisibility(View.VISIBLE);
        }

        // The album section hides only on someone else's page with no photos. On one's own page it
        // is always shown, so the add slot stays reachable.
        if (!mIsMineHome && mRpUserHomeBean.getData().getAlbum().size() <= 0) {
            findViewById(R.id.tv_user_pic_title).setVisibility(View.GONE);
            findViewById(R.id.iv_user_pic_into).setVisibility(View.GONE);
            mRcv_user_photos.setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_user_pic_title).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_user_pic_into).setVisibility(View.VISIBLE);
            mRcv_user_photos.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            // The placeholder goes first, which is why position 0 in the photo click listener is
            // the add slot.
            if (mIsMineHome) {
                list.add("add_photo");
            }
            list.addAll(mRpUserHomeBean.getData().getAlbum());
            mUserPhotoAdapter.setNewData(list);
            mUserPhotoAdapter.notifyDataSetChanged();
        }

        // A count of zero or less hides the whole guardian row. Otherwise the title shows the
        // count in brackets.
        if (mRpUserHomeBean.getData().getGuardiansNumber() <= 0) {
            mTv_user_defender_title.setVisibility(View.GONE);
            mIv_user_defender_one.setVisibility(View.GONE);
            mIv_user_defender_two.setVisibility(View.GONE);
            mIv_user_defender_three.setVisibility(View.GONE);
            findViewById(R.id.iv_user_defender_right_into).setVisibility(View.GONE);
        } else {
            mTv_user_defender_title.setVisibility(View.VISIBLE);
            mIv_user_defender_one.setVisibility(View.VISIBLE);
            mIv_user_defender_two.setVisibility(View.VISIBLE);
            mIv_user_defender_three.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_user_defender_right_into).setVisibility(View.VISIBLE);
            mTv_user_defender_title.setText(getResources().getString(R.string.defender) + "(" + mRpUserHomeBean.getData().getGuardiansNumber() + ")");
            // Loads up to three avatars in list order. Example: a list of two fills the first two
            // views and loads nothing into the third.
            if (mRpUserHomeBean.getData().getGuardiansAavatar().size() > 2) {
                GlideUtils.getInstance().load(mIv_user_defender_one, mRpUserHomeBean.getData().getGuardiansAavatar().get(0));
                GlideUtils.getInstance().load(mIv_user_defender_two, mRpUserHomeBean.getData().getGuardiansAavatar().get(1));
                GlideUtils.getInstance().load(mIv_user_defender_three, mRpUserHomeBean.getData().getGuardiansAavatar().get(2));
            } else if (mRpUserHomeBean.getData().getGuardiansAavatar().size() > 1) {
                GlideUtils.getInstance().load(mIv_user_defender_one, mRpUserHomeBean.getData().getGuardiansAavatar().get(0));
                GlideUtils.getInstance().load(mIv_user_defender_two, mRpUserHomeBean.getData().getGuardiansAavatar().get(1));
            } else if (mRpUserHomeBean.getData().getGuardiansAavatar().size() > 0) {
                GlideUtils.getInstance().load(mIv_user_defender_one, mRpUserHomeBean.getData().getGuardiansAavatar().get(0));
            }
        }


        // The gift section hides when the gift list is empty; otherwise the adapter gets the new
        // list.
        if (mRpUserHomeBean.getData().getGifts().size() <= 0) {
            findViewById(R.id.tv_user_gift_title).setVisibility(View.GONE);
            mRcv_user_gift_list.setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_user_gift_title).setVisibility(View.VISIBLE);
            mRcv_user_gift_list.setVisibility(View.VISIBLE);
            mUserGiftAdapter.setNewData(mRpUserHomeBean.getData().getGifts());
            mUserGiftAdapter.notifyDataSetChanged();
        }

        // The label section follows the same rule, using the label list and its two-column grid.
        if (mRpUserHomeBean.getData().getLabelInfos().size() <= 0) {
            findViewById(R.id.tv_user_data_title).setVisibility(View.GONE);
            mRcv_user_data_list.setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_user_data_title).setVisibility(View.VISIBLE);
            mRcv_user_data_list.setVisibility(View.VISIBLE);
            mUserDataAdapter.setNewData(mRpUserHomeBean.getData().getLabelInfos());
            mUserDataAdapter.notifyDataSetChanged();
        }
    }

    // 是否关注
    private void showAttentionView() {
        // The label and top icon follow the follow flag: gift text and icon when followed,
        // attention text and icon otherwise.
        mTv_user_attention.setText(mRpUserHomeBean.getData().isFollow() ? getResources().getString(R.string.gift) : getResources().getString(R.string.attention));
        Drawable drawable = ContextCompat.getDrawable(this,
                mRpUserHomeBean.getData().isFollow() ? R.mipmap.ic_user_gift : R.mipmap.ic_user_attention);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTv_user_attention.setCompoundDrawables(null, drawable, null, null);
    }

    private String getDistance(int distance) {
        // Integer division by 1000 decides the text. Example: 5999 gives 5, which is not above 5,
        // so "<5km"; 6000 gives 6, so ">5km".
        if (distance / 1000 > 5) {
            return ">5km";
        } else {
            return "<5km";
        }
    }

    /**
     * Opens the album screen for the loaded uid and nickname. It uses TYPE_USER_ABLUM, so an OK
     * return reloads the profile.
     */
    private void gotoPhotosActivity() {
        if (mRpUserHomeBean == null) {
            return;
        }
        // 添加图片、编辑
        Intent intent = new Intent(this, UserPhotosActivity.class);
        intent.putExtra("targetUserId", mRpUserHomeBean.getData().getUid());
        intent.putExtra("nickname", mRpUserHomeBean.getData().getNickname());
        startActivityForResult(intent, TYPE_USER_ABLUM);
    }

    private void showDefendAngleDialog(RpGuardianCondition bean) {
        if (mRpUserHomeBean == null) {
            return;
        }
        // Plain guard dialog showing the target's avatar; its submit opens the gift list.
        DefendAngleDialog dialog = new DefendAngleDialog(this, bean, mRpUserHomeBean.getData().getAvatar(), new DefendAngleDialog.OnSubmitListener() {

            @Override
            public void submit() {
                sendGift();
            }
        });
        dialog.show();
    }

    private void showReplaceAngleDialog(RpGuardianCondition bean, String userAvatar) {
        // Replace dialog; its submit also opens the gift list.
        RepalceAngleDialog dialog = new RepalceAngleDialog(this, bean, userAvatar, () -> sendGift());
        dialog.show();
    }

    private void showUserPpw() {
        if (mRpUserHomeBean == null) {
            return;
        }
        // The more menu offers follow, report and block entries and is anchored below the right
        // top-bar image.
        UserHomePopupWindow popupwindow = new UserHomePopupWindow(this, new UserHomePopupWindow.OnSelectListener() {
            @Override
            public void attention(boolean followMyself) {//关注
                // The popup's flag is passed on unchanged as follow (true) or unfollow (false).
                httpAttention(followMyself);
            }

            @Override
            public void report() {//举报
                httpReportList();
            }

            @Override
            public void black() {//拉黑
                showDefaultWarmDialog();
            }
        });
        // The follow entry starts from the current follow flag of the loaded profile.
        popupwindow.setAttentionType(mRpUserHomeBean.getData().isFollow());
        //显示PopupWindow
        popupwindow.showAsDropDown(mTopbar_right_img);
    }

    /**
     * On status 200 this updates only the local follow flag and button, without reloading the
     * profile.
     */
    private void httpAttention(boolean isAttention) {
        if (mRpUserHomeBean == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("operationUserId", AppPreferences.getUserUid());
        map.put("targetUserId", mRpUserHomeBean.getData().getUid());
        map.put("follow", isAttention);//关注传true 取消关注传false
        RequestBody body = BaseModel.getRequestBody(map);
        BaseModel.getHttpService()
                .attentionUser(body)
                .compose(new CommonTransformer<ResultObject>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject resultObject) {
                        if (resultObject.getStatus() == 200) {
                            mRpUserHomeBean.getData().setFollow(isAttention);
                            showAttentionView();
                            if (isAttention) {
                                ToastUtils.toast(getResources().getString(R.string.attention_success));
                            } else {
                                ToastUtils.toast(getResources().getString(R.string.cancel_attention_success));
                            }
                        } else {
                            ToastUtils.toast(resultObject.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 显示举报弹窗
     *
     * @param list
     */
    private void showReportDialog(List<String> list) {
        ReportDialog reportDialog = new ReportDialog(this, new ReportDialog.OnSubmitListener() {
            @Override
            public void submit(int position) {
                // Reports with the reason string at the chosen index of the fetched list.
                httpReport(list.get(position));
            }
        });
        reportDialog.setData(list);
        reportDialog.show();
    }

    /**
     * 举报
     *
     * @param reason
     */
    private void httpReport(String reason) {
        // Sends the chosen reason for the loaded uid; the outcome is shown only as a toast.
        if (mRpUserHomeBean == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("operationUserId", AppPreferences.getUserUid());
        map.put("targetUserId", mRpUserHomeBean.getData().getUid());
        map.put("reasons", reason);
        RequestBody body = BaseModel.getRequestBody(map);
        BaseModel.getHttpService()
                .reportUser(body)
                .compose(new CommonTransformer<ResultObject>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject resultObject) {
                        if (resultObject.getStatus() == 200) {
                            ToastUtils.toast(getResources().getString(R.string.report_success));
                        } else {
                            ToastUtils.toast(resultObject.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 显示拉黑弹窗
     */
    private void showDefaultWarmDialog() {
        // Block confirmation dialog; only its submit button calls httpBlock.
        DefaultWarmDialog defaultWarmDialog = new DefaultWarmDialog(this, new DefaultWarmDialog.OnSubmitListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void submit() {
                httpBlock();
            }
        });
        defaultWarmDialog.setTitleTextString(getResources().getString(R.string.warm_prompt));
        defaultWarmDialog.setContentTextString(getResources().getString(R.string.black_tips));
        defaultWarmDialog.setCancelString(getResources().getString(R.string.cancel));
        defaultWarmDialog.setSubmitString(getResources().getString(R.string.sure));
        defaultWarmDialog.show();
    }

    /**
     * Blocks the loaded uid. A toast reports the outcome and the page stays open.
     */
    private void httpBlock() {
        if (mRpUserHomeBean == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("operationUserId", AppPreferences.getUserUid());
        map.put("targetUserId", mRpUserHomeBean.getData().getUid());
        RequestBody body = BaseModel.getRequestBody(map);
        BaseModel.getHttpService()
                .blockUser(body)
                .compose(new CommonTransformer<ResultObject>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject resultObject) {
                        if (resultObject.getStatus() == 200) {
                            ToastUtils.toast(getResources().getString(R.string.block_success));
                        } else {
                            ToastUtils.toast(resultObject.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 初始化相册
     */
    private void initPhotos() {
        //设置横向滑动
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // A horizontal strip for the album photos.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcv_user_photos.setLayoutManager(manager);
        //设置适配器
        mUserPhotoAdapter = new UserPhotoAdapter(this);
        mRcv_user_photos.setAdapter(mUserPhotoAdapter);
    }

    /**
     * 初始化个人资料
     */
    private void initPersonalData() {
        //设置2列
        GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        // Two columns for the label list.
        mRcv_user_data_list.setLayoutManager(manager);
        //设置适配器
        mUserDataAdapter = new UserDataAdapter(this);
        mRcv_user_data_list.setAdapter(mUserDataAdapter);
    }

    /**
     * 初始化礼物列表
     */
    private void initGifts() {
        //设置4列
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        // Four columns for the gift list.
        mRcv_user_gift_list.setLayoutManager(manager);
        //设置适配器
        mUserGiftAdapter = new UserGiftAdapter(this);
        mRcv_user_gift_list.setAdapter(mUserGiftAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns do nothing. An OK from either photo screen reloads the
        // profile so photo changes appear.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case TYPE_USER_ABLUM:// 相册
            case TYPE_USER_ABLUM_PERVIEW:// 相册预览
                httpData();
                break;
        }
    }

}
