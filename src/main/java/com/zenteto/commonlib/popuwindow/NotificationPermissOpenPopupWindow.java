/*
 * Full-width banner at the top of the screen that asks the user to turn on notifications. Either
 * button records when the next reminder is due and closes the banner, and the open button also
 * takes the user to the app's notification settings.
 */
package com.zenteto.commonlib.popuwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.zenteto.commonlib.R;
import com.zenteto.commonlib.base.BasePopupWindow;
import com.zenteto.commonlib.cache.SPUtils;
import com.zenteto.commonlib.databinding.PopupwindowNotificationPermissOpenBinding;
import com.zenteto.commonlib.utils.DensityUtil;
import com.zenteto.commonlib.utils.PermissionPageUtils;

public class NotificationPermissOpenPopupWindow extends BasePopupWindow<PopupwindowNotificationPermissOpenBinding> {
    private View positionView;
    private Activity activity;

    public NotificationPermissOpenPopupWindow(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    public int layoutId() {
        return R.layout.popupwindow_notification_permiss_open;
    }

    /**
     * 保存最后一次提示打开通知权限时间(第二日提醒)
     */
    public static void saveLastNotificationTime(long time) {
        // Stores the given time plus one day (24*60*60*1000 = 86,400,000 ms) under
        // "lastNotificationPermission". The saved value is therefore when the next reminder is
        // due, not when this one was shown.
        SPUtils.put("lastNotificationPermission", time + 24 * 60 * 60 * 1000L);
    }

    @Override
    public void init() {
        // Outside taps do not dismiss it and it takes no focus, so the screen beneath stays usable
        // while it shows.
        setOutsideTouchable(false);
        setFocusable(false);
        setWidth(DensityUtil.getScreenWidth());
        binding.mOpen.setOnClickListener(view -> {
            saveLastNotificationTime(System.currentTimeMillis());
            dismiss();
            new PermissionPageUtils(activity).openNotificationSettingsForApp();
        });
        binding.mOpenDown.setOnClickListener(view -> {
            saveLastNotificationTime(System.currentTimeMillis());
            dismiss();
        });
    }

    public void setPositionView(View positionView) {
        this.positionView = positionView;
    }

    @Override
    public void showPopupWindow() {
        // Pinned to the top of the window that holds positionView, with no offset.
        showAtLocation(positionView, Gravity.TOP, 0, 0);
    }


}
