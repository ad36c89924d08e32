/*
 * Renders one points record per row: its remark, its time of day, and either a red "+score" or a
 * "-score" with a review-state label. The record type given at construction picks which of those
 * two forms applies. A date header above the row appears only when the record's showDate flag is
 * set; the adapter never computes that flag itself.
 */
package com.zenteto.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.R;
import com.zenteto.bean.RpIntegraRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IntegralRecordAdapter extends BaseQuickAdapter<RpIntegraRecordBean.DataBean.RecordsBean, BaseViewHolder> {

    private Context mContext;
    private int mRecordType;//1金币记录，其他为提现记录

    public IntegralRecordAdapter(Context context, int type) {
        super(R.layout.item_acount_details);
        this.mContext = context;
        this.mRecordType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RpIntegraRecordBean.DataBean.RecordsBean item) {
        TextView tvDate = helper.getView(R.id.tv_item_date);//item日期
        TextView tvContent = helper.getView(R.id.tv_item_content);//item内容
        TextView tvTime = helper.getView(R.id.tv_item_time);//item时间
        TextView tvCoin = helper.getView(R.id.tv_item_coins);//金币
        TextView tvWithdrawalsCoin = helper.getView(R.id.tv_item_withdraw_coins);//提现金币
        TextView tvWithdrawalsStatus = helper.getView(R.id.tv_item_withdraw_status);//提现金币状态

        tvContent.setText(item.getRemark());
        // createTime is read as epoch milliseconds and formatted in the device time zone.
        tvTime.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(item.getCreateTime())));

        // Each row shows either the gained amount or the withdrawal amount with its state.
        tvCoin.setVisibility(mRecordType == 1 ? View.VISIBLE : View.GONE);
        tvWithdrawalsCoin.setVisibility(mRecordType == 1 ? View.GONE : View.VISIBLE);
        tvWithdrawalsStatus.setVisibility(mRecordType == 1 ? View.GONE : View.VISIBLE);
        if (mRecordType == 1) {
            // For example, a score of 20 shows "+20" here, and the withdrawal branch below would
            // show the same score as "-20".
            tvCoin.setText("+" + item.getScore() + "");
        } else {
            tvWithdrawalsCoin.setText("-" + item.getScore() + "");
            tvWithdrawalsStatus.setText(getStatusText(item.getWithdrawState()));
        }

        // The color is set on every row, including withdrawal rows where this view is hidden.
        tvCoin.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
        
        //判断是否显示日期
        if (item.isShowDate()) {
            tvDate.setVisibility(View.VISIBLE);
            // The header uses the same createTime as the time line, formatted as a date. Rows
            // without the flag are set GONE, so a recycled row drops a header left from an earlier
            // item.
            tvDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(item.getCreateTime())));
        } else {
            tvDate.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the withdrawal review state to its label: 0 pending review, 1 approved, 2 rejected. Any
     * other value yields an empty string.
     */
    private String getStatusText(int state) {
        String text = "";
        switch (state) {
            case 0:
                text = "待审核";
                break;
            case 1:
                text = "审核通过";
                break;
            case 2:
                text = "审核失败";
                break;
        }
        return text;
    }
}
