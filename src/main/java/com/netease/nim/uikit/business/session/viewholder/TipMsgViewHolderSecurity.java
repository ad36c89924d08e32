/*
 * Renders a security tip message as a plain text row showing the message's content text, marked as
 * a middle item with no head image or bubble.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 聊天界面 安全提示消息展示ViewHolder
 */
public class TipMsgViewHolderSecurity extends MsgViewHolderBase {
    private TextView contentView;

    public TipMsgViewHolderSecurity(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_tip_security;
    }

    @Override
    protected void inflateContentView() {
        contentView = (TextView) findViewById(R.id.nim_message_item_tip_security_content);
        // These display flags are set once at inflation, so they hold for every message bound to
        // this holder.
        setShowHeadImage(false);
        setShowBubble(false);
        setMiddleItem(true);
    }
    private void refreshStatus() {
        contentView.setText(message.getContent());
    }
    @Override
    protected void bindContentView() {
        // The text is set for each message bound, so a reused row shows its own tip.
        refreshStatus();
    }
}
