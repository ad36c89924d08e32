/*
 * Binds recent IM contacts to list rows using data binding. Each row shows the contact's avatar
 * and name from the NIM user info provider and a summary of the last message. It also shows an
 * unread badge, an intimacy marker and the message time. The intimacy values come from a map that
 * setMap replaces. A row tap is forwarded to the registered listener, and a long press opens a
 * popup for that contact.
 */
package com.zenteto.adapter;

import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.zenteto.commonlib.base.VMBaseQuickAdapter;
import com.zenteto.commonlib.popuwindow.DeleteTopPopupWindow;
import com.zenteto.commonlib.utils.DateTimeUtils;
import com.zenteto.commonlib.utils.GradeValues;
import com.zenteto.commonlib.utils.glide.GlideUtils;
import com.zenteto.commonlib.yunxin.attachment.CustomAttachment;
import com.zenteto.commonlib.yunxin.attachment.LittleSecretaryAttachment;
import com.zenteto.commonlib.yunxin.attachment.parser.AttachType;
import com.zenteto.databinding.ItemChatlistfragmentBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatlistFragmentAdapter extends VMBaseQuickAdapter<RecentContact, ItemChatlistfragmentBinding> {

    /**
     * Maps a contact id to its intimacy value. Rows read it on their next bind.
     */
    private Map<String, Float> map = new HashMap<>();

    public ChatlistFragmentAdapter(int layoutResId, List<RecentContact> data) {
        super(layoutResId, data);
    }

    /**
     * Clears before copying, so a contact missing from the new map loses its old value. The copy
     * also keeps later changes to the caller's map from reaching the adapter. Passing null makes
     * putAll throw.
     */
    public void setMap(Map<String, Float> map) {
        this.map.clear();
        this.map.putAll(map);
    }

    @Override
    public void vdbConvert(ItemChatlistfragmentBinding viewDataBinding, RecentContact item, int position) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(item.getContactId());

        // When the provider has no info for the contact yet, the row shows no avatar and the
        // contact's account as its name, not those of the contact it showed before.
        if (info != null) {
            GlideUtils.getInstance().load(viewDataBinding.ivItemHead, info.getAvatar());
            viewDataBinding.tvItemName.setText(info.getName());
        } else {
            GlideUtils.getInstance().load(viewDataBinding.ivItemHead, null);
            viewDataBinding.tvItemName.setText(item.getContactId());
        }

        if (item.getMsgType() == MsgTypeEnum.custom) {
            // Assumes every custom-type message carries a CustomAttachment. A Gift, speed-dating
            // or private-photo attachment shows a fixed label, and an unknown type shows empty
            // text.
            CustomAttachment customAttachment = (CustomAttachment) item.getAttachment();

            if (customAttachment != null) {
                if (customAttachment.getType() == AttachType.GIFT) {//礼物
                    viewDataBinding.tvItemInfo.setText("礼物");
                } else if (customAttachment.getType() == AttachType.SPEED_DATING) {//速配
                    viewDataBinding.tvItemInfo.setText("速配");
                } else if (customAttachment.getType() == AttachType.PRIVATE_PHOTOS) {//私照
                    viewDataBinding.tvItemInfo.setText("私照");
                } else if (customAttachment.getType() == AttachType.LITTLE_SECRETARY) {//小秘书
                    LittleSecretaryAttachment littleSecretaryAttachment = (LittleSecretaryAttachment) item.getAttachment();
                    // A null title falls back to the attachment's text.
                    viewDataBinding.tvItemInfo.setText(littleSecretaryAttachment.getTitle() == null ? littleSecretaryAttachment.getText() : littleSecretaryAttachment.getTitle());
                } else {
                    viewDataBinding.tvItemInfo.setText("");
                }
            }
        } else {
            viewDataBinding.tvItemInfo.setText(item.getContent());
        }

        // Worked cases: 5 unread shows "5", 150 shows "99+", and 0 hides the badge and empties its
        // text.
        if (item.getUnreadCount() > 0 && item.getUnreadCount() <= 99) {
            viewDataBinding.tvItemBadger.setVisibility(View.VISIBLE);
            viewDataBinding.tvItemBadger.setText(item.getUnreadCount() + "");
        } else if (item.getUnreadCount() > 99) {
            viewDataBinding.tvItemBadger.setVisibility(View.VISIBLE);
            viewDataBinding.tvItemBadger.setText("99+");
        } else {
            viewDataBinding.tvItemBadger.setVisibility(View.GONE);
            viewDataBinding.tvItemBadger.setText("");
        }

        // Both intimacy views are reset to hidden on every bind. They become visible again below
        // only when the map has a value, so recycled rows never show another contact's value.
        viewDataBinding.ivItemChat.setVisibility(View.GONE);
        viewDataBinding.tvTiemTemperature.setVisibility(View.GONE);
        viewDataBinding.tvTiemTemperature.setText("");



        if (map.get(item.getContactId()) != null) {
            float temperature = map.get(item.getContactId());
            // Worked cases: 120 shows the grade icon from GradeValues, unless that icon id is 0.
            // 37.5 shows the text "37.5", and 37 shows "37.0" because a Float is concatenated. 0
            // or less shows nothing.
            if (temperature > 99) {
                int gradeIcon = new GradeValues().getGradeIcon(temperature);
                if (gradeIcon != 0) {
                    viewDataBinding.ivItemChat.setImageResource(gradeIcon);
                    viewDataBinding.ivItemChat.setVisibility(View.VISIBLE);
                }
            } else if (temperature > 0) {
                viewDataBinding.tvTiemTemperature.setVisibility(View.VISIBLE);
                viewDataBinding.tvTiemTemperature.setText(map.get(item.getContactId()) + "");
            }

            //小秘书会话不显示亲密度
            if(item.getContactId() != null && item.getContactId().equals("10000")){
                viewDataBinding.ivItemChat.setVisibility(View.GONE);
                viewDataBinding.tvTiemTemperature.setVisibility(View.GONE);
            }
        }
        // The contact time is in milliseconds and is divided by 1000 to seconds for the formatter.
        viewDataBinding.tvTiemTime.setText(DateTimeUtils.convertTimeToFormat(item.getTime() / 1000L));

        // Set again on every bind so the lambda captures the current item. With no listener
        // registered, a tap is ignored.
        viewDataBinding.getRoot().setOnClickListener(v -> {
            if (onLikeOnclickListener != null) {
                onLikeOnclickListener.itemOnClick(item);
            }

        });

        viewDataBinding.getRoot().setOnLongClickListener(v -> {
            DeleteTopPopupWindow window = new DeleteTopPopupWindow(mContext);
            window.setRecentContact(item);
            window.setPositionView(viewDataBinding.getRoot());
            window.showPopupWindow();
            // Returning true consumes the long press so it is not also handled as a click.
            return true;
        });

    }

    private OnLikeOnclickListener onLikeOnclickListener;

    public void setOnLikeOnclickListener(OnLikeOnclickListener onLikeOnclickListener) {
        this.onLikeOnclickListener = onLikeOnclickListener;
    }

    /**
     * Receives the RecentContact of the tapped row.
     */
    public interface OnLikeOnclickListener {
        void itemOnClick(RecentContact request);

    }


}
