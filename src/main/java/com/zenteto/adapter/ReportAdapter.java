/*
 * Shows a plain list of strings, one per row, each set as the row's content text.
 */
package com.zenteto.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.R;

public class ReportAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public ReportAdapter(Context context) {
        super(R.layout.item_report);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        // The string is shown as is, and nothing else in the row is bound.
        holder.setText(R.id.tv_item_content,s);
    }
}
