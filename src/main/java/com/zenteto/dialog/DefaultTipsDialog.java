/*
 * Shows a fixed-size notice that cannot be cancelled, with a title, a message and one confirm
 * button. The constructor builds the window and looks up the two text views, which callers then
 * fill with setContent and setTitleTextString. Tapping the button calls the optional listener's
 * agree and then dismisses; within this class that is the only path that closes the dialog.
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

/*
默认提示框
 */
public class DefaultTipsDialog extends Dialog {

    private Context mContext;
    private OnSubmitListener mOnSubmitListener;

    private View mView;
    private TextView mTv_dialog_content;
    private TextView mTv_dialog_title;


    public DefaultTipsDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        init();
    }

    public DefaultTipsDialog(Context context, OnSubmitListener onSubmitListener) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.mOnSubmitListener = onSubmitListener;
        init();
    }

    private void init() {
        Resources resources = getContext().getResources();
        int width = (int) resources.getDimension(R.dimen.dp_307);
        int height = (int) resources.getDimension(R.dimen.dp_280);
        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_no_code, null);
        }

        // The back key and outside taps are ignored, leaving the confirm button to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(mView);


        Window dialogWindow = this.getWindow();
        if (dialogWindow == null) {
            // Returning here skips the button wiring and leaves both text view fields null.
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);

        findViewById(R.id.tv_dialog_agree).setOnClickListener(clickListener);
        mTv_dialog_content = findViewById(R.id.tv_dialog_content);
        mTv_dialog_title = findViewById(R.id.tv_dialog_title);

    }

    /**
     * Works before or after show, since the text views are looked up in the constructor; it
     * replaces whatever text the layout supplies.
     */
    public void setContent(String content) {
        mTv_dialog_content.setText(content);
    }

    public void setTitleTextString(String titleText) {
        mTv_dialog_title.setText(titleText);
    }

    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View v) {
            switch (v.getId()) {
                case R.id.tv_dialog_agree:
                    // A null listener is allowed; the button then only dismisses.
                    if (mOnSubmitListener != null) {
                        mOnSubmitListener.agree();
                    }
                    dismiss();
                    break;
            }
        }

    };

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.mOnSubmitListener = onSubmitListener;
    }

    /**
     * agree is the only callback, so the owner is told only that the notice was confirmed.
     */
    public interface OnSubmitListener {
        void agree();
    }
}
