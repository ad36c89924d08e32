/*
 * Binds the guardian ranking list. Each row shows the nickname and the intimacy value, colored in
 * HTML with a degree sign. The rank is the row's layout position plus one. Ranks 1 to 3 get a
 * medal image and a circular avatar with a border in that rank's color. Every other rank shows its
 * number as text and an avatar without a border. Avatar URLs are the CDN domain followed by the
 * item's avatar path.
 */
package com.zenteto.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.R;
import com.zenteto.bean.rp.RpDefenderBean;
import com.zenteto.config.AppPreferences;
import com.zenteto.utils.GlideUtils;

/**
 * Description:我的守护列表适配器
 */
public class DefenderAdapter extends BaseQuickAdapter<RpDefenderBean.DataBean, BaseViewHolder> {

    private Context mContext;

    public DefenderAdapter(Context mContext) {
        super(R.layout.item_defender);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, RpDefenderBean.DataBean item) {
        ImageView ivNum = helper.getView(R.id.iv_defender_num);
        ImageView ivUser = helper.getView(R.id.iv_defender_user);
        TextView tvNum = helper.getView(R.id.tv_defender_num);
        TextView tvName = helper.getView(R.id.tv_defender_username);
        TextView tvIntima = helper.getView(R.id.tv_defender_intimate);

        tvName.setText(item.getNickname());
        // The font tag colors only the number and the ℃ sign; the label from the string resource
        // keeps the default color.
        tvIntima.setText(Html.fromHtml(mContext.getString(R.string.intimate) + "："
                +"<font color=\"#FD6164\">"+ item.getIntimacyNumber() + "℃</font>"));
        // Worked cases: layout position 0 gives rank 1 and the first medal, and position 4 gives
        // rank 5, which shows the text "5".
        switch ( helper.getLayoutPosition() + 1){
            case 1:
                ivNum.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the space of the hidden view, so the two rank
                // views stay aligned between rows.
                tvNum.setVisibility(View.INVISIBLE);
                ivNum.setBackgroundResource(R.mipmap.ic_num_one);
                // The border width argument is 2, and the border color is the color resource for
                // that rank.
                GlideUtils.getInstance().showCircleWithBorder(mContext, AppPreferences.getCdnDomain() + item.getAvatar(), ivUser, 2,
                        mContext.getResources().getColor(R.color.num_one));
                break;
            case 2:
                ivNum.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.INVISIBLE);
                ivNum.setBackgroundResource(R.mipmap.ic_num_two);
                GlideUtils.getInstance().showCircleWithBorder(mContext, AppPreferences.getCdnDomain() + item.getAvatar(), ivUser, 2,
                        mContext.getResources().getColor(R.color.num_two));
                break;
            case 3:
                ivNum.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.INVISIBLE);
                ivNum.setBackgroundResource(R.mipmap.ic_num_three);
                GlideUtils.getInstance().showCircleWithBorder(mContext, AppPreferences.getCdnDomain() + item.getAvatar(), ivUser, 2,
                        mContext.getResources().getColor(R.color.num_three));
                break;
                default:
                    ivNum.setVisibility(View.INVISIBLE);
                    tvNum.setVisibility(View.VISIBLE);
                    tvNum.setText((helper.getLayoutPosition() + 1) + "");
                    GlideUtils.getInstance().showCircle(mContext, AppPreferences.getCdnDomain() + item.getAvatar(), ivUser);
                    break;
        }
    }
}
