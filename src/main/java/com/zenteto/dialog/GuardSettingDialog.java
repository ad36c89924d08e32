/*
 * Shows a fixed-size dialog of guard actions for one record. When a record is given, it shows the
 * nickname, a circular avatar from the CDN domain plus the record's avatar string, and a
 * background chosen by gender. Construction runs init, which inflates and sizes the window, and
 * then initView, which fills the views and wires three buttons to one click listener. Each button
 * calls its matching listener method, if a listener is set, and then dismisses the dialog.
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
import com.zenteto.bean.rp.RpMineGuardBean;
import com.zenteto.commonlib.listener.OnSingleClickListener;
import com.zenteto.config.AppPreferences;
import com.zenteto.utils.GlideUtils;

public class GuardSettingDialog extends Dialog {

    private Context mContext;
    private View mView;
    private OnSubmitListener mOnSubmitListener;
    private RpMineGuardBean.DataBean.RecordsBean mRecordsBean;

    /**
     * Every branch calls the listener before dismiss, so the callback runs while the dialog is
     * still shown. The listener field is read on each click, so a later setOnSubmitListener call
     * takes effect.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View view) {
            switch (view.getId()) {
                case R.id.tv_guard_increase:
                    if (mOnSubmitListener != null)
                        mOnSubmitListener.increase();
                    dismiss();
                    break;
                case R.id.tv_guard_unguard:
                    if (mOnSubmitListener != null)
                        mOnSubmitListener.unguard();
                    dismiss();
                    break;
                case R.id.tv_guard_checking_data:
                    if (mOnSubmitListener != null)
                        mOnSubmitListener.checkingData();
                    dismiss();
                    break;
            }
        }
    };

    public GuardSettingDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.init();
    }

    /**
     * initView reads a non-null recordsBean's nickname, avatar and gender during construction.
     */
    public GuardSettingDialog(Context context, RpMineGuardBean.DataBean.RecordsBean recordsBean, OnSubmitListener onSubmitListener) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.mRecordsBean = recordsBean;
        this.mOnSubmitListener = onSubmitListener;
        this.init();
    }

    private void init() {
        Resources res = getContext().getResources();
        int dialogWidth = (int) res.getDimension(R.dimen.dp_307);
        int dialogHeight = (int) res.getDimension(R.dimen.dp_440);

        if (mView == null) {
            mView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_guard_setting, null);
        }

        this.setCancelable(false);
        // Passing true here also makes a non-cancelable dialog cancelable. After both calls, the
        // back key and outside touches both cancel the dialog without calling the listener.
        this.setCanceledOnTouchOutside(true);
        this.setContentView(mView);

        Window dlgWindow = this.getWindow();
        // Without a window init stops here, so initView never runs and none of the three buttons
        // gets a listener.
        if (dlgWindow == null)
            return;

        WindowManager.LayoutParams attr = dlgWindow.getAttributes();

        attr.width = dialogWidth;
        attr.height = dialogHeight;

        dlgWindow.setAttributes(attr);

        initView();
    }

    private void initView() {
        TextView tv_guard_name = findViewById(R.id.tv_guard_name);
        LinearLayout ll_guard_user_bg = findViewById(R.id.ll_guard_user_bg);
        ImageView iv_guard_user = findViewById(R.id.iv_guard_user);
        // Built from the context alone there is no record, and the layout's own views stay.
        if (mRecordsBean != null) {
            tv_guard_name.setText(mRecordsBean.getNickname());
            // The URL is the CDN domain followed directly by the record's avatar string.
            GlideUtils.getInstance().showCircle(mContext, AppPreferences.getCdnDomain() + mRecordsBean.getAvatar(), iv_guard_user);
            // Gender 1 picks the male background and any other value picks the female one, the
            // same images DefendAngleDialog uses.
            if (mRecordsBean.getGender() == 1) {
                ll_guard_user_bg.setBackgroundResource(R.mipmap.ic_bg_male_angle);
            } else {
                ll_guard_user_bg.setBackgroundResource(R.mipmap.ic_bg_female_angle);
            }
        }

        this.findViewById(R.id.tv_guard_increase).setOnClickListener(clickListener);
        this.findViewById(R.id.tv_guard_unguard).setOnClickListener(clickListener);
        this.findViewById(R.id.tv_guard_checking_data).setOnClickListener(clickListener);
    }

    /**
     * Replaces the constructor's listener. With null, every button only dismisses the dialog.
     */
    public void setOnSubmitListener(OnSubmitListener listener) {
        mOnSubmitListener = listener;
    }

    public interface OnSubmitListener {
        void increase();

        void unguard();

        void checkingData();
    }
}
