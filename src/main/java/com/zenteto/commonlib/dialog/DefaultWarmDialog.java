/*
 * Non-cancelable confirmation dialog of fixed size with a title, content text, cancel and submit
 * buttons and a close control, reporting presses through OnSubmitListener. init inflates the
 * layout, sizes the window from dimension resources and attaches one OnSingleClickListener to all
 * three controls; its oneClick routes by view id. The text setters write into the TextViews found
 * at the end of init, which are assigned only when the window check there passes.
 */
package com.zenteto.commonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenteto.commonlib.R;
import com.zenteto.commonlib.listener.OnSingleClickListener;

/**
 * 默认提示弹框
 */
public class DefaultWarmDialog extends Dialog {

    private TextView mTv_dialog_cancel;//取消按钮
    private TextView mTv_dialog_submit;//确定按钮
    private TextView mTv_dialog_content;//内容文本
    private TextView mTv_dialog_title;//标题


    private Context mContext;
    /**
     * Inflated once; init checks it before inflating.
     */
    private View mView;

    /**
     * Null when built with the one-argument constructor; every click path checks it before
     * calling.
     */
    private OnSubmitListener mOnSubmitListener;


    public DefaultWarmDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        init();
    }

    public DefaultWarmDialog(Context context, OnSubmitListener onSubmitListener) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.mOnSubmitListener = onSubmitListener;
        init();
    }

    private void init() {

        Resources resources = getContext().getResources();

        // getDimension returns pixels as a float, truncated here to int.
        int width = (int) resources.getDimension(R.dimen.dp_307);
        int height = (int) resources.getDimension(R.dimen.dp_243);

        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_defaultwarm, null);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(mView);

        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.width = width;
        layoutParams.height = height;

        window.setAttributes(layoutParams);

        mTv_dialog_content = findViewById(R.id.tv_dialog_content);
        mTv_dialog_title = findViewById(R.id.tv_dialog_title);

        mTv_dialog_cancel = findViewById(R.id.tv_dialog_cancel);
        mTv_dialog_submit = findViewById(R.id.tv_dialog_submit);

        findViewById(R.id.ll_dialog_close).setOnClickListener(clickListener);
        mTv_dialog_cancel.setOnClickListener(clickListener);
        mTv_dialog_submit.setOnClickListener(clickListener);
    }

    /**
     * Field initializers run right after super(), before the constructor body calls init, so this
     * listener is already assigned when init attaches it.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View v) {
            int id = v.getId();
            // Submit and cancel notify the listener and then dismiss; the close control only
            // dismisses, so neither callback runs for it.
            if (id == R.id.tv_dialog_submit) {
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.submit();
                }
                dismiss();
            } else if (id == R.id.ll_dialog_close) {
                dismiss();
            } else if (id == R.id.tv_dialog_cancel) {
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.cancel();
                }
                dismiss();
            }
        }
    };

    /**
     * 设置关闭图标
     */
    public void setRightUp(int visibility) {
        // Expects a View visibility constant such as View.VISIBLE or View.GONE.
        findViewById(R.id.ll_dialog_close).setVisibility(visibility);
    }

    /**
     * 隐藏取消
     */
    public void hideCancel() {
        findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
    }

    public void setTitleTextString(String text) {
        mTv_dialog_title.setText(text);
    }

    public void setContentTextString(String text) {
        mTv_dialog_content.setText(text);
    }

    public void setCancelString(String text) {
        mTv_dialog_cancel.setText(text);
    }

    public void setSubmitString(String text) {
        mTv_dialog_submit.setText(text);
    }


    /**
     * Replaces any listener given to the constructor; null silences both callbacks.
     */
    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    public interface OnSubmitListener {
        void submit();

        void cancel();
    }

}
