/*
 * Binds personal-center menu rows with an icon background and a title. The tip text is shown only
 * when it equals the need_complete resource text; otherwise it is hidden. In that case the row
 * titled base_info is hidden entirely once its tip equals has_complete.
 */
package com.zenteto.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.R;
import com.zenteto.bean.PersonalCenterItem;

public class PersonalCenterFragmentAdapter extends BaseQuickAdapter<PersonalCenterItem, BaseViewHolder> {

    private Context mContext;

    public PersonalCenterFragmentAdapter(Context context) {
        super(R.layout.item_personalcenterfragment);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalCenterItem item) {

        //图标
        ImageView ivHead = helper.getView(R.id.iv_item_img);

        //标题
        helper.setText(R.id.tv_item_title, item.getTitle());

        //item提示
        TextView tvTips = helper.getView(R.id.tv_item_tips);

        //设置图标
        ivHead.setBackgroundResource(item.getImgResource());
        // A reused row that was hidden for another item shows again.
        helper.getView(R.id.rl_item_layout).setVisibility(View.VISIBLE);

        // The empty check comes first, so a null tip never reaches equals. The tip must match the
        // resource text exactly to be shown.
        if (!TextUtils.isEmpty(item.getTips()) && item.getTips().equals(mContext.getResources().getText(R.string.need_complete))) {
            tvTips.setText(item.getTips());
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
            // getTitle() must be non-null here, since equals is called on it.
            if (item.getTitle().equals(mContext.getResources().getString(R.string.base_info))) {
                // Calling equals on the resource string lets a null tip count as no match instead
                // of throwing.
                if (mContext.getResources().getString(R.string.has_complete).equals(item.getTips())) {
                    helper.getView(R.id.rl_item_layout).setVisibility(View.GONE);
                }
            }
        }

    }
}
