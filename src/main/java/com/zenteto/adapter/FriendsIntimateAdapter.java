/*
 * Binds each friend record into one item_friends row: a circular avatar loaded from the CDN domain
 * plus the avatar path, a gender icon, the name, and a "city|age" line. The list type passed at
 * construction decides which extra views appear. Type 1 shows intimacy, type 4 shows a follow
 * button, and any other type hides both. Taps on the follow button go to the listener with the
 * row's holder and record.
 */
package com.zenteto.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.R;
import com.zenteto.bean.RpFriendsBean;
import com.zenteto.commonlib.listener.OnSingleClickListener;
import com.zenteto.config.AppPreferences;
import com.zenteto.utils.GlideUtils;

public class FriendsIntimateAdapter extends BaseQuickAdapter<RpFriendsBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * List type fixed for the adapter's life; every bind compares it against 1 for the intimacy
     * views and against 4 for the follow button.
     */
    private int mFriendType;

    public interface OnFriendItemClickListener {

        /**
         * Called with the tapped row's holder and record; the adapter itself changes no view on
         * tap, so any update after following is up to the implementer.
         */
        void onFollow(BaseViewHolder helper, RpFriendsBean.DataBean.RecordsBean item);
    }

    private OnFriendItemClickListener mOnFriendItemClickListener;

    public FriendsIntimateAdapter(Context context, int mFriendType, OnFriendItemClickListener mOnFriendItemClickListener) {
        super(R.layout.item_friends);
        // Fills the context field inherited from BaseQuickAdapter, which convert uses for image
        // loading.
        this.mContext = context;
        this.mFriendType = mFriendType;
        this.mOnFriendItemClickListener = mOnFriendItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RpFriendsBean.DataBean.RecordsBean item) {
        ImageView ivHead = helper.getView(R.id.iv_friend_head);
        ImageView ivSex = helper.getView(R.id.iv_friend_sex);
        ImageView ivLike = helper.getView(R.id.iv_friend_like);
        ImageView ivFollow = helper.getView(R.id.iv_friend_follow);
        TextView tvName = helper.getView(R.id.tv_friend_name);
        TextView tvInfo = helper.getView(R.id.tv_friend_info);
        TextView tvIntimate = helper.getView(R.id.tv_friend_intimate);

        GlideUtils.getInstance().showCircle(mContext, AppPreferences.getCdnDomain() + item.getAvatar(), ivHead);
        ivSex.setImageResource(item.getGender() == 1 ? R.mipmap.ic_boy : R.mipmap.ic_girl);
        tvName.setText(item.getNickname());
        tvInfo.setText(item.getCity() + "|" + item.getAge());
        if (mFriendType == 1) {
            // Intimacy of 100 or more swaps the number for the like icon; e.g. 100 shows the icon,
            // while 99 shows "99℃".
            if (item.getIntimacy() >= 100) {
                ivLike.setVisibility(View.VISIBLE);
                tvIntimate.setVisibility(View.GONE);
            } else {
                ivLike.setVisibility(View.GONE);
                tvIntimate.setVisibility(View.VISIBLE);
                tvIntimate.setText(item.getIntimacy() + "\u2103");
            }
        } else {
            ivLike.setVisibility(View.GONE);
            tvIntimate.setVisibility(View.GONE);
        }
        ivFollow.setVisibility(mFriendType == 4 ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind, so a recycled row always reports the item it
        // currently shows.
        ivFollow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void oneClick(View v) {
                if (mOnFriendItemClickListener != null) {
                    mOnFriendItemClickListener.onFollow(helper, item);
                }
            }
        });
    }
}
