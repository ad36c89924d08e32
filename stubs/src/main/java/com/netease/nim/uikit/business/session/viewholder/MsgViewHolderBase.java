// Stand-in for the IM UI kit's message view holder template, which the session screen fills for
// each message: an item row [left avatar | content | right avatar] built in code, the content
// inflated from getContentResId() into it. Subclasses look up their views in inflateContentView()
// (the message is already set then) and fill them in bindContentView() for each message; the
// setters choose avatar, bubble and placement of the row and take effect after each bind.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public abstract class MsgViewHolderBase {
    /** Background of the content when setIsShowGiftBg(true). */
    private static final int GIFT_BACKGROUND = android.R.drawable.toast_frame;

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    /** The whole item row. */
    protected View view;
    protected IMMessage message;

    private LinearLayout row;
    private ImageView leftAvatar;
    private ImageView rightAvatar;
    private FrameLayout contentContainer;
    private View contentView;

    private boolean showGiftBg;
    private boolean showBubble = true;
    private boolean showHeadImage = true;
    private boolean hideLeftAvatar;
    private boolean middleItem;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** The content view, by default inflated from getContentResId() into the container. */
    protected View inflateContent(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getContentResId(), container, false);
    }

    /** Builds the row for the first message this holder shows. */
    public final View createView(ViewGroup parent, IMMessage first) {
        context = parent.getContext();
        message = first;
        int avatarSize = dp(40);
        int pad = dp(6);

        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        leftAvatar = new ImageView(context);
        leftAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(leftAvatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));

        contentContainer = new FrameLayout(context);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.leftMargin = pad;
        contentParams.rightMargin = pad;
        row.addView(contentContainer, contentParams);

        rightAvatar = new ImageView(context);
        rightAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(rightAvatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));

        view = row;
        contentView = inflateContent(LayoutInflater.from(context), contentContainer);
        contentContainer.addView(contentView);
        inflateContentView();
        return view;
    }

    /** Shows a message: the subclass binds its content, then the row is laid out by the setters. */
    public final void bind(IMMessage item) {
        message = item;
        bindContentView();
        layoutRow();
    }

    private void layoutRow() {
        boolean received = isReceivedMessage();
        if (middleItem) {
            leftAvatar.setVisibility(View.GONE);
            rightAvatar.setVisibility(View.GONE);
            row.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            leftAvatar.setVisibility(received && showHeadImage && !hideLeftAvatar ? View.VISIBLE : View.GONE);
            rightAvatar.setVisibility(!received && showHeadImage ? View.VISIBLE : View.GONE);
            row.setGravity(received ? Gravity.START : Gravity.END);
        }
        loadAvatar(received ? leftAvatar : rightAvatar, message.getFromAccount());

        if (!showBubble || middleItem || contentView.getBackground() != null) {
            contentContainer.setBackground(null);
        } else if (showGiftBg) {
            contentContainer.setBackgroundResource(GIFT_BACKGROUND);
        } else {
            contentContainer.setBackgroundResource(received
                    ? NimUIKitImpl.getOptions().messageLeftBackground
                    : NimUIKitImpl.getOptions().messageRightBackground);
        }
    }

    private void loadAvatar(ImageView avatar, String account) {
        if (avatar.getVisibility() != View.VISIBLE) {
            return;
        }
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        String url = info == null ? null : info.getAvatar();
        if (url == null || url.isEmpty()) {
            avatar.setImageResource(android.R.drawable.sym_def_app_icon);
        } else {
            Glide.with(context).load(url).placeholder(android.R.drawable.sym_def_app_icon).into(avatar);
        }
    }

    protected final View findViewById(int id) {
        return view.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /** Places the view within its parent (FrameLayout or LinearLayout parent). */
    protected final void setGravity(View v, int gravity) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        }
        v.setLayoutParams(params);
    }

    /** The gift background instead of the plain bubble. */
    protected void setIsShowGiftBg(boolean show) {
        showGiftBg = show;
    }

    /** No avatar on the received side. */
    protected void hideLeftAvatar() {
        hideLeftAvatar = true;
    }

    protected void setShowBubble(boolean show) {
        showBubble = show;
    }

    protected void setShowHeadImage(boolean show) {
        showHeadImage = show;
    }

    /** A centred row without avatars or bubble (e.g. tips). */
    protected void setMiddleItem(boolean middle) {
        middleItem = middle;
    }

    private int dp(int v) {
        return (int) (v * context.getResources().getDisplayMetrics().density);
    }
}
