/*
 * Shows a fixed-size, non-cancelable dialog with a single agree button and a content text that
 * callers set through setContent. Pressing agree calls the optional listener's agree method and
 * then dismisses the dialog.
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

public class NoCodeDialog extends Dialog {

    private Context mContext;
    private View mView;
    private TextView mTv_dialog_content;
    private OnSubmitListener mOnSubmitListener;

    /**
     * Only the agree button is handled. The callback runs before dismiss, while the dialog is
     * still shown.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View view) {

            switch (view.getId()) {
                case R.id.tv_dialog_agree:

                    if (mOnSubmitListener != null)
                        mOnSubmitListener.agree();
                    dismiss();

                    break;
            }
        }
    };

    public NoCodeDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.init();
    }

    public NoCodeDialog(Context context, OnSubmitListener onSubmitListener) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.mOnSubmitListener = onSubmitListener;
        this.init();
    }

    private void init() {
        Resources res = getContext().getResources();
        int dialogWidth = (int) res.getDimension(R.dimen.dp_307);
        int dialogHeight = (int) res.getDimension(R.dimen.dp_330);

        if (mView == null) {
            mView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_no_code, null);
        }

        // Neither the back key nor an outside touch closes the dialog, so agree is its only way
        // out from the screen.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(mView);

        Window dlgWindow = this.getWindow();
        // Without a window init stops here. The agree button then has no listener and
        // mTv_dialog_content stays null.
        if (dlgWindow == null)
            return;

        WindowManager.LayoutParams attr = dlgWindow.getAttributes();

        attr.width = dialogWidth;
        attr.height = dialogHeight;

        dlgWindow.setAttributes(attr);

        this.findViewById(R.id.tv_dialog_agree).setOnClickListener(clickListener);

        mTv_dialog_content = this.findViewById(R.id.tv_dialog_content);
    }

    /**
     * 设置内容
     */
    public void setContent(String content) {
        // Needs init to have found the content view. The text can be set again at any time,
        // including while the dialog is showing.
        mTv_dialog_content.setText(content);
    }

    /**
     * Replaces the constructor's listener. With null, agree only dismisses the dialog.
     */
    public void setOnSubmitListener(OnSubmitListener listener) {
        mOnSubmitListener = listener;
    }

    public interface OnSubmitListener {
        void agree();
    }

}
