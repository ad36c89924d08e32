/*
 * Binds each gold-account record to a row. A row shows the remark, the time of day, and a signed
 * gold amount whose color depends on the record type. It also shows a yyyy-MM-dd date header, but
 * only for records flagged to show one.
 */
package com.zenteto.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.R;
import com.zenteto.bean.rp.RpAcountDetailBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description:我的金币账户详情适配器
 */
public class AcountDetailsAdapter extends BaseQuickAdapter<RpAcountDetailBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * Kept only to resolve colors with ContextCompat.
     */
    private Context mContext;

    public AcountDetailsAdapter(Context mContext) {
        super(R.layout.item_acount_details);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, RpAcountDetailBean.DataBean.RecordsBean item) {
        TextView tvDate = helper.getView(R.id.tv_item_date);
        TextView tvContent = helper.getView(R.id.tv_item_content);
        TextView tvTime = helper.getView(R.id.tv_item_time);
        TextView tvCoins = helper.getView(R.id.tv_item_coins);

        tvContent.setText(item.getRemark());
        // createTime is taken as epoch milliseconds in the default time zone.
        tvTime.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(item.getCreateTime())));
        // Only type 1 is shown as income. Any other value, including 0 or an unknown type, gets a
        // minus sign and the title color. For example, gold 50 with type 2 shows as "-50".
        if(item.getType() == 1){//收入
            tvCoins.setText("+" + item.getGold());
            tvCoins.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
        } else{
            tvCoins.setText("-" + item.getGold());
            tvCoins.setTextColor(ContextCompat.getColor(mContext, R.color.text_title));
        }
        // The date is hidden with GONE in the else branch, so a recycled row never keeps the date
        // header of a record it showed earlier.
        if(item.isShowDate()){
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(item.getCreateTime())));
        } else{
            tvDate.setVisibility(View.GONE);
        }
    }
}
