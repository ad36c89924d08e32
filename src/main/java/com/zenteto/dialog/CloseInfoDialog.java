/*
 * Shows a fixed-size dialog that cannot be cancelled, with two circular avatar images, one for a
 * sender and one for a receiver, and a single close control that dismisses it. Both images are
 * loaded at construction through GlideUtils from Utils.getTestPicUrl. Each is drawn as a circle
 * with a border of width 4 in the head_border color. There is no listener; the dialog only shows
 * and closes.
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

import com.zenteto.R;
import com.zenteto.commonlib.listener.OnSingleClickListener;
import com.zenteto.utils.GlideUtils;
import com.zenteto.utils.Utils;

public class CloseInfoDialog extends Dialog {

    private Context mContext;

    private View mContentView;

    private ImageView mIvSenderHead;
    private ImageView mIvReceiverHead;

    public CloseInfoDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        initView();
    }

    private void initView() {
        Resources resources = getContext().getResources();
        int width = (int) resources.getDimension(R.dimen.dp_307);
        int height = (int) resources.getDimension(R.dimen.dp_529);
        // Inflated with no parent, so the root's layout size is not applied and the window size
        // set below decides the dialog's size.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sender_receiver_close_layout, null);

        // These lookups go through the inflated view directly, so they can run before
        // setContentView.
        mIvSenderHead = mContentView.findViewById(R.id.iv_sender_head);
        mIvReceiverHead = mContentView.findViewById(R.id.iv_receiver_head);

        GlideUtils.getInstance().showCircleWithBorder(mContext, Utils.getTestPicUrl(), mIvSenderHead, 4, mContext.getResources().getColor(R.color.head_border));
        GlideUtils.getInstance().showCircleWithBorder(mContext, Utils.getTestPicUrl(), mIvReceiverHead, 4, mContext.getResources().getColor(R.color.head_border));

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(mContentView);


        Window dialogWindow = this.getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);

        // This lookup goes through the dialog, so it stays after setContentView.
        findViewById(R.id.ll_dialog_close).setOnClickListener(clickListener);

    }

    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View v) {
            switch (v.getId()) {
                case R.id.ll_dialog_close:
                    dismiss();
                    break;
            }
        }

    };
}
