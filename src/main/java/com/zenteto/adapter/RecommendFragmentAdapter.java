/*
 * Binds recommended users with a name, a "city | age" line with the age unit, a signature, an
 * avatar, and a chat icon whose image reflects whether a chat already exists. Taps on the chat
 * area pass through OnSingleClickListener and go to the constructor's listener with the row's
 * holder and record.
 */
package com.zenteto.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.R;
import com.zenteto.bean.rp.RpRecommendBean;
import com.zenteto.commonlib.listener.OnSingleClickListener;
import com.zenteto.commonlib.view.CircleImageView;
import com.zenteto.config.AppPreferences;
import com.zenteto.utils.GlideUtils;

public class RecommendFragmentAdapter extends BaseQuickAdapter<RpRecommendBean.DataBean, BaseViewHolder> {

    private Context mContext;
    private OnChatOnclickListener onChatOnclickListener;

    public RecommendFragmentAdapter(Context context, OnChatOnclickListener onChatOnclickListener) {
        super(R.layout.item_recommendfragment);
        this.mContext = context;
        this.onChatOnclickListener = onChatOnclickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RpRecommendBean.DataBean item) {

        //头像
        CircleImageView ivHead = helper.getView(R.id.civ_item_head);
        //聊天
        ImageView ivChat = helper.getView(R.id.iv_item_chat);
        //item内容

        helper.setText(R.id.tv_item_name, item.getNickname())//设置名字
                .setText(R.id.tv_item_info, item.getCity() + " | " + item.getAge() + "岁")//设置信息
                .setText(R.id.tv_item_declare, item.getSignatureText());//内容

        GlideUtils.getInstance().showCircle(mContext,AppPreferences.getCdnDomain()+item.getAvatar(),ivHead);
        com.zenteto.commonlib.utils.glide.GlideUtils.getInstance().load(ivHead, item.getAvatar());
        //判断是否有私信过
        if (item.isHasChat()) {
            // Only the icon changes with chat state; the click handler is the same either way.
            ivChat.setBackgroundResource(R.mipmap.ic_love_chat_select);
        } else {
            ivChat.setBackgroundResource(R.mipmap.ic_love_chat);
        }
        // A new listener is set on each bind, so a recycled row reports the item it currently
        // shows. The constructor's listener is called directly, so a non-null one must be passed.
        helper.getView(R.id.rl_item_chat).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void oneClick(View v) {
                //点击事件
                onChatOnclickListener.chatOnclick(helper,item);
            }
        });
    }

    /**
     * Receives the tapped row's holder and record when the chat area is clicked.
     */
    public interface OnChatOnclickListener {
        /**
         * 聊天事件
         */
        void chatOnclick(BaseViewHolder helper,RpRecommendBean.DataBean item);
    }
}
