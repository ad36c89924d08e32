/*
 * Lets the user pick people from today's matches in a three-column grid and hands the list back on
 * confirm. init inflates the layout, sets only the window width, binds the grid and buttons and
 * builds the TodayTalkAdapter. setData then fills mSelectList, which is the same list the adapter
 * displays. Tapping a cell flips that entry's select flag in place, and submit passes the whole
 * list to the optional OnSubmitListener.
 */
package com.zenteto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenteto.R;
import com.zenteto.adapter.TodayTalkAdapter;
import com.zenteto.bean.rp.RpTodayEvent;
import com.zenteto.commonlib.listener.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 今日交谈
 */
public class TodayTalkDialog extends Dialog {

    private View mView;
    private Context mContext;

    private RecyclerView mRlv_dialog_list;
    private TodayTalkAdapter mTodayTalkAdapter;

    /**
     * Shared with the adapter: item clicks index into it by adapter position and submit hands it
     * out, so the two must stay the same list.
     */
    private List<RpTodayEvent.DataBean.DailyMatchedListBean> mSelectList = new ArrayList<>();

    private OnSubmitListener mOnSubmitListener;

    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View v) {
            // Close only dismisses, so no selection is reported; submit reports before dismissing.
            switch (v.getId()) {
                case R.id.iv_dialog_close:
                    //取消
                    dismiss();
                    break;
                case R.id.tv_dialog_submit:
                    //确定
                    if (mOnSubmitListener != null) {
                        // Passes every entry, selected or not, so the receiver filters on
                        // isSelect.
                        mOnSubmitListener.submit(mSelectList);
                    }
                    dismiss();
                    break;
            }
        }
    };

    public TodayTalkDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        mContext = context;
        init();
    }

    public TodayTalkDialog(Context context, OnSubmitListener submitListener) {
        super(context, R.style.CommonDialogTheme);
        mContext = context;
        mOnSubmitListener = submitListener;
        init();
    }

    private void init() {
        // Only the width is read; the height keeps the window's existing attribute value.
        int width = (int) getContext().getResources().getDimension(R.dimen.dp_307);

        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_today_talk, null);
        }

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(mView);

        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = width;
        window.setAttributes(attributes);

        mRlv_dialog_list = findViewById(R.id.rlv_dialog_list);

        findViewById(R.id.iv_dialog_close).setOnClickListener(clickListener);
        findViewById(R.id.tv_dialog_submit).setOnClickListener(clickListener);

        initList();
    }

    private void initList() {
        // With three columns, five matches form a row of three and a row of two.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        mRlv_dialog_list.setLayoutManager(layoutManager);

        mTodayTalkAdapter = new TodayTalkAdapter(mContext);
        mRlv_dialog_list.setAdapter(mTodayTalkAdapter);

        mTodayTalkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Works because setData gave the adapter this exact list. The toggle flips the
                // flag, for example from false to true, and only this cell is rebound.
                RpTodayEvent.DataBean.DailyMatchedListBean listBean = mSelectList.get(position);
                if (listBean.isSelect()) {
                    listBean.setSelect(false);
                } else {
                    listBean.setSelect(true);
                }

                mTodayTalkAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Appends to the list already shown, so calling it twice with three matches shows six cells.
     */
    public void setData(List<RpTodayEvent.DataBean.DailyMatchedListBean> list) {
        mSelectList.addAll(list);
        mTodayTalkAdapter.setNewData(mSelectList);
        mTodayTalkAdapter.notifyDataSetChanged();
    }


    //设置监听
    public void setOnSubmitListener(OnSubmitListener listener) {
        mOnSubmitListener = listener;
    }


    /**
     * selectList is the shared backing list itself, not a filtered copy.
     */
    public interface OnSubmitListener {
        void submit(List<RpTodayEvent.DataBean.DailyMatchedListBean> selectList);
    }
}
