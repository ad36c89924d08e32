/*
 * Registers a new user through MineTestUser, seeds follow links in Backend, opens MainActivity and
 * switches to the Mine tab, then checks the header text and the rows below it. Rows are read with
 * getChildAt, so the checks need all four rows laid out on screen. Each row click is checked with
 * RxLoginFlowTest.next, which yields the started intent for the expected screen.
 */
package com.zenteto.fragment;

import static com.zenteto.activity.MineTestUser.click;
import static com.zenteto.rxlogin.RxLoginFlowTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenteto.R;
import com.zenteto.activity.MainActivity;
import com.zenteto.activity.MineTestUser;
import com.zenteto.activity.VerifyCenterActivity;
import com.zenteto.activity.WebReportActivity;
import com.zenteto.rxlogin.RxLoginFlowTest;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab: its header shows this user's counts from the stand-in; its rows open their screens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterFragmentTest {

    @Test
    public void headerShowsThisUsersCountsAndRowsOpenTheirScreens() {
        int me = MineTestUser.register("新来的", 1);
        // The follows add up as follows: me and 100001 follow each other (one friend); me follows
        // 100001 and 100003 (two follows); 100001, 100005 and 100006 follow me (three fans). The
        // header should then read 好友 1 | 关注 2 | 粉丝 3.
        Backend.follow(me, 100001);
        Backend.follow(100001, me);
        Backend.follow(me, 100003);
        Backend.follow(100005, me);
        Backend.follow(100006, me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_main_mine));

        TextView fans = main.findViewById(R.id.tv_mine_user_fans);
        // The counts arrive asynchronously, so the test waits until the header text is non-empty
        // before comparing it.
        waitFor(() -> fans.getText().length() > 0);
        assertEquals("好友 1 | 关注 2 | 粉丝 3", fans.getText().toString());
        assertEquals("新来的", ((TextView) main.findViewById(R.id.tv_mine_nickname)).getText().toString());
        assertEquals("千缘ID:" + me, ((TextView) main.findViewById(R.id.tv_mine_userid)).getText().toString());

        // A new user's profile is incomplete: base info, account and safety, report, settings.
        RecyclerView rows = main.findViewById(R.id.rcl_mine_list);
        assertEquals(4, rows.getAdapter().getItemCount());
        // The first row carries the need_complete tip because a freshly registered profile is not
        // filled in.
        TextView tips = rows.getChildAt(0).findViewById(R.id.tv_item_tips);
        assertEquals(main.getString(R.string.need_complete), tips.getText().toString());
        click(rows.getChildAt(1));
        RxLoginFlowTest.next(VerifyCenterActivity.class);
        click(rows.getChildAt(2));
        // The report row opens a web page whose URL is the Backend base URL plus the suggest path,
        // with this user's id as the userId query value.
        assertEquals(Backend.baseUrl() + "h5/#/help/suggest?userId=" + me,
                RxLoginFlowTest.next(WebReportActivity.class).getStringExtra("web_url"));
    }
}
