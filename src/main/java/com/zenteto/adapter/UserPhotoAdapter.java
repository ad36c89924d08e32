/*
 * Fills a photo grid whose items are either relative photo paths or the marker string "add_photo",
 * which is drawn as the add-photo tile.
 */
package com.zenteto.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.R;
import com.zenteto.config.AppPreferences;
import com.zenteto.utils.GlideUtils;

public class UserPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public UserPhotoAdapter(Context context) {
        super(R.layout.item_user_photo);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        ImageView img = holder.getView(R.id.iv_item_photo);
        // The marker gets the local add icon without rounding; any other string is treated as a
        // path under the CDN domain and drawn with corners rounded by 8.
        if(item.equals("add_photo")){
            GlideUtils.getInstance().show(mContext, R.mipmap.ic_user_add_photo,img);
        }else {

            GlideUtils.getInstance().showRectRound(mContext, AppPreferences.getCdnDomain()+item,img,8);
        }




    }
}
