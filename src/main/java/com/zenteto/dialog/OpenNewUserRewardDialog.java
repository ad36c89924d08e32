/*
 * Shows a fixed-size, non-cancelable reward dialog. Its unit label, success text and tip text
 * depend on the gender passed to the constructor, and callers set its coin count through setCoins.
 * A click anywhere on the ll_dialog area calls the optional listener's submit method and then
 * dismisses the dialog.
 */
package com.zenteto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenteto.R;
import com.zenteto.commonlib.listener.OnSingleClickListener;

public class OpenNewUserRewardDialog extends Dialog {

    private Context mContext;
    private View mView;
    private TextView mTv_dialog_coins;
    /**
     * Stays 0 when the one-argument constructor is used, so every gender choice in init takes its
     * non-1 branch.
     */
    private int mGender;
    private OnSubmitListener mOnSubmitListener;

    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View view) {

            switch (view.getId()) {
                case R.id.ll_dialog:

                    if (mOnSubmitListener != null)
                        mOnSubmitListener.submit();
                    dismiss();

                    break;
            }
        }
    };

    public OpenNewUserRewardDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.init();
    }

    public OpenNewUserRewardDialog(Context context, int gender, OnSubmitListener onSubmitListener) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.mGender = gender;
        this.mOnSubmitListener = onSubmitListener;
        this.init();
    }

    private void init() {
        Resources res = getContext().getResources();
        int dialogWidth = (int) res.getDimension(R.dimen.dp_284);
        int dialogHeight = (int) res.getDimension(R.dimen.dp_300);

        if (mView == null) {
            mView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_open_newuser_reward, null);
        }

        this.setCancelable(false);
        // Neither the back key nor an outside touch closes the dialog; only the ll_dialog click
        // does.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(mView);

        Window dlgWindow = this.getWindow();
        // Without a window init stops here. The texts then stay as the layout defines them, no
        // click listener is set, and mTv_dialog_coins stays null.
        if (dlgWindow == null)
            return;

        WindowManager.LayoutParams attr = dlgWindow.getAttributes();

        attr.width = dialogWidth;
        attr.height = dialogHeight;

        dlgWindow.setAttributes(attr);

        mTv_dialog_coins = this.findViewById(R.id.tv_dialog_coins);
        TextView tv_dialog_unit = this.findViewById(R.id.tv_dialog_unit);
        TextView tv_dialog_success_text = this.findViewById(R.id.tv_dialog_success_text);
        TextView tv_dialog_tips = this.findViewById(R.id.tv_dialog_tips);
        RelativeLayout ll_dialog = this.findViewById(R.id.ll_dialog);
        // Gender 1 selects the coin, receive_coins_success and hitch_up_beauty strings. Any other
        // value selects integral, receive_integral_success and hit_up_a_handsome_guy.
        tv_dialog_unit.setText(mGender == 1 ? mContext.getResources().getString(R.string.coin) : mContext.getResources().getString(R.string.integral));
        tv_dialog_success_text.setText(mGender == 1 ? mContext.getResources().getString(R.string.receive_coins_success) : mContext.getResources().getString(R.string.receive_integral_success));
        tv_dialog_tips.setText(mGender == 1 ? mContext.getResources().getString(R.string.hitch_up_beauty) : mContext.getResources().getString(R.string.hit_up_a_handsome_guy));
        ll_dialog.setBackgroundResource(mGender == 1 ? R.mipmap.ic_open_newuser_reward : R.mipmap.ic_open_newuser_reward);
        // Looks up the same ll_dialog view again and gives it the shared click listener.
        findViewById(R.id.ll_dialog).setOnClickListener(clickListener);
    }

    /**
     * Replaces the constructor's listener. With null, a click only dismisses the dialog.
     */
    public void setOnSubmitListener(OnSubmitListener listener) {
        mOnSubmitListener = listener;
    }

    public interface OnSubmitListener {
        void submit();
    }

    /**
     * Shows the count as plain decimal text, so 120 becomes "120". It needs init to have found the
     * coins view.
     */
    public void setCoins(int coins) {
        mTv_dialog_coins.setText(coins + "");
    }
}
