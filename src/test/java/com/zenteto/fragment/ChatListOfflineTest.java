package com.zenteto.fragment;

import static com.zenteto.activity.MainFlow.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zenteto.stub.nim.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat list while the app's server can't be reached: no backend stand-in runs in this class,
 * so the app's own hosts resolve nowhere and every request to them fails.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatListOfflineTest {

    @Test
    public void sessionsFromTheImServiceShowWhenTheIntimacyRequestFails() {
        ImServer.createAccount("zt_offline", "token");
        NimUIKit.login(new LoginInfo("zt_offline", "token"), null);
        ImServer.deliver("zt100001", "zt_offline", "你好");

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        ChatListFragment fragment = new ChatListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.viewModel.adapter.getData().size() == 1);
        assertEquals(1, fragment.viewModel.adapter.getData().size());
        assertEquals("zt100001", fragment.viewModel.adapter.getData().get(0).getContactId());
    }
}
