/*
 * Asks the user to confirm logging out in a fixed-size modal dialog with caller-supplied message
 * text. Construction inflates and sizes the view, binds the message view and attaches one click
 * listener to the close, cancel and submit views. Only the submit view reaches the optional
 * OnSubmitListener, while the other two just dismiss.
 */
package com.zenteto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenteto.R;
import com.zenteto.commonlib.listener.OnSingleClickListener;

/**
 * @des 退出登录弹窗
 */
public class OutLoginDialog extends Dialog {

    private View mView;
    private Context mContext;

    private TextView mTv_dialog_content;

    private OnSubmitListener mOnSubmitListener;

    /**
     * The close and cancel ids fall through to the same branch, so both dismiss without a
     * callback. Submit calls the listener first and dismisses after.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View v) {
            switch (v.getId()) {
                case R.id.ll_dialog_close:
                case R.id.tv_dialog_cancel:
                    //取消
                    dismiss();
                    break;
                case R.id.tv_dialog_submit:
                    //确定
                    if (mOnSubmitListener != null) {
                        mOnSubmitListener.submit();
                    }
                    dismiss();
                    break;
            }
        }
    };

    public OutLoginDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        mContext = context;
        init();
    }

    public OutLoginDialog(Context context, OnSubmitListener submitListener) {
        super(context, R.style.CommonDialogTheme);
        mContext = context;
        mOnSubmitListener = submitListener;
        init();
    }

    private void init() {
        Resources resources = getContext().getResources();
        // Pixel sizes come from dimension resources as floats truncated to int, so for example
        // 614.4 becomes 614.
        int width = (int) resources.getDimension(R.dimen.dp_307);
        int height = (int) resources.getDimension(R.dimen.dp_243);

        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_outlogin, null);
        }

        // Back press and outside taps cannot close the dialog, so one of the three views must be
        // tapped.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(mView);

        Window window = this.getWindow();
        // Without a window, init returns before the message view and the click listeners are set.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = width;
        attributes.height = height;
        window.setAttributes(attributes);

        // Must follow setContentView; setContentTextString writes through this field.
        mTv_dialog_content = findViewById(R.id.tv_dialog_content);

        findViewById(R.id.ll_dialog_close).setOnClickListener(clickListener);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(clickListener);
        findViewById(R.id.tv_dialog_submit).setOnClickListener(clickListener);
    }


    /**
     * Can be called before or after show. A null argument goes straight to setText, which shows
     * empty text.
     */
    public void setContentTextString(String content) {
        mTv_dialog_content.setText(content);
    }

    //设置监听
    public void setOnSubmitListener(OnSubmitListener listener) {
        mOnSubmitListener = listener;
    }


    public interface OnSubmitListener {
        void submit();
    }
}
