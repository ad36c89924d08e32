/*
 * Shows a fixed-size, non-cancelable dialog where the user picks a count of 1, 3, 5 or 10 from
 * four tab views and types a chat text. init inflates and sizes the window, finds the tabs and the
 * edit text, wires six clickable views to one listener and preselects 5. Tab clicks go through
 * selectPeople, which stores the count in selectNum and restyles the tabs. Agree passes selectNum
 * and the trimmed text to the listener and dismisses the dialog, while close only dismisses it.
 */
package com.zenteto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenteto.R;
import com.zenteto.commonlib.listener.OnSingleClickListener;

public class OnlineMatchDialog extends Dialog {

    private Context mContext;
    private View mView;
    private OnSubmitListener mOnSubmitListener;
    private TextView mTv_dialog_tab_one;
    private TextView mTv_dialog_tab_two;
    private TextView mTv_dialog_tab_three;
    private TextView mTv_dialog_tab_four;
    private EditText mEt_dialog_chat_text;
    /**
     * Starts at 0, so the first selectPeople call, which init makes with 5, is never skipped by
     * its equality check.
     */
    private int selectNum = 0; //1 3 5 10

    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View view) {

            switch (view.getId()) {
                case R.id.tv_dialog_agree:

                    if (mOnSubmitListener != null)
                        mOnSubmitListener.submit(selectNum, mEt_dialog_chat_text.getText().toString().trim());
                    dismiss();

                    break;
                // Close skips the listener entirely, so nothing is submitted.
                case R.id.ll_dialog_close:
                    dismiss();
                    break;
                case R.id.tv_dialog_tab_one:
                    selectPeople(1);
                    break;
                case R.id.tv_dialog_tab_two:
                    selectPeople(3);
                    break;
                case R.id.tv_dialog_tab_three:
                    selectPeople(5);
                    break;
                case R.id.tv_dialog_tab_four:
                    selectPeople(10);
                    break;
            }
        }
    };

    public OnlineMatchDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.init();
    }

    public OnlineMatchDialog(Context context, OnSubmitListener onSubmitListener) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.mOnSubmitListener = onSubmitListener;
        this.init();
    }

    private void init() {
        Resources res = getContext().getResources();
        int dialogWidth = (int) res.getDimension(R.dimen.dp_325);
        int dialogHeight = (int) res.getDimension(R.dimen.dp_441);

        if (mView == null) {
            mView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_online_match, null);
        }

        // Neither the back key nor an outside touch closes the dialog; only agree and close do.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(mView);

        Window dlgWindow = this.getWindow();
        // Without a window init stops here. No views are found, no listeners are set, and
        // selectNum stays 0.
        if (dlgWindow == null)
            return;

        WindowManager.LayoutParams attr = dlgWindow.getAttributes();

        attr.width = dialogWidth;
        attr.height = dialogHeight;

        dlgWindow.setAttributes(attr);

        mTv_dialog_tab_one = this.findViewById(R.id.tv_dialog_tab_one);
        mTv_dialog_tab_two = this.findViewById(R.id.tv_dialog_tab_two);
        mTv_dialog_tab_three = this.findViewById(R.id.tv_dialog_tab_three);
        mTv_dialog_tab_four = this.findViewById(R.id.tv_dialog_tab_four);
        mEt_dialog_chat_text = this.findViewById(R.id.et_dialog_chat_text);

        this.findViewById(R.id.tv_dialog_agree).setOnClickListener(clickListener);
        mTv_dialog_tab_one.setOnClickListener(clickListener);
        mTv_dialog_tab_two.setOnClickListener(clickListener);
        mTv_dialog_tab_three.setOnClickListener(clickListener);
        mTv_dialog_tab_four.setOnClickListener(clickListener);
        this.findViewById(R.id.ll_dialog_close).setOnClickListener(clickListener);

        // This call must come after the four tab lookups above, because selectPeople restyles
        // those views.
        selectPeople(5);
    }

    /**
     * 选择人数
     */
    private void selectPeople(int num) {
        // Clicking the tab that is already selected returns here without restyling anything.
        if (selectNum == num) {
            return;
        }

        selectNum = num;

        // Every tab is first reset to the gray outline with hint-colored text, so only the tab
        // matched below ends up highlighted. For example, selectPeople(10) resets all four tabs
        // and then turns tab four red with white text.
        mTv_dialog_tab_one.setBackgroundResource(R.drawable.btn_gray_line_circle);
        mTv_dialog_tab_two.setBackgroundResource(R.drawable.btn_gray_line_circle);
        mTv_dialog_tab_three.setBackgroundResource(R.drawable.btn_gray_line_circle);
        mTv_dialog_tab_four.setBackgroundResource(R.drawable.btn_gray_line_circle);

        mTv_dialog_tab_one.setTextColor(ContextCompat.getColor(mContext, R.color.text_hint));
        mTv_dialog_tab_two.setTextColor(ContextCompat.getColor(mContext, R.color.text_hint));
        mTv_dialog_tab_three.setTextColor(ContextCompat.getColor(mContext, R.color.text_hint));
        mTv_dialog_tab_four.setTextColor(ContextCompat.getColor(mContext, R.color.text_hint));

        switch (selectNum) {
            case 1:
                mTv_dialog_tab_one.setBackgroundResource(R.drawable.btn_red_circle);
                mTv_dialog_tab_one.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 3:
                mTv_dialog_tab_two.setBackgroundResource(R.drawable.btn_red_circle);
                mTv_dialog_tab_two.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 5:
                mTv_dialog_tab_three.setBackgroundResource(R.drawable.btn_red_circle);
                mTv_dialog_tab_three.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 10:
                mTv_dialog_tab_four.setBackgroundResource(R.drawable.btn_red_circle);
                mTv_dialog_tab_four.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
        }
    }

    /**
     * Sets only the hint, which shows while the edit text is empty. The submitted text comes from
     * what the user types, not from the hint.
     */
    public void setChatHintTips(String tips) {
        mEt_dialog_chat_text.setHint(tips);
    }

    /**
     * Replaces the constructor's listener. With null, agree only dismisses the dialog.
     */
    public void setOnSubmitListener(OnSubmitListener listener) {
        mOnSubmitListener = listener;
    }

    public interface OnSubmitListener {
        void submit(int num, String tips);
    }

}
