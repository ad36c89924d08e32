/*
 * Shows a confirmation dialog for replacing a guardian angel, pairing the home avatar with a rival
 * angel's avatar, nickname, conditions text and a gender-dependent background. The four-argument
 * constructor stores the condition, avatar path and listener before init. This order matters
 * because init inflates and sizes the window and then initView reads those fields at once to fill
 * the views. Submit notifies the optional OnSubmitListener and dismisses, while cancel only
 * dismisses.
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

import androidx.core.content.ContextCompat;

import com.zenteto.R;
import com.zenteto.bean.rp.RpGuardianCondition;
import com.zenteto.commonlib.listener.OnSingleClickListener;
import com.zenteto.config.AppPreferences;
import com.zenteto.utils.GlideUtils;

/**
 * @des 更换守护天使
 */
public class RepalceAngleDialog extends Dialog {

    private View mView;
    private Context mContext;
    private LinearLayout mLl_angle_user_bg;
    /**
     * Read only by initView during construction, so the views show the values passed to the
     * constructor.
     */
    private RpGuardianCondition mRpGuardianCondition;
    /**
     * Avatar path for the user image, appended to the CDN domain.
     */
    private String homeAvator;

    private OnSubmitListener mOnSubmitListener;

    /**
     * Matches the ids tv_angle_submit and tv_angle_cancle exactly as the layout spells them, and
     * ignores any other id.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View v) {
            switch (v.getId()) {
                case R.id.tv_angle_submit:
                    //确定
                    if (mOnSubmitListener != null) {
                        mOnSubmitListener.submit();
                    }
                    dismiss();
                    break;
                case R.id.tv_angle_cancle:
                    //取消
                    dismiss();
                    break;
            }
        }
    };

    public RepalceAngleDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        mContext = context;
        init();
    }

    /**
     * A non-null condition must have a non-null getData(), because initView reads them while this
     * constructor runs.
     */
    public RepalceAngleDialog(Context context, RpGuardianCondition condition, String avator, OnSubmitListener submitListener) {
        super(context, R.style.CommonDialogTheme);
        mContext = context;
        mOnSubmitListener = submitListener;
        mRpGuardianCondition = condition;
        homeAvator = avator;
        init();
    }

    private void init() {
        Resources resources = getContext().getResources();
        int width = (int) resources.getDimension(R.dimen.dp_307);
        int height = (int) resources.getDimension(R.dimen.dp_361);

        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_replace_angle, null);
        }

        // In the platform Dialog, setCanceledOnTouchOutside(true) turns cancelable back on. After
        // these two calls, back press and outside taps both close the dialog without calling the
        // listener.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        setContentView(mView);

        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = width;
        attributes.height = height;
        window.setAttributes(attributes);

        // Runs only when a window exists; with no window the fields are stored but no view is
        // filled or wired.
        initView();

    }

    private void initView() {

        TextView tvTips = findViewById(R.id.tv_angle_tips);//守护天使tips
        TextView tvUser = findViewById(R.id.tv_angle_user);//用户名
        mLl_angle_user_bg = findViewById(R.id.ll_angle_user_bg);
        ImageView ivUser = findViewById(R.id.iv_angle_user);//头像
        ImageView ivRival = findViewById(R.id.iv_angle_rival);//竞争者

        // The avatar paths below are joined to the CDN domain by plain string concatenation, so
        // any separator must come from one of the two parts.
        // Built from the context alone there is no condition, and the layout's own views stay.
        if (mRpGuardianCondition != null) {
            // The nickname and conditions fill the two text views. Below, the home avatar is
            // loaded as a plain circle and the rival's as a circle with a white border of width 2.
            tvUser.setText(mRpGuardianCondition.getData().getAngelNickname());
            tvTips.setText(mRpGuardianCondition.getData().getConditions());

            //首页天使
            GlideUtils.getInstance().showCircle(mContext, AppPreferences.getCdnDomain() + homeAvator, ivUser);
            //竞争天使
            GlideUtils.getInstance().showCircleWithBorder(mContext, AppPreferences.getCdnDomain() + mRpGuardianCondition.getData().getAngelAvator(), ivRival, 2, ContextCompat.getColor(mContext, R.color.white));
            // A gender of 1 selects the male background; every other value, such as 0 or 2,
            // selects the female one.
            if (mRpGuardianCondition.getData().getAngelGender() == 1) {
                //男
                mLl_angle_user_bg.setBackgroundResource(R.mipmap.ic_bg_male_angle);
            } else {
                //女
                mLl_angle_user_bg.setBackgroundResource(R.mipmap.ic_bg_female_angle);
            }
        }


        // Listeners are attached even when there is no condition, so both buttons work on the
        // dialog built from the context alone.
        findViewById(R.id.tv_angle_submit).setOnClickListener(clickListener);
        findViewById(R.id.tv_angle_cancle).setOnClickListener(clickListener);
    }

    //设置监听
    public void setOnSubmitListener(OnSubmitListener listener) {
        mOnSubmitListener = listener;
    }


    /**
     * submit takes no arguments; the caller already holds the condition it passed in.
     */
    public interface OnSubmitListener {
        void submit();
    }
}
