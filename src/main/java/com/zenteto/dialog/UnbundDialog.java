/*
 * Shows a fixed-size confirmation dialog with a title, a message and close, cancel and submit
 * controls, which the back key and outside taps cannot close. Either constructor stores the
 * listener, if one is given, and calls init. init inflates the layout, sizes the window and wires
 * all three controls to one shared click handler. Submit notifies the listener and then dismisses;
 * close and cancel only dismiss.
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
 * 解绑dialog
 */
public class UnbundDialog extends Dialog {
    private Context mContext;
    //标题
    private TextView mTv_dialog_title;
    //提示内容
    private TextView mTv_dialog_content;
    private OnSubmitListener mOnSubmitListener;
    private View mView;

    /**
     * The listener stays null here. It can be supplied later through setOnSubmitListener; until
     * then, submit only dismisses.
     */
    public UnbundDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        init();
    }

    public UnbundDialog(Context context, OnSubmitListener onSubmitListener) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.mOnSubmitListener = onSubmitListener;
        init();
    }

    private void init() {
        Resources resources = getContext().getResources();
        // Both sizes are read from dimension resources in pixels and truncated to int.
        int width = (int) resources.getDimension(R.dimen.dp_307);
        int higth = (int) resources.getDimension(R.dimen.dp_243);
        // mView is null on the first call from a constructor, so the layout is inflated once.
        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_unbund, null);
        }
        // With both flags off, only the close, cancel and submit views in the layout can dismiss
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(mView);
        Window window = getWindow();
        // Without a window, init returns before the views are looked up, so the text views stay
        // null and the controls stay unwired.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = higth;
        window.setAttributes(params);
        mTv_dialog_content = findViewById(R.id.tv_dialog_content);
        mTv_dialog_title = findViewById(R.id.tv_dialog_title);
        findViewById(R.id.ll_dialog_close).setOnClickListener(clickListener);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(clickListener);
        findViewById(R.id.tv_dialog_submit).setOnClickListener(clickListener);
    }

    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View v) {
            int id = v.getId();
            // The close icon and the cancel text share one branch because both only dismiss.
            if (id == R.id.ll_dialog_close || id == R.id.tv_dialog_cancel) {
                dismiss();
            } else if (id == R.id.tv_dialog_submit) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.submit();
                }
                dismiss();
            }
        }
    };

    /**
     * This uses the view found in init, so it depends on init having reached the findViewById
     * calls.
     */
    public void setContentTextString(String str) {
        mTv_dialog_content.setText(str);
    }

    public void setTitleTextString(String str) {
        mTv_dialog_title.setText(str);
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.mOnSubmitListener = onSubmitListener;
    }

    public interface OnSubmitListener {
        void submit();
    }
}
