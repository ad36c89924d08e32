/*
 * Opens the friends screen the way a user reaches it: from the main screen's chat tab and its
 * header row, for a user who follows 100001 and is followed by 100003. The following tab (index 2)
 * lists 100001 and sets the title to "关注(1)". While offline, pulling the list down or up only
 * shows the network-error toast. Back online, pulling down sends page 0 and pulling up sends page
 * 1 to the follow-list endpoint. The fans tab (index 3) lists 100003, and its follow-back button
 * follows on the server and then hides. shownList and findFollowButton read the page the pager
 * shows at the moment, and pull drags that page's refresh layout.
 */
package com.zenteto.activity;

import static com.zenteto.activity.MainFlow.click;
import static com.zenteto.activity.MainFlow.idle;
import static com.zenteto.activity.MainFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenteto.R;
import com.zenteto.adapter.FriendsIntimateAdapter;
import com.zenteto.config.AppPreferences;
import com.zenteto.fragment.FriendsIntimateFragment;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The friends screen from the chat list header: follows and fans in their tabs, follow back. */
@RunWith(RobolectricTestRunner.class)
public class FriendsActivityTest {

    private static FriendsIntimateAdapter shownList(FriendsActivity friends) {
        ViewPager pager = friends.binding.mVpager;
        // The page is read each time from the pager's current item, so the result follows
        // whichever tab is selected at the call.
        FriendsIntimateFragment page = (FriendsIntimateFragment) friends.viewModel.getAdapter().getItem(pager.getCurrentItem());
        RecyclerView list = page.getView().findViewById(R.id.rv_friend_list);
        return (FriendsIntimateAdapter) list.getAdapter();
    }

    /** Drags the list's refresh layout by dy pixels (down refreshes, up loads more) and lets go. */
    private static void pull(FriendsActivity friends, int dy) {
        View layout = friends.viewModel.getAdapter().getItem(friends.binding.mVpager.getCurrentItem()).getView().findViewById(R.id.smart_refresh_layout);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        // The drag moves in two steps 20 ms apart, first a quarter and then the full distance. For
        // dy 400 the finger goes from y 500 to 600 to 900.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 500 + dy / 4, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 500 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 500 + dy, 0));
        // idle() runs the work that the release posted before the caller checks anything.
        idle();
    }

    @Test
    public void followsAndFansAreListedInTheirTabsAndAFanCanBeFollowedBack() throws Exception {
        MainActivity main = MainFlow.newUserOpensMain("交朋友", 1);
        int uid = AppPreferences.getUserUid();
        Backend.follow(uid, 100001);
        // These follows are set on the server before the main screen's chat tab is opened.
        Backend.follow(100003, uid);

        click(main.findViewById(R.id.tv_main_chat));
        // The header row appears only after the chat tab has been built, so the test waits for it
        // before clicking.
        waitFor(() -> main.findViewById(R.id.rl_headview_friend) != null);
        click(main.findViewById(R.id.rl_headview_friend));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FriendsActivity.class.getName(), intent.getComponent().getClassName());
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class, intent).setup().get();
        idle();

        // The "following" tab (third label) lists the user followed on the server.
        ViewGroup labels = friends.binding.mZoomLabel;
        // The label strip has four tabs. Index 2 is the following list and index 3 is the fans
        // list.
        assertEquals(4, labels.getChildCount());
        click(labels.getChildAt(2));
        assertEquals(2, friends.binding.mVpager.getCurrentItem());
        waitFor(() -> shownList(friends).getData().size() == 1);
        assertEquals(100001, shownList(friends).getData().get(0).getUid());
        // The title updates after the list loads, so the test waits for the count to appear.
        waitFor(() -> friends.binding.mTopBar.topbarTitle.getText().toString().equals("关注(1)"));
        assertEquals("关注(1)", friends.binding.mTopBar.topbarTitle.getText().toString());

        // Offline, pulling down or up only says so; back online, both ask the server again.
        ConnectivityManager net = (ConnectivityManager) friends.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so it can be restored after the offline pulls.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        pull(friends, 400);
        pull(friends, -400);
        // Only the latest toast is checked, so this shows that the last offline pull reported the
        // network error.
        assertEquals(friends.getString(R.string.neterror), ShadowToast.getTextOfLatestToast());
        shadowOf(net).setActiveNetworkInfo(online);
        String path = "/mine/get_user_follow_list/";
        // The request count before the online pulls is the baseline. Both later checks compare
        // growth against it.
        int asked = Backend.bodies(path).size();
        pull(friends, 400);
        waitFor(() -> Backend.bodies(path).size() > asked);
        // The pull down refreshes, so its request asks for page 0.
        assertTrue(Backend.bodies(path).size() > asked && Backend.lastBody(path).contains("\"page\":0"));
        // The clock advances past a second so delayed work queued by the previous pull runs before
        // the next drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        pull(friends, -400);
        waitFor(() -> Backend.bodies(path).size() > asked + 1);
        // The pull up loads more and asks for page 1.
        assertTrue(Backend.bodies(path).size() > asked + 1 && Backend.lastBody(path).contains("\"page\":1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        // The fans tab lists the follower with a follow-back button.
        click(labels.getChildAt(3));
        waitFor(() -> shownList(friends).getData().size() == 1);
        assertEquals(100003, shownList(friends).getData().get(0).getUid());
        View followBack = findFollowButton(friends);
        assertEquals(View.VISIBLE, followBack.getVisibility());
        click(followBack);
        // Clicking follow-back sends the follow asynchronously. Backend.follows confirms that it
        // reached the server.
        waitFor(() -> Backend.follows(uid, 100003));
        assertTrue(Backend.follows(uid, 100003));
        // The button hides only after the reply, so the test waits for GONE.
        waitFor(() -> followBack.getVisibility() == View.GONE);
        assertEquals(View.GONE, followBack.getVisibility());
    }

    private static View findFollowButton(FriendsActivity friends) {
        FriendsIntimateFragment page = (FriendsIntimateFragment) friends.viewModel.getAdapter().getItem(friends.binding.mVpager.getCurrentItem());
        RecyclerView list = page.getView().findViewById(R.id.rv_friend_list);
        // idle() first lets the list lay out, so that a view holder exists at adapter position 0
        // before it is read.
        idle();
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_friend_follow);
    }
}
