/*
 * Binds recharge options: an optional title tip, the coin amount in two text views, and the price
 * prefixed with ¥. Rows whose defaultSelectStatus is 1 get the selected background and red text.
 * All other rows get the plain background with title and gray text colors.
 */
package com.zenteto.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.R;
import com.zenteto.bean.rp.RpRechargeBean;
import com.zenteto.commonlib.view.DynamicTextView;
import com.zenteto.utils.StringUtil;

public class RechargeAdapter extends BaseQuickAdapter<RpRechargeBean.DataBean.RechargeInfosBean, BaseViewHolder> {

    private Context mContext;

    public RechargeAdapter(Context context) {
        super(R.layout.item_recharge);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RpRechargeBean.DataBean.RechargeInfosBean item) {

        //设置提示
        TextView tvTip = helper.getView(R.id.tv_tiem_recharge_tip);
        //设置金币数量
        TextView tvCoinsNum = helper.getView(R.id.tv_tiem_coins_num);
        //设置价格
        TextView tvMoney = helper.getView(R.id.tv_tiem_money);
        //设置布局
        RelativeLayout rlLayout = helper.getView(R.id.ll_item_layout);
        // This second coin view receives the same coins string through setSuperText, and its color
        // follows the selection state like the other views.
        DynamicTextView tvCcoinsNum = helper.getView(R.id.tv_tiem_coins_num_DynamicTextView);

        //设置提示
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(item.getTitle());
        } else {
            // INVISIBLE rather than GONE keeps the tip's space in the layout when there is no
            // title.
            tvTip.setVisibility(View.INVISIBLE);
        }

        //判断是否选中
        if (item.getDefaultSelectStatus() == 1) {
            rlLayout.setBackgroundResource(R.drawable.btn_gray_fillet_select);
            tvCoinsNum.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
            tvCcoinsNum.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
            tvMoney.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
        } else {
            rlLayout.setBackgroundResource(R.drawable.btn_gray_fillet);
            tvCoinsNum.setTextColor(ContextCompat.getColor(mContext, R.color.text_title));
            tvCcoinsNum.setTextColor(ContextCompat.getColor(mContext, R.color.text_title));
            tvMoney.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        }
        // The coin count is joined to the coin unit resource, e.g. 600 followed by the unit text.
        String coins = item.getGoldNumber() + mContext.getResources().getString(R.string.coin);

        // The size span runs from index 0 to two characters before the end, so the last two
        // characters fall outside it; 70 is passed as the size.
        tvCoinsNum.setText(new SpannableStringBuilder(StringUtil.setDifferentSize(coins, 0, coins.length() - 2, 70)));
        tvCcoinsNum.setSuperText(coins);
        tvMoney.setText("¥" + item.getRechargeAmount());

    }
}
