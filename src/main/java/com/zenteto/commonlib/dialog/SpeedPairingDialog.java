/*
 * Shows a centered invitation for a speed-pairing voice or video call, filled from a
 * SpeedDatingAttachment, and tells the server whether it was accepted or refused. showDialog shows
 * the dialog and starts a timer under TIME_NAME that refuses and dismisses when it fires. The
 * accept and close buttons each cancel that timer by the same name, so pressing either stops the
 * automatic refusal. Both requests return early while attachment is null, so setData must come
 * before any outcome is reported.
 */
package com.zenteto.commonlib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.blankj.ALog;
import com.zenteto.commonlib.R;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.databinding.DialogPairingBinding;
import com.zenteto.commonlib.http.HttpReq;
import com.zenteto.commonlib.http.ObserverResponse;
import com.zenteto.commonlib.utils.DensityUtil;
import com.zenteto.commonlib.utils.RxTimerUtil;
import com.zenteto.commonlib.utils.glide.GlideUtils;
import com.zenteto.commonlib.yunxin.attachment.SpeedDatingAttachment;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 速配弹窗
 */
public class SpeedPairingDialog extends Dialog {

    private DialogPairingBinding binding;
    private Activity activity;
    /**
     * Starting and cancelling the timer both use this key, and it is the same for every instance
     * of the class.
     */
    private final String TIME_NAME = "SpeedPairingDialog";
    private SpeedDatingAttachment attachment;

    public SpeedPairingDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pairing, null);
        setContentView(view);
        binding = DataBindingUtil.bind(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fixed width of 307 dp converted to pixels, with height following the content.
        layoutParams.width = DensityUtil.dip2px(307);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        initListener();
    }

    private void initListener() {
        // Accepting dismisses, reports acceptance and stops the countdown, so the timer cannot
        // refuse afterwards.
        binding.mSubmit.setOnClickListener(view -> {
            dismiss();
            speedDatingAccpeted();
            //取消计时
            RxTimerUtil.cancel(TIME_NAME);
        });
        // Closing counts as a refusal and stops the countdown.
        binding.llDialogClose.setOnClickListener(view -> {
            dismiss();
            speedDatingRefuse();
            //取消计时
            RxTimerUtil.cancel(TIME_NAME);
        });
    }

    /**
     * A null attachment leaves the views untouched. The user line joins name, age and address with
     * "·". subType 1 shows the voice tip and 2 the video tip, while any other value keeps the
     * layout's own text.
     */
    public void setData(SpeedDatingAttachment attachment) {
        this.attachment = attachment;
        if (this.attachment != null) {
            GlideUtils.getInstance().load(binding.mHeadImage, this.attachment.getInviteesAavatar());
            binding.mUserInfo.setText(this.attachment.getInviteesName() + "·" + this.attachment.getAge()
                    + "·" + this.attachment.getAddress());
            switch (this.attachment.getSubType()) {
                case 1:
                    binding.mTips.setText("邀你在线语音通话");
                    break;
                case 2:
                    binding.mTips.setText("邀你在线视频通话");
                    break;
            }
        }
    }

    /**
     * 接受邀请
     */
    private void speedDatingAccpeted() {
        // Passes both accounts and subType as a string; the result and errors are both ignored.
        if (attachment == null) {
            return;
        }
        ALog.v("------ 接受邀请  AcceptAccount = " + attachment.getAcceptAccount() + "  InviteesAccount = " + attachment.getInviteesAccount());
        HttpReq.getInstance().speedDatingAccpeted(attachment.getAcceptAccount(),
                attachment.getInviteesAccount(),
                "" + attachment.getSubType()).subscribe(new ObserverResponse<ResultBean>(activity) {
            @Override
            public void success(ResultBean resultBean) {

            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    /**
     * 拒绝邀请
     */
    private void speedDatingRefuse() {
        if (attachment == null) {
            return;
        }
        ALog.v("------ 拒绝邀请  AcceptAccount = " + attachment.getAcceptAccount() + "  InviteesAccount = " + attachment.getInviteesAccount());
        // The refuse body always carries zero coordinates and empty msg and peopleCount values;
        // only the path arguments vary with the invitation.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject gps = new JSONObject();
            gps.put("latitude", 0);
            gps.put("longitude", 0);
            jsonObject.put("gps", gps);
            jsonObject.put("msg", "");
            jsonObject.put("peopleCount", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(jsonObject.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        HttpReq.getInstance().speedDatingRefuse(body,
                attachment.getAcceptAccount(),
                attachment.getInviteesAccount(),
                "" + attachment.getSubType()).subscribe(new ObserverResponse<ResultBean>(activity) {
            @Override
            public void success(ResultBean resultBean) {

            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    /**
     * The refusal and dismissal run only if the timer fires before a button cancels it.
     */
    public void showDialog() {
        show();
        //倒计时结束后自动拒绝
        RxTimerUtil.timer(15, TIME_NAME, () -> {
            speedDatingRefuse();
            dismiss();
        });
    }
}
