// Stand-in for the IM UI kit's message list adapter: each message is shown through the view
// holder registered for its attachment class (NimUIKit.registerMsgItemViewHolder), tips through
// the registered tip holder, everything else as a plain text row.
package com.netease.nim.uikit.business.session.activity;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgAdapter.Holder> {
    /** View type = index of the holder class in this list; 0 is the plain text row. */
    private final List<Class<? extends MsgViewHolderBase>> holderClasses = new ArrayList<>();

    public MsgAdapter() {
        holderClasses.add(MsgViewHolderText.class);
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> holder = holderClassFor(getItem(position));
        int index = holderClasses.indexOf(holder);
        if (index < 0) {
            holderClasses.add(holder);
            index = holderClasses.size() - 1;
        }
        return index;
    }

    private static Class<? extends MsgViewHolderBase> holderClassFor(IMMessage message) {
        Class<? extends MsgViewHolderBase> holder = null;
        if (message.getMsgType() == MsgTypeEnum.tip) {
            holder = NimUIKitImpl.tipViewHolder();
        } else if (message.getMsgType() == MsgTypeEnum.custom || message.getMsgType() == MsgTypeEnum.avchat) {
            holder = NimUIKitImpl.viewHolderFor(message.getAttachment());
        }
        return holder != null ? holder : MsgViewHolderText.class;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MsgViewHolderBase base;
        try {
            base = holderClasses.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClasses.get(viewType), e);
        }
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(frame, base);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        IMMessage message = getItem(position);
        if (!holder.created) {
            holder.frame.addView(holder.base.createView(holder.frame, message));
            holder.created = true;
        }
        holder.base.bind(message);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final FrameLayout frame;
        final MsgViewHolderBase base;
        boolean created;

        Holder(FrameLayout frame, MsgViewHolderBase base) {
            super(frame);
            this.frame = frame;
            this.base = base;
        }
    }
}
