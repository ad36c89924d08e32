/*
 * Renders the gifts from the user-home response, one row each, with the gift name, its count and a
 * picture loaded from the stored CDN domain joined to the gift's relative pic path.
 */
package com.zenteto.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.R;
import com.zenteto.bean.rp.RpUserHomeBean;
import com.zenteto.config.AppPreferences;
import com.zenteto.utils.GlideUtils;

public class UserGiftAdapter extends BaseQuickAdapter<RpUserHomeBean.DataBean.GiftsBean, BaseViewHolder> {

    private Context mContext;

    public UserGiftAdapter(Context context) {
        super(R.layout.item_user_gift);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RpUserHomeBean.DataBean.GiftsBean item) {
        ImageView img = holder.getView(R.id.iv_item_img);
        // setText returns the holder, so both texts are set in one chain; a count of 3 shows as
        // "x3".
        holder.setText(R.id.tv_item_name,item.getName()).setText(R.id.tv_item_num,"x"+item.getNumber());
        GlideUtils.getInstance().show(mContext, AppPreferences.getCdnDomain()+item.getPic(),img);
    }
}
