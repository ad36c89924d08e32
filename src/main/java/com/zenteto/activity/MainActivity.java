/*
 * Hosts three tab fragments in one container and shows one at a time. initView finds or creates
 * each fragment under the tag "main_tab_<index>" and hides them all in one commitNow.
 * seletFragment relies on the mFragments and mTabs arrays that initView fills. It shows the chosen
 * fragment, hides the rest, marks its tab view selected and posts a notification-prompt event. The
 * three IM observers are registered in initListener and removed in onDestroy.
 */
package com.zenteto.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zenteto.R;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BasePresenter;
import com.zenteto.common.LiveEventBusKey;
import com.zenteto.common.RecentContactEvent;
import com.zenteto.fragment.ChatListFragment;
import com.zenteto.fragment.PersonalCenterFragment;
import com.zenteto.fragment.RecommendFragment;

import java.util.List;

/**
 * Home screen after login: recommend, chat list and mine tabs. It also turns IM events into the
 * LiveEventBus events the chat list listens for.
 */
public class MainActivity extends BaseActivity {

    /**
     * These values index both mFragments and mTabs, so they must match the order of the mTabs
     * array built in initView and the cases in newTabFragment.
     */
    public static final int TAB_RECOMMEND = 0;
    public static final int TAB_CHAT = 1;
    public static final int TAB_MINE = 2;

    /**
     * Each slot holds the fragment for the tab with the same index.
     */
    private final Fragment[] mFragments = new Fragment[3];
    private TextView[] mTabs;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A new message may change any session's preview and unread count.
     */
    private final Observer<List<IMMessage>> incomingMessageObserver = messages ->
            LiveEventBus.get(LiveEventBusKey.RECENT_LIST_REFRESH).post(true);

    /**
     * Sessions updated (e.g. pinned) or deleted.
     */
    private final Observer<List<RecentContact>> recentContactObserver = recentContacts ->
            LiveEventBus.get(RecentContactEvent.class).post(new RecentContactEvent());

    /**
     * A single deleted session posts the same event as an update, so listeners react the same way
     * to both.
     */
    private final Observer<RecentContact> recentContactDeletedObserver = recentContact ->
            LiveEventBus.get(RecentContactEvent.class).post(new RecentContactEvent());

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The order matches the TAB_ constants: index 0 is recommend, 1 is chat and 2 is mine.
        mTabs = new TextView[]{findViewById(R.id.tv_main_recommend), findViewById(R.id.tv_main_chat), findViewById(R.id.tv_main_mine)};
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            // After a recreation the fragment manager has brought the tabs back already.
            mFragments[i] = fm.findFragmentByTag(tabTag(i));
            if (mFragments[i] == null) {
                mFragments[i] = newTabFragment(i);
                transaction.add(R.id.fl_main_content, mFragments[i], tabTag(i));
            }
            // Every tab, whether new or restored, starts hidden until seletFragment shows one.
            transaction.hide(mFragments[i]);
        }
        // commitNow applies the adds synchronously, so the fragments are attached before any show
        // or hide transaction from seletFragment.
        transaction.commitNow();
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            case TAB_CHAT:
                return new ChatListFragment();
            case TAB_MINE:
                return new PersonalCenterFragment();
            default:
                // Any index other than TAB_CHAT or TAB_MINE, including TAB_RECOMMEND, gives the
                // recommend fragment.
                return new RecommendFragment();
        }
    }

    private String tabTag(int index) {
        // TAB_MINE gives "main_tab_2"; the tag must stay the same so the lookup in initView
        // matches the restored fragments.
        return "main_tab_" + index;
    }

    @Override
    protected void initData() {
        seletFragment(TAB_RECOMMEND);
    }

    @Override
    protected void initListener() {
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        // The same three observer fields are passed again with false in onDestroy to remove them.
        registerImObservers(true);
    }

    private void registerImObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        // The boolean chooses between registering (true) and unregistering (false) each observer.
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeRecentContact(recentContactObserver, register);
        service.observeRecentContactDeleted(recentContactDeletedObserver, register);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_recommend:
                seletFragment(TAB_RECOMMEND);
                break;
            case R.id.tv_main_chat:
                seletFragment(TAB_CHAT);
                break;
            case R.id.tv_main_mine:
                seletFragment(TAB_MINE);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the tab at index (0 recommend, 1 chat list, 2 mine). The chat tab raises the daily
     * notification prompt; leaving it takes the prompt down.
     */
    public void seletFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
            // For an index from 0 to 2, exactly one tab view ends up selected; an out-of-range
            // index hides every fragment and selects none.
            mTabs[i].setSelected(i == index);
        }
        // Unlike commitNow in initView, this commit is queued, and it is allowed after the state
        // is saved, when a plain commit would throw.
        transaction.commitAllowingStateLoss();
        if (index == TAB_CHAT) {
            // Every switch posts one of the two events, so the prompt follows whether the chat tab
            // is visible.
            LiveEventBus.get(LiveEventBusKey.NOTIFICATION_PERMISSION).post(true);
        } else {
            LiveEventBus.get(LiveEventBusKey.DISMISS_NOTIFICATION_PERMISSION).post(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The entrance answers a kick-out by logging out to the login screen.
        audioVideoSpeedDatingHolder.setLoginDialog(true);
    }

    @Override
    protected void onDestroy() {
        // Undoes initListener's registration with the same three observers before the activity
        // goes away.
        registerImObservers(false);
        super.onDestroy();
    }
}
