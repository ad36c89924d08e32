/*
 * Context menu for one recent chat entry with two actions, delete and pin/unpin, both carried out
 * through the IM SDK's MsgService. The pin state lives in the contact's tag, where any value above
 * zero counts as pinned. setRecentContact must run before either button is tapped.
 */
package com.zenteto.commonlib.popuwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zenteto.commonlib.R;
import com.zenteto.commonlib.base.BasePopupWindow;
import com.zenteto.commonlib.databinding.PopupwindowDeleteTopBinding;

public class DeleteTopPopupWindow extends BasePopupWindow<PopupwindowDeleteTopBinding> {
    private RecentContact recentContact;
    private View positionView;

    public DeleteTopPopupWindow(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.popupwindow_delete_top;
    }

    @Override
    public void init() {
        // Delete removes the recent-chat entry and also clears the server-side history for the
        // same contact id and session type.
        binding.mDelete.setOnClickListener(v -> {
            dismiss();
            NIMClient.getService(MsgService.class).deleteRecentContact2(recentContact.getContactId(), recentContact.getSessionType());
            NIMClient.getService(MsgService.class).clearServerHistory(recentContact.getContactId(), recentContact.getSessionType());
        });
        binding.mTop.setOnClickListener(v -> {
            dismiss();
            // The button's current text decides the action. Pinning stores the current time in
            // milliseconds as the tag and unpinning stores 0, which setRecentContact then reads
            // back as not pinned.
            if (binding.mTop.getText().toString().equals("置顶聊天")) {
                recentContact.setTag(System.currentTimeMillis());
            } else {
                recentContact.setTag(0);
            }
            NIMClient.getService(MsgService.class).updateRecentAndNotify(recentContact);
        });
    }

    public void setRecentContact(RecentContact recentContact) {
        this.recentContact = recentContact;
        if (recentContact.getTag() > 0) {
            binding.mTop.setText("删除置顶");
        } else {
            binding.mTop.setText("置顶聊天");
        }
    }

    public void setPositionView(View positionView) {
        this.positionView = positionView;
    }

    @Override
    public void showPopupWindow() {
        // Aligned to the anchor's right edge and shifted up 50 dp.
        showAsDropDown(positionView, 0, dip2px(-50), Gravity.RIGHT);
    }


}
