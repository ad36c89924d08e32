/*
 * Shows a fixed-size modal sign-in reward dialog whose title, tip, reward amount and reward icon
 * are filled in by the caller after construction. Both constructors run init, which inflates the
 * layout, sizes the window, binds the text and image views and wires the close and submit views to
 * one shared click listener. Either button reports to the optional OnSubmitListener and then
 * dismisses, so the listener is how a caller learns which one was tapped.
 */
package com.zenteto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenteto.R;
import com.zenteto.commonlib.listener.OnSingleClickListener;

/**
 * @des 每签到一次弹窗
 */
public class OpenSignInDialog extends Dialog {

    private View mView;
    private Context mContext;
    private TextView mTv_dialog_title;//标题
    private TextView mTv_dialog_tips;//签到获得文案
    private TextView mTv_dialog_reward;//奖励数量
    private ImageView mIv_dialog_reward;//奖励图标

    private OnSubmitListener mOnSubmitListener;

    /**
     * Routes by view id: close calls cancel before dismissing, and submit calls submit before
     * dismissing. With no listener set, either tap just dismisses, and any other id is ignored.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_close:
                    //取消
                    if (mOnSubmitListener != null) {
                        mOnSubmitListener.cancel();
                    }
                    dismiss();
                    break;
                case R.id.tv_dialog_submit:
                    //领取奖励
                    if (mOnSubmitListener != null) {
                        mOnSubmitListener.submit();
                    }
                    dismiss();
                    break;
            }
        }
    };

    public OpenSignInDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        mContext = context;
        init();
    }

    public OpenSignInDialog(Context context, OnSubmitListener submitListener) {
        super(context, R.style.CommonDialogTheme);
        mContext = context;
        mOnSubmitListener = submitListener;
        init();
    }

    private void init() {
        Resources resources = getContext().getResources();
        // getDimension returns pixels as a float and the cast truncates, so for example 487.5
        // becomes 487.
        int width = (int) resources.getDimension(R.dimen.dp_325);
        int height = (int) resources.getDimension(R.dimen.dp_416);

        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_open_sign_in, null);
        }

        // Back press and outside taps are both disabled, so the user can close the dialog only
        // through the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(mView);

        Window window = this.getWindow();
        // With no window, init ends before binding any view, so the setters below depend on this
        // branch not being taken.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = width;
        attributes.height = height;
        window.setAttributes(attributes);

        mTv_dialog_title = findViewById(R.id.tv_dialog_title);
        mTv_dialog_tips = findViewById(R.id.tv_dialog_tips);
        mTv_dialog_reward = findViewById(R.id.tv_dialog_reward);
        mIv_dialog_reward = findViewById(R.id.iv_dialog_reward);

        findViewById(R.id.dialog_close).setOnClickListener(clickListener);
        findViewById(R.id.tv_dialog_submit).setOnClickListener(clickListener);
    }


    /**
     * Like the three setters after it, this writes straight into a view bound by init, so it works
     * before or after show.
     */
    public void setTitleText(String title) {
        mTv_dialog_title.setText(title);
    }

    public void setTitleTips(String tips) {
        mTv_dialog_tips.setText(tips);
    }
    public void setReward(String reward) {
        mTv_dialog_reward.setText(reward);
    }
    public void setRewardImage(int resId) {
        mIv_dialog_reward.setBackgroundResource(resId);
    }

    //设置监听
    public void setOnSubmitListener(OnSubmitListener listener) {
        mOnSubmitListener = listener;
    }


    /**
     * submit belongs to the tv_dialog_submit view and cancel to the dialog_close view, and neither
     * receives arguments.
     */
    public interface OnSubmitListener {
        void submit();

        void cancel();
    }
}
