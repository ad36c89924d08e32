// Stand-in for the IM UI kit's plain message row: the message text (or a label of its type) in a
// bubble, for messages no registered view holder shows.
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView textView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected View inflateContent(LayoutInflater inflater, ViewGroup container) {
        textView = new TextView(container.getContext());
        textView.setTextSize(15);
        return textView;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        boolean tip = message.getMsgType() == MsgTypeEnum.tip;
        setMiddleItem(tip);
        textView.setTextColor(tip ? Color.GRAY : isReceivedMessage() ? Color.BLACK : Color.WHITE);
        String text = message.getContent();
        if (text == null || text.isEmpty()) {
            text = "[" + message.getMsgType() + "]";
        }
        if (message.getStatus() == MsgStatusEnum.fail) {
            text = "! " + text;
        }
        textView.setText(text);
    }
}
