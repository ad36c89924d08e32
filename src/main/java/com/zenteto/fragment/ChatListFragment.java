/*
 * Hosts the chat list screen. It binds a ChatListFragmentViewModel to the layout, drives its
 * pull-to-refresh and load-more, and reacts to app-wide LiveEventBus events. Recent-contact events
 * and the list-refresh key both reload the list through dropDownRefresh. The
 * notification-permission key may show a prompt anchored under the title, and the dismiss key
 * hides it. Banner data from the view model is loaded into the view model's banner with an
 * auto-looping adapter. viewCreated initialises the view model, then binds it and attaches the
 * refresh listener.
 */
package com.zenteto.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zenteto.R;
import com.zenteto.adapter.ChatBannersAdapter;
import com.zenteto.common.LiveEventBusKey;
import com.zenteto.common.RecentContactEvent;
import com.zenteto.commonlib.base.VMBaseFragment;
import com.zenteto.commonlib.permission.NotificationAccess;
import com.zenteto.commonlib.popuwindow.NotificationPermissOpenPopupWindow;
import com.zenteto.config.AppPreferences;
import com.zenteto.databinding.FragmentChatListBinding;
import com.zenteto.vm.ChatListFragmentViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.indicator.CircleIndicator;

/**
 * 聊天列表界面
 */
public class ChatListFragment extends VMBaseFragment<FragmentChatListBinding, ChatListFragmentViewModel> {
    /**
     * This window is created lazily the first time the prompt is needed and reused afterward, so
     * repeated permission events show at most one window.
     */
    private NotificationPermissOpenPopupWindow notificationPermissOpenPopupWindow;

    @Override
    protected Class<ChatListFragmentViewModel> getViewModel() {
        return ChatListFragmentViewModel.class;
    }

    @Override
    protected int createLayoutId() {
        return R.layout.fragment_chat_list;
    }

    @Override
    public void observe() {
        // Each observer uses this fragment as its lifecycle owner, so events are delivered only
        // while the fragment's lifecycle allows. Every contact change reloads from the first page.
        LiveEventBus.get(RecentContactEvent.class).observe(this, recentContactEvent -> {
            viewModel.dropDownRefresh();
        });
        LiveEventBus.get(LiveEventBusKey.RECENT_LIST_REFRESH).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object obj) {
                viewModel.dropDownRefresh();
            }
        });
        LiveEventBus.get(LiveEventBusKey.NOTIFICATION_PERMISSION).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object obj) {
                // The prompt appears only when both conditions hold. A stored time still in the
                // future suppresses it until that moment passes. Notifications that are already
                // enabled suppress it regardless of the time.
                if (System.currentTimeMillis() > AppPreferences.getLastNotificationTime() && !NotificationAccess.isNotificationEnabled(mActivity)) {
                    openNotifiPermission();
                }
            }
        });
        LiveEventBus.get(LiveEventBusKey.DISMISS_NOTIFICATION_PERMISSION).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object obj) {
                dismissNotifiPermission();
            }
        });
        // Each emission builds a new adapter over the whole list and reapplies the lifecycle
        // observer, auto-loop and a new circle indicator.
        viewModel.listMutableLiveData.observe(this, list -> {
            viewModel.banner.setAdapter(new ChatBannersAdapter(mActivity, list)).addBannerLifecycleObserver(this).isAutoLoop(true).setIndicator(new CircleIndicator(mContext));
        });
    }

    /**
     * 开启通知权限提示
     */
    private void openNotifiPermission() {
        // The first call creates the window and anchors it to the title. showPopupWindow is
        // called only when the window is not already showing.
        if (notificationPermissOpenPopupWindow == null) {
            notificationPermissOpenPopupWindow = new NotificationPermissOpenPopupWindow(mActivity);
            notificationPermissOpenPopupWindow.setPositionView(binding.mTitle);
        }
        if (!notificationPermissOpenPopupWindow.isShowing()) {
            notificationPermissOpenPopupWindow.showPopupWindow();
        }
    }

    /**
     * 关闭通知权限提示
     */
    private void dismissNotifiPermission() {
        // This does nothing if the prompt was never created or is already hidden, so the dismiss
        // event can arrive at any time.
        if (notificationPermissOpenPopupWindow != null && notificationPermissOpenPopupWindow.isShowing()) {
            notificationPermissOpenPopupWindow.dismiss();
        }
    }

    @Override
    public void viewCreated(View view, Bundle savedInstanceState) {
        // The view model is initialised before it is handed to the binding, so the layout binds to
        // a ready instance.
        viewModel.init();
        binding.setViewModle(viewModel);
        // Both callbacks close the header or footer right after starting the request, without
        // waiting for the data to arrive.
        binding.mSmartRefreshLayoutt.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                viewModel.dropUpLoading();
                binding.mSmartRefreshLayoutt.closeHeaderOrFooter();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.dropDownRefresh();
                binding.mSmartRefreshLayoutt.closeHeaderOrFooter();

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
