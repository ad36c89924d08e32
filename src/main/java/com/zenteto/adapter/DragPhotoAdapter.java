/*
 * Binds album thumbnails. An item whose thumbnail is "add_photo" shows the add-photo drawable
 * instead of a photo. Any other item loads the CDN domain plus its thumbnail path. Both are drawn
 * with the same corner value, 8.
 */
package com.zenteto.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.R;
import com.zenteto.bean.UserPhotoBean;
import com.zenteto.config.AppPreferences;
import com.zenteto.utils.GlideUtils;

/**
 * Description:多拖动相册适配器
 */
public class DragPhotoAdapter extends BaseQuickAdapter<UserPhotoBean.DataBean, BaseViewHolder> {

    private Context mContext;

    public DragPhotoAdapter(Context mContext) {
        super(R.layout.item_drag_photo);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPhotoBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_item_photo);
        // The thumbnail must not be null, because equals is called on it.
        if (item.getThumbnail().equals("add_photo")){
            GlideUtils.getInstance().showRectRound(mContext, R.mipmap.ic_user_add_photo, imageView, 8);
        } else{
            GlideUtils.getInstance().showRectRound(mContext, AppPreferences.getCdnDomain() + item.getThumbnail(), imageView, 8);
        }
    }
}
