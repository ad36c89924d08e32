/*
 * Presents report reasons as a vertical list in a fixed-size dialog and reports the tapped row's
 * position to an optional OnSubmitListener. init inflates and sizes the window, then showList
 * builds the RecyclerView and a ReportAdapter that stays empty until setData supplies the strings.
 * Tapping a row both notifies and dismisses, so one choice ends the dialog.
 */
package com.zenteto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenteto.R;
import com.zenteto.adapter.ReportAdapter;

import java.util.List;

/**
 * @des 举报
 */
public class ReportDialog extends Dialog {

    private View mView;
    private Context mContext;

    private RecyclerView mRcv_dialog_list;
    private ReportAdapter mReportAdapter;

    private OnSubmitListener mOnSubmitListener;

    public ReportDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        mContext = context;
        init();
    }

    public ReportDialog(Context context, OnSubmitListener submitListener) {
        super(context, R.style.CommonDialogTheme);
        mContext = context;
        mOnSubmitListener = submitListener;
        init();
    }

    private void init() {
        Resources resources = getContext().getResources();
        int width = (int) resources.getDimension(R.dimen.dp_307);
        int height = (int) resources.getDimension(R.dimen.dp_295);

        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_report, null);
        }

        // setCanceledOnTouchOutside(true) re-enables cancel on the platform Dialog, so back press
        // and outside taps close it with no callback.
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

        // Runs only after the window is sized, and setData relies on the adapter it creates.
        showList();
    }

    /**
     * 展示列表
     */
    private void showList() {
        mRcv_dialog_list = findViewById(R.id.rcv_dialog_list);

        mRcv_dialog_list.setLayoutManager(new LinearLayoutManager(mContext));
        mReportAdapter = new ReportAdapter(mContext);
        mRcv_dialog_list.setAdapter(mReportAdapter);

        mReportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the row index in the list given to setData; tapping the third
                // reason, for example, passes 2. Callers map it back through that same list.
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.submit(position);
                }
                dismiss();
            }
        });

    }

    /**
     * Replaces whatever list was shown before rather than appending, and an empty list shows no
     * rows.
     */
    public void setData(List<String> list) {
        mReportAdapter.setNewData(list);
        mReportAdapter.notifyDataSetChanged();
    }


    //设置监听
    public void setOnSubmitListener(OnSubmitListener listener) {
        mOnSubmitListener = listener;
    }


    public interface OnSubmitListener {
        void submit(int position);
    }
}
