/*
 * Shows a fixed-size, non-cancelable dialog whose whole ll_dialog area acts as one button. A click
 * calls the optional listener's open method and then dismisses the dialog.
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

public class NewUserRewardDialog extends Dialog {

    private Context mContext;
    private View mView;
    private TextView mTv_dialog_content;
    private OnSubmitListener mOnSubmitListener;

    /**
     * Only the ll_dialog id is handled. The listener field is read at click time, so
     * setOnSubmitListener may be called after construction.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View view) {

            switch (view.getId()) {
                case R.id.ll_dialog:

                    if (mOnSubmitListener != null)
                        mOnSubmitListener.open();
                    dismiss();

                    break;
            }
        }
    };

    public NewUserRewardDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.init();
    }

    public NewUserRewardDialog(Context context, OnSubmitListener onSubmitListener) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.mOnSubmitListener = onSubmitListener;
        this.init();
    }

    private void init() {
        Resources res = getContext().getResources();
        // getDimension returns pixels as a float, and the int cast drops any fraction.
        int dialogWidth = (int) res.getDimension(R.dimen.dp_269);
        int dialogHeight = (int) res.getDimension(R.dimen.dp_338);

        if (mView == null) {
            mView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_newuser_reward, null);
        }

        // Neither the back key nor an outside touch closes the dialog, so a click on ll_dialog is
        // the only way to close it from the screen.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(mView);

        Window dlgWindow = this.getWindow();
        // With no window the click listener below is never attached.
        if (dlgWindow == null)
            return;

        WindowManager.LayoutParams attr = dlgWindow.getAttributes();

        attr.width = dialogWidth;
        attr.height = dialogHeight;

        dlgWindow.setAttributes(attr);

        this.findViewById(R.id.ll_dialog).setOnClickListener(clickListener);
    }

    /**
     * Replaces the constructor's listener. With null, a click only dismisses the dialog.
     */
    public void setOnSubmitListener(OnSubmitListener listener) {
        mOnSubmitListener = listener;
    }

    public interface OnSubmitListener {
        void open();
    }

}
