/*
 * Shows a fixed-size prompt that cannot be cancelled and whose single agree button notifies an
 * OnSubmitListener and then closes the dialog. The constructor runs init(), which inflates the
 * layout, sizes the window and wires the button and the content text view. setContent() and
 * setOnSubmitListener() can then change the text and the callback.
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
 * 开启权限提示弹窗
 */

public class OpenPremissDialog extends Dialog {

    private Context mContext;
    private View mView;
    private OnSubmitListener mOnSubmitListener;
    private TextView mTv_dialog_content;

    public OpenPremissDialog(Context context, OnSubmitListener onSubmitListener){
        super(context, R.style.CommonDialogTheme);
        mContext = context;
        mOnSubmitListener = onSubmitListener;
        init();
    }

    private void init() {
        Resources resources = getContext().getResources();
        // Width and height both come from the same dimension resource, so the window is square;
        // the float pixel size is truncated to int.
        int width = (int) resources.getDimension(R.dimen.dp_300);
        int height = (int) resources.getDimension(R.dimen.dp_300);
        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_open_premiss, null);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(mView);
        Window window = getWindow();
        // Without a window, init stops here, before the agree button is wired and before
        // mTv_dialog_content is looked up.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = width;
        attributes.height = height;
        window.setAttributes(attributes);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(clickListener);
        mTv_dialog_content = findViewById(R.id.tv_dialog_content);
    }


    public void setContent(String content) {
        mTv_dialog_content.setText(content);
    }

    public interface OnSubmitListener {
        void agree();
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    /**
     * A field initializer runs right after super(...) and before the constructor calls init(), so
     * this listener is already set when init() attaches it. The submit listener is notified before
     * dismiss().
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
}
