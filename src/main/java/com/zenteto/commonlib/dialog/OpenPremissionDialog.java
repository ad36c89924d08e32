/*
 * Fixed-size, non-cancelable prompt with one content text and an agree control; pressing agree
 * calls OnSubmitListener.agree when a listener is set and then dismisses. init inflates the layout
 * once, sizes the window from a single dimension for both sides and attaches the click listener.
 * setContent writes into the content view that init looks up last.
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
 * 打开权限弹框
 */
public class OpenPremissionDialog extends Dialog {

    private TextView mTv_dialog_content;//内容文本

    private Context mContext;
    private View mView;

    /**
     * Null with the one-argument constructor or after setOnSubmitListener(null); the click path
     * checks it.
     */
    private OnSubmitListener mOnSubmitListener;


    public OpenPremissionDialog(Context context, OnSubmitListener onSubmitListener) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.mOnSubmitListener = onSubmitListener;
        init();
    }

    public OpenPremissionDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        init();
    }

    private void init() {

        Resources resources = getContext().getResources();

        int width = (int) resources.getDimension(R.dimen.dp_300);
        int height = (int) resources.getDimension(R.dimen.dp_300);

        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_open_premiss, null);
        }
        // Back and outside taps are ignored, so agree is the only control here that closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(mView);

        Window window = getWindow();
        // A null window ends init before agree is wired or the content view is found.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.width = width;
        layoutParams.height = height;

        window.setAttributes(layoutParams);

        findViewById(R.id.tv_dialog_agree).setOnClickListener(clickListener);

        mTv_dialog_content = findViewById(R.id.tv_dialog_content);

    }

    /**
     * Assigned by field initialization after super() and before the constructor body, so init can
     * attach it.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View v) {
            if (v.getId() == R.id.tv_dialog_agree) {
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.agree();
                }
                dismiss();
            }
        }
    };


    public void setContent(String content) {
        mTv_dialog_content.setText(content);
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    public interface OnSubmitListener {
        void agree();
    }

}
