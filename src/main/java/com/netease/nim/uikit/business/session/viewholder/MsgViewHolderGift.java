/*
 * Renders a gift message as an icon with a name-and-count label, placed left for received messages
 * and right for sent ones. Binding first aligns the container by direction and then, only for
 * messages GiftAttachment recognises, fills the label and loads the icon URL through GlideUtils.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.zenteto.commonlib.utils.glide.GlideUtils;
import com.zenteto.commonlib.yunxin.attachment.GiftAttachment;

/**
 * 聊天界面 礼物消息展示ViewHolder
 */
public class MsgViewHolderGift extends MsgViewHolderBase implements View.OnClickListener {
    private TextView nameTv;
    private ImageView giftIv;
    private RelativeLayout relativeLayout;

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_gift;
    }

    @Override
    protected void inflateContentView() {
        nameTv = (TextView) findViewById(R.id.nim_message_item_gift_name);
        giftIv = (ImageView) findViewById(R.id.nim_message_item_gift_image);
        relativeLayout = (RelativeLayout) findViewById(R.id.nim_message_item_gift_send_Rl);
        // Set once at inflation rather than per bind, so every row of this holder keeps the gift
        // background flag on.
        setIsShowGiftBg(true);
    }


    @Override
    protected void bindContentView() {
        layoutByDirection();
        loadData();
    }


    /**
     * 按消息收发方向设置UI样式
     */
    private void layoutByDirection() {
        if (isReceivedMessage()) {
            setGravity(relativeLayout, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            setGravity(relativeLayout, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }

    private void loadData() {
        // Only a gift message with a non-null attachment fills the views; otherwise nothing is
        // written.
        if (GiftAttachment.isGiftMessage(message)){
            GiftAttachment giftAttachment = (GiftAttachment) message.getAttachment();
            if (giftAttachment != null) {
                // The label is the gift name followed by its count, e.g. name Rose with count 3
                // gives Rose x3.
                nameTv.setText(giftAttachment.getName() + " x" + giftAttachment.getCount());
                GlideUtils.getInstance().load(giftIv, giftAttachment.getIconUrl());
            }
        }
    }


    @Override
    public void onClick(View v) {

    }
}
