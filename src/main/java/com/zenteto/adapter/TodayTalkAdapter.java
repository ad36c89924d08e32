/*
 * Binds each daily matched entry of the today-event response to an item_today_talk row, putting
 * the nickname in the name text, loading the avatar URL into the head image, and showing the
 * select mark only for entries flagged as selected.
 */
package com.zenteto.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.R;
import com.zenteto.bean.rp.RpTodayEvent;
import com.zenteto.commonlib.utils.glide.GlideUtils;

public class TodayTalkAdapter extends BaseQuickAdapter<RpTodayEvent.DataBean.DailyMatchedListBean, BaseViewHolder> {

    private Context mContext;

    public TodayTalkAdapter(Context context) {
        super(R.layout.item_today_talk);
        mContext=context;

    }

    @Override
    protected void convert(BaseViewHolder holder, RpTodayEvent.DataBean.DailyMatchedListBean item) {
        ImageView head = holder.getView(R.id.iv_item_head);
        ImageView select = holder.getView(R.id.iv_item_select);
        holder.setText(R.id.tv_item_name,item.getNickname());
        GlideUtils.getInstance().load(head,item.getAvatar());
        // Visibility is set on every bind, both ways, so a recycled row never keeps the mark from
        // a previous item; GONE also frees the mark's space.
        select.setVisibility(item.isSelect()? View.VISIBLE:View.GONE);
    }
}
