/*
 * Shows a small popup menu with follow/unfollow, report and block entries. Each tap passes the
 * chosen action to an OnSelectListener and then closes the popup. initView runs from the
 * constructor: it inflates the layout, sets a fixed size and makes the popup focusable and
 * closable by an outside touch. setAttentionType stores the current follow state and sets the
 * label to match. Tapping the follow entry flips that state and passes the new value to the
 * listener.
 */
package com.zenteto.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenteto.R;
import com.zenteto.commonlib.listener.OnSingleClickListener;

/**
 * 用户主页右上角点击弹出
 */
public class UserHomePopupWindow extends PopupWindow {
    private Context mContext;
    private TextView mTv_ppw_attention;//关注
    private View mView;
    private OnSelectListener mOnSelectListener;
    /**
     * This follow state is shared by setAttentionType and the click handler. It starts false until
     * setAttentionType is called.
     */
    private boolean mAttention;//当前是否是关注

    public interface OnSelectListener {
        //关注
        void attention(boolean isChecked);

        //举报
        void report();

        //拉黑
        void black();
    }

    public UserHomePopupWindow(Context context, OnSelectListener onSelectListener) {
        super(context);
        this.mContext = context;
        this.mOnSelectListener = onSelectListener;
        initView();
    }

    private void initView() {
        if (mView == null) {
            mView = LinearLayout.inflate(mContext, R.layout.ppw_userhome, null);
        }
        setContentView(mView);
        Resources resources = mContext.getResources();
        int width = (int) resources.getDimension(R.dimen.dp_136);
        int height = (int) resources.getDimension(R.dimen.dp_126);
        setWidth(width);
        setHeight(height);
        // A background drawable set together with setOutsideTouchable lets a touch outside the
        // popup close it.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // The follow entry is kept in a field because setAttentionType relabels it later; the
        // report and block entries only need listeners.
        mTv_ppw_attention = mView.findViewById(R.id.tv_ppw_attention);
        mView.findViewById(R.id.tv_ppw_report).setOnClickListener(clickListener);
        mView.findViewById(R.id.tv_ppw_black).setOnClickListener(clickListener);
        mTv_ppw_attention.setOnClickListener(clickListener);
    }

    /**
     * Call this before showing so the label is correct. For example, true shows the cancel-follow
     * text, and a tap then reports attention(false).
     */
    public void setAttentionType(boolean isAttention) {
        this.mAttention = isAttention;
        if (isAttention) {
            mTv_ppw_attention.setText(R.string.cancel_attention);
        } else {
            mTv_ppw_attention.setText(R.string.attention);
        }
    }

    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View v) {
            switch (v.getId()) {
                case R.id.tv_ppw_attention:
                    if (mOnSelectListener != null) {
                        // The state flips only when a listener exists. With no listener the stored
                        // value stays unchanged and the popup just closes.
                        mAttention = !mAttention;
                        mOnSelectListener.attention(mAttention);
                    }
                    // Every entry dismisses the popup whether or not a listener is set.
                    dismiss();
                    break;
                case R.id.tv_ppw_report:
                    if (mOnSelectListener != null) {
                        mOnSelectListener.report();
                    }
                    dismiss();
                    break;
                case R.id.tv_ppw_black:
                    if (mOnSelectListener != null) {
                        mOnSelectListener.black();
                    }
                    dismiss();
                    break;
            }
        }
    };
}
