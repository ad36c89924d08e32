/*
 * Lists verification-center entries, each showing a title, an icon resource set as the image
 * background, and a status value whose color depends on its text.
 */
package com.zenteto.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.R;
import com.zenteto.bean.VerifyCenterBean;

public class VerifyCenterAdapter extends BaseQuickAdapter<VerifyCenterBean, BaseViewHolder> {

    private Context mContext;

    public VerifyCenterAdapter(Context context) {
        super(R.layout.item_verify_center);
        mContext=context;

    }

    @Override
    protected void convert(BaseViewHolder holder, VerifyCenterBean item) {
        holder.setText(R.id.tv_item_name,item.getTitleName());
        TextView content = holder.getView(R.id.iv_item_value);
        ImageView img = holder.getView(R.id.iv_item_img);
        img.setBackgroundResource(item.getResource());
        content.setText(item.getValue());
        // Blue applies only when the value equals the localized no_bind or no_verify string, so
        // the bean's value must come from those same resources. Setting a color on every bind
        // keeps recycled rows from showing a stale color.
        if(item.getValue().equals(mContext.getResources().getString(R.string.no_bind))||item.getValue().equals(mContext.getResources().getString(R.string.no_verify))){
            content.setTextColor(ContextCompat.getColor(mContext,R.color.text_blue));
        }else {
            content.setTextColor(ContextCompat.getColor(mContext,R.color.text_gray));
        }
    }
}
