/*
 * Shows a plain list of strings, one per item_user_data row, each written unchanged into that
 * row's single text view.
 */
package com.zenteto.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.R;

public class UserDataAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public UserDataAdapter(Context context) {
        super(R.layout.item_user_data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_item_user_data,item);
    }
}
