// Stand-in for the call kit's call screen, built in code. The in-memory IM carries no audio or
// video, so an outgoing call stays at "calling": the screen shows whom it calls and whether by
// audio or video (and "速配" for a speed-dating call); hanging up (button or back) ends it and
// leaves a call record (cancelled, 0 s) in the session for both sides; a speed-dating call's end is
// posted as "hang_up_speed_audio_video" for the pairing screen. If the account is logged
// out meanwhile (kick-out), the call ends and AVChatOptions.logout runs.
package com.netease.nim.avchatkit.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.common.imageview.CircleImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zenteto.stub.nim.ImServer;
import com.zenteto.stub.nim.StandInMessage;

public class AVChatActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_CALL_TYPE = "callType";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_SPEED_DATING = "speedDating";
    public static final String EXTRA_DIRECT_CALL = "directCall";

    private String account;
    private AVChatType callType;
    private boolean ended;

    private final Observer<StatusCode> statusObserver = status -> {
        if (status == StatusCode.KICKOUT || status == StatusCode.FORBIDDEN) {
            ended = true;
            finish();
            if (AVChatKit.getAvChatOptions() != null) {
                AVChatKit.getAvChatOptions().logout(this);
            }
        }
    };

    /**
     * Calls account (callType = AVChatType value); speedDating marks a call of a speed-dating
     * match, directCall one the user asked to be connected to directly.
     */
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source,
                                    boolean speedDating, boolean directCall) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_DISPLAY_NAME, displayName);
        intent.putExtra(EXTRA_CALL_TYPE, callType);
        // Neither source nor directCall is read back in onCreate, so this screen always plays the
        // caller's side whatever source says. The kit's own call screen reads source to tell an
        // outgoing call started in the app from an incoming one opened by its broadcast receiver.
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_SPEED_DATING, speedDating);
        intent.putExtra(EXTRA_DIRECT_CALL, directCall);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        callType = AVChatType.typeOfValue(getIntent().getIntExtra(EXTRA_CALL_TYPE, AVChatType.AUDIO.getValue()));
        boolean speedDating = getIntent().getBooleanExtra(EXTRA_SPEED_DATING, false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(0xFF263238);
        int pad = dp(24);
        root.setPadding(pad, dp(80), pad, pad);

        CircleImageView avatar = new CircleImageView(this);
        avatar.setImageResource(android.R.drawable.sym_def_app_icon);
        root.addView(avatar, new LinearLayout.LayoutParams(dp(96), dp(96)));

        TextView name = new TextView(this);
        name.setText(calleeName());
        name.setTextSize(22);
        name.setTextColor(Color.WHITE);
        name.setPadding(0, dp(16), 0, 0);
        root.addView(name);

        TextView type = new TextView(this);
        type.setText((speedDating ? "速配 · " : "") + (callType == AVChatType.VIDEO ? "视频通话" : "语音通话"));
        type.setTextColor(0xFFB0BEC5);
        type.setPadding(0, dp(8), 0, 0);
        root.addView(type);

        TextView state = new TextView(this);
        state.setText("正在呼叫…");
        state.setTextColor(0xFFB0BEC5);
        state.setPadding(0, dp(8), 0, dp(48));
        root.addView(state);

        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setTextColor(Color.WHITE);
        hangUp.setBackgroundColor(0xFFE53935);
        hangUp.setOnClickListener(v -> hangUp());
        root.addView(hangUp, new LinearLayout.LayoutParams(dp(160), dp(48)));
        setContentView(root);

        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
    }

    private String calleeName() {
        String displayName = getIntent().getStringExtra(EXTRA_DISPLAY_NAME);
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        if (AVChatKit.getUserInfoProvider() != null) {
            String name = AVChatKit.getUserInfoProvider().getUserDisplayName(account);
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        UserInfo info = NIMClient.getService(com.netease.nimlib.sdk.uinfo.UserService.class).getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }

    /** Ends the call that was never answered: a cancelled call record for both sides. */
    private void hangUp() {
        if (!ended) {
            ended = true;
            if (ImServer.currentAccount() != null) {
                NIMClient.getService(MsgService.class).sendMessage(StandInMessage.outgoing(account, SessionTypeEnum.P2P,
                        MsgTypeEnum.avchat, null, new AVChatAttachment(callType, AVChatRecordState.Canceled, 0)), false);
            }
            if (getIntent().getBooleanExtra(EXTRA_SPEED_DATING, false)) {
                LiveEventBus.get("hang_up_speed_audio_video").post(account);
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
        super.onDestroy();
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }
}
