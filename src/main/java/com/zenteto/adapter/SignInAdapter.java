/*
 * Draws the daily sign-in cells, each with a day number, reward title, reward icon, fixed size,
 * and a tick overlay once that day is done. The cell whose index equals the today index from the
 * constructor gets the highlighted background. The final day's cell is drawn wide with the large
 * icon.
 */
package com.zenteto.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.R;
import com.zenteto.bean.rp.RpTodayEvent;
import com.zenteto.utils.GlideUtils;

/**
 * 签到适配器
 */
public class SignInAdapter extends BaseQuickAdapter<RpTodayEvent.DataBean.DailyBonusBean, BaseViewHolder> {

    /**
     * Index of the final day's cell, which is drawn wider with a big reward icon. Days count from 1,
     * as the cell's day number shows.
     */
    private final int lastIndex = 7;
    private Context mContext;
    /**
     * Day index of today, compared with each item's index; it never changes after construction.
     */
    private int mTodaySignIndex;

    public SignInAdapter(Context context, int todaySignIndex) {
        super(R.layout.item_dialog_sign);
        this.mContext = context;
        this.mTodaySignIndex = todaySignIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, RpTodayEvent.DataBean.DailyBonusBean item) {

        //计算高宽
        Resources resources = mContext.getResources();
        int height = (int) resources.getDimension(R.dimen.dp_80);
        // Height is always dp_80; width is dp_135 for the last day and dp_62 for others, read as
        // pixels from the dimension resources.
        int width = (int) (item.getIndex() == lastIndex ? resources.getDimension(R.dimen.dp_135) : resources.getDimension(R.dimen.dp_62));

        //布局
        RelativeLayout rlLayout = helper.getView(R.id.rl_item_layout);
        // New layout params replace whatever the row had, so the size is reset on every bind,
        // including on recycled cells.
        rlLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        rlLayout.setBackgroundResource(item.getIndex() == mTodaySignIndex ? R.mipmap.ic_sign_select_on : R.drawable.btn_gray_bg);

        //天数
        TextView tvNum = helper.getView(R.id.tv_dialog_num);

        //奖励
        TextView tvReward = helper.getView(R.id.tv_dialog_reward);

        //签到图标
        ImageView ivReward = helper.getView(R.id.iv_dialog_reward);

        //大签到图标
        ImageView ivRewardBig = helper.getView(R.id.iv_dialog_reward_big);

        //选中
        RelativeLayout rlSelect = helper.getView(R.id.rl_dialog_select);


        tvNum.setText(item.getIndex() + "");
        tvReward.setText(item.getTitle());
        // INVISIBLE keeps the overlay's space. getDone() alone decides it, independent of which
        // day is today.
        rlSelect.setVisibility(item.getDone() ? View.VISIBLE : View.INVISIBLE);
        //判断显示大图标
        if (item.getIndex() == lastIndex) {
            ivReward.setVisibility(View.INVISIBLE);
            ivRewardBig.setVisibility(View.VISIBLE);
            // Only the visible image view gets the icon; the hidden one keeps whatever image it
            // last had.
            GlideUtils.getInstance().show(mContext, item.getIcon(), ivRewardBig);
        } else {
            ivReward.setVisibility(View.VISIBLE);
            ivRewardBig.setVisibility(View.INVISIBLE);
            GlideUtils.getInstance().show(mContext, item.getIcon(), ivReward);
        }
    }
}
