/*
 * Drives the chat-settings popup menu against the stub backend with two registered users. It
 * fetches their chat conditions, builds the menu for the local user, and then follows, reports and
 * blocks the other user in turn. Each action is checked on the backend's side (follow state, the
 * last body posted to the report path, block state) after waitFor polls for it.
 */
package com.zenteto.commonlib.popuwindow;

import static com.zenteto.rxlogin.RxLoginFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenteto.R;
import com.zenteto.commonlib.bean.ChatFunctionConditionBean;
import com.zenteto.commonlib.bean.ResultBean;
import com.zenteto.commonlib.http.HttpReq;
import com.zenteto.commonlib.utils.ClickUtil;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The chat-settings menu (follow / report / block), opened as a chat screen would open it. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingPopupWindowTest {

    /**
     * Idles 600 ms first so the click falls outside ClickUtil's repeat-click window, asserts that
     * performClick found a listener, then drains the main looper so the work the click posted
     * runs.
     */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void followReportAndBlockReachTheServer() {
        Backend.start();
        ClickUtil.isFastDoubleClick(View.NO_ID); // forget clicks of earlier tests (a static filter)
        int me = Backend.userId("13800000002");
        int other = Backend.userId("13800000001");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().visible().get();
        // The chat screen reads the pair's conditions from the server first.
        List<ResultBean<ChatFunctionConditionBean>> conditions = new ArrayList<>();
        // The conditions bean handed to the menu comes from this call; the list is filled
        // asynchronously, so waitFor holds until it is non-empty.
        HttpReq.getInstance().getUserIntimacy(Backend.imAccount(me), Backend.imAccount(other)).subscribe(conditions::add);
        waitFor(() -> !conditions.isEmpty());

        ChatSettingPopupWindow menu = new ChatSettingPopupWindow(chat, String.valueOf(me));
        menu.setChatFunctionConditionBean(conditions.get(0).getData());
        // The decor view is the anchor set before showPopupWindow.
        menu.setPositionView(chat.getWindow().getDecorView());
        menu.showPopupWindow();
        TextView follow = menu.getContentView().findViewById(R.id.mFollow);
        assertEquals("关注", follow.getText().toString());
        click(follow);
        // Choosing follow closes the menu at once; the toast and the backend's follow state come
        // later, so both are awaited together.
        assertFalse(menu.isShowing());
        waitFor(() -> Backend.follows(me, other) && "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.follows(me, other));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        menu.showPopupWindow();
        click(menu.getContentView().findViewById(R.id.mReport));
        // The report item opens a RePortReasonsPopupWindow, found as the application's latest
        // popup window.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof RePortReasonsPopupWindow);
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup rows = reasons.getContentView().findViewById(R.id.mLinearLayout);
        String reason = ((TextView) rows.getChildAt(0)).getText().toString();
        click(rows.getChildAt(0));
        assertFalse(reasons.isShowing());
        // Once the reasons popup closes, the chat window's alpha is back at 1, fully opaque.
        assertEquals(1f, chat.getWindow().getAttributes().alpha, 0f);
        waitFor(() -> Backend.lastBody("/user/homepage/complainted") != null);
        assertTrue(Backend.lastBody("/user/homepage/complainted").contains(reason));

        menu.showPopupWindow();
        click(menu.getContentView().findViewById(R.id.mBlock));
        // The block item only opens a confirmation dialog; nothing is blocked until its submit
        // button is clicked.
        assertFalse(Backend.blocked(me, other));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit));
        waitFor(() -> Backend.blocked(me, other));
        assertTrue(Backend.blocked(me, other));
    }
}
