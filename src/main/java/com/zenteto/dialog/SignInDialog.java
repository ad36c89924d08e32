/*
 * Shows the daily sign-in bonuses as a four-column grid in a fixed-size modal dialog with a close
 * button and a claim button. The constructor stores today's index and the listener before init,
 * because initList passes that index to the SignInAdapter while the dialog is being built. Rows
 * arrive later through setData, and either button reports to the optional OnSubmitListener as it
 * closes the dialog.
 */
package com.zenteto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenteto.R;
import com.zenteto.adapter.SignInAdapter;
import com.zenteto.bean.rp.RpTodayEvent;
import com.zenteto.common.widget.RecycleviewGridDecoration;
import com.zenteto.commonlib.listener.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 每日签到弹窗
 */
public class SignInDialog extends Dialog {

    private View mView;
    private Context mContext;
    private RecyclerView mRlv_dialog_list;
    /**
     * Backing list handed to the adapter; setData appends to it, so it grows across calls.
     */
    private List<RpTodayEvent.DataBean.DailyBonusBean> mData = new ArrayList<>();
    private SignInAdapter mSignInAdapter;
    /**
     * Fixed at construction. The context-only constructor leaves it at 0, and there is no setter.
     */
    private int mTodaySignIndex;

    private OnSubmitListener mOnSubmitListener;

    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View v) {
            switch (v.getId()) {
                // Close dismisses first and then calls cancel, the reverse of the submit branch,
                // so cancel runs while the dialog is already dismissing.
                case R.id.dialog_close:
                    //取消
                    dismiss();

                    if (mOnSubmitListener != null) {
                        mOnSubmitListener.cancel();
                    }
                    break;
                case R.id.tv_dialog_submit:
                    //领取奖励
                    if (mOnSubmitListener != null) {
                        mOnSubmitListener.submit();
                    }
                    dismiss();
                    break;
            }
        }
    };

    public SignInDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        mContext = context;
        init();
    }

    public SignInDialog(Context context, int todaySignIndex, OnSubmitListener submitListener) {
        super(context, R.style.CommonDialogTheme);
        mContext = context;
        mTodaySignIndex = todaySignIndex;
        mOnSubmitListener = submitListener;
        init();
    }

    private void init() {
        Resources resources = getContext().getResources();
        int width = (int) resources.getDimension(R.dimen.dp_325);
        int height = (int) resources.getDimension(R.dimen.dp_416);

        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sign_in, null);
        }

        // Back press and outside taps are off, so only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(mView);

        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = width;
        attributes.height = height;
        window.setAttributes(attributes);

        mRlv_dialog_list = findViewById(R.id.rlv_dialog_list);

        findViewById(R.id.dialog_close).setOnClickListener(clickListener);
        findViewById(R.id.tv_dialog_submit).setOnClickListener(clickListener);

        initList();
    }

    private void initList() {
        // With four columns, seven bonuses lay out as a row of four and a row of three.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        mRlv_dialog_list.setLayoutManager(layoutManager);
        mRlv_dialog_list.addItemDecoration(new RecycleviewGridDecoration(30));
        mSignInAdapter = new SignInAdapter(mContext, mTodaySignIndex);
        mRlv_dialog_list.setAdapter(mSignInAdapter);
    }


    /**
     * Appends instead of replacing, so calling it twice with seven items shows fourteen cells.
     */
    public void setData(List<RpTodayEvent.DataBean.DailyBonusBean> list) {
        mData.addAll(list);
        mSignInAdapter.setNewData(mData);
        mSignInAdapter.notifyDataSetChanged();
    }


    //设置监听
    public void setOnSubmitListener(OnSubmitListener listener) {
        mOnSubmitListener = listener;
    }


    /**
     * submit belongs to the claim button and cancel to the close button.
     */
    public interface OnSubmitListener {
        void submit();

        void cancel();
    }
}
