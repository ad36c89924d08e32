/*
 * Shows a fixed-size, non-cancelable confirmation dialog. When it is given a guardian condition,
 * it fills in the condition text, a circular avatar loaded from the CDN domain plus the given
 * avatar string, and a background chosen by getAngelGender. Construction runs init, which inflates
 * and sizes the window, and then initView, which fills the views and wires both buttons to one
 * click listener. Submit calls the optional listener and then dismisses; cancel only dismisses.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenteto.R;
import com.zenteto.bean.rp.RpGuardianCondition;
import com.zenteto.commonlib.listener.OnSingleClickListener;
import com.zenteto.config.AppPreferences;
import com.zenteto.utils.GlideUtils;

public class DefendAngleDialog extends Dialog {

    private Context mContext;
    private View mView;
    private LinearLayout mLl_angle_user_bg;
    private String mAvater;
    private OnSubmitListener mOnSubmitListener;
    private RpGuardianCondition mRpGuardianCondition;

    /**
     * Both buttons share this listener. It reads the listener field at click time, so a
     * setOnSubmitListener call made after construction still takes effect.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View view) {

            switch (view.getId()) {
                case R.id.tv_angle_submit:

                    // The listener runs before dismiss, while the dialog is still showing. With no
                    // listener set, submit behaves exactly like cancel.
                    if (mOnSubmitListener != null)
                        mOnSubmitListener.submit();
                    dismiss();

                    break;
                case R.id.tv_angle_cancle:
                    dismiss();
                    break;
            }
        }
    };

    public DefendAngleDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.init();
    }

    /**
     * A non-null mRpGuardianCondition must have non-null data, because initView reads both during
     * construction.
     */
    public DefendAngleDialog(Context context, RpGuardianCondition mRpGuardianCondition, String avater, OnSubmitListener onSubmitListener) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.mOnSubmitListener = onSubmitListener;
        this.mRpGuardianCondition = mRpGuardianCondition;
        this.mAvater = avater;
        this.init();
    }

    private void init() {
        Resources res = getContext().getResources();
        // getDimension returns pixels as a float, and the int cast drops any fraction.
        int dialogWidth = (int) res.getDimension(R.dimen.dp_307);
        int dialogHeight = (int) res.getDimension(R.dimen.dp_359);

        if (mView == null) {
            mView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_defend_angle, null);
        }

        // Neither the back key nor an outside touch closes the dialog, so only the two buttons can
        // close it from the screen.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(mView);

        Window dlgWindow = this.getWindow();
        // Without a window the method stops here, so initView never runs and neither button gets a
        // listener.
        if (dlgWindow == null)
            return;

        WindowManager.LayoutParams attr = dlgWindow.getAttributes();

        attr.width = dialogWidth;
        attr.height = dialogHeight;
        dlgWindow.setAttributes(attr);

        initView();
    }

    private void initView() {
        TextView tv_angle_tips = findViewById(R.id.tv_angle_tips);
        mLl_angle_user_bg = findViewById(R.id.ll_angle_user_bg);
        ImageView iv_angle_user = findViewById(R.id.iv_angle_user);
        // Built from the context alone there is no condition, and the layout's own views stay.
        if (mRpGuardianCondition != null) {
            tv_angle_tips.setText(mRpGuardianCondition.getData().getConditions());
            // The image URL is the CDN domain followed directly by mAvater, with nothing inserted
            // between them.
            GlideUtils.getInstance().showCircle(mContext, AppPreferences.getCdnDomain() + mAvater, iv_angle_user);
            // Gender 1 selects the male background; every other value, including 0, selects the
            // female one.
            if (mRpGuardianCondition.getData().getAngelGender() == 1) {
                mLl_angle_user_bg.setBackgroundResource(R.mipmap.ic_bg_male_angle);
            } else {
                mLl_angle_user_bg.setBackgroundResource(R.mipmap.ic_bg_female_angle);
            }
        }
        this.findViewById(R.id.tv_angle_submit).setOnClickListener(clickListener);
        this.findViewById(R.id.tv_angle_cancle).setOnClickListener(clickListener);
    }

    /**
     * Replaces any listener given to the constructor. Passing null makes submit only dismiss.
     */
    public void setOnSubmitListener(OnSubmitListener listener) {
        mOnSubmitListener = listener;
    }

    public interface OnSubmitListener {
        void submit();
    }

}
