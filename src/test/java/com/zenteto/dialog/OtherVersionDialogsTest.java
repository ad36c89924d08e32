/*
 * Opens, one by one, dialogs that no screen of the app opens, each with a plain activity as host
 * and with listeners written as a host would write them. Each test shows a dialog and taps its
 * buttons with a click helper that first waits out the repeat-click window. It then checks the
 * texts, visibility, timers or callbacks that follow. Only the sign-in and close-info tests start
 * the stub backend.
 */
package com.zenteto.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenteto.R;
import com.zenteto.base.BaseModel;
import com.zenteto.bean.rp.RpTodayEvent;
import com.zenteto.commonlib.dialog.DefaultWarmDialog;
import com.zenteto.commonlib.utils.ClickUtil;
import com.zenteto.stub.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The dialogs of other versions that nothing in the app opens, opened here as their hosts would. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionDialogsTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets its own freshly set-up
     * host activity.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** The repeat-click filter is static: a click from an earlier test must not count as a repeat. */
    @Before
    public void forgetEarlierClicks() {
        ClickUtil.isFastDoubleClick(View.NO_ID);
    }

    /** Clicks after the repeat-click window has passed, as a user would. */
    private static void click(View view) {
        // performClick must return true, meaning a click listener is set; the zero-length idle
        // then runs the tasks the click posted.
        idle(Duration.ofMillis(600));
        assertTrue(view.performClick());
        idle(Duration.ZERO);
    }

    private static void idle(Duration d) {
        // Advances the main looper's clock by d and runs every task due by then; Duration.ZERO
        // runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /**
     * The id must name a TextView in the dialog; if no view has that id, the cast result is null
     * and getText throws a NullPointerException.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newUserRewardOpensTheRewardInCoinsForMenAndPointsOtherwise() {
        List<OpenNewUserRewardDialog> opened = new ArrayList<>();
        // The teaser's listener acts as the host would: it builds the reward for gender 1 with 100
        // coins, shows it and records it in opened so the test can reach it.
        NewUserRewardDialog teaser = new NewUserRewardDialog(host, () -> {
            OpenNewUserRewardDialog reward = new OpenNewUserRewardDialog(host, 1, null);
            reward.setCoins(100);
            reward.show();
            opened.add(reward);
        });
        teaser.show();
        // Tapping the teaser closes it and runs the listener, so opened then holds exactly the one
        // reward checked below.
        click(teaser.findViewById(R.id.ll_dialog));

        assertFalse(teaser.isShowing());
        OpenNewUserRewardDialog reward = opened.get(0);
        assertTrue(reward.isShowing());
        assertEquals("100", text(reward, R.id.tv_dialog_coins));
        assertEquals(host.getString(R.string.coin), text(reward, R.id.tv_dialog_unit));
        assertEquals(host.getString(R.string.receive_coins_success), text(reward, R.id.tv_dialog_success_text));

        // The second constructor argument picks the unit: 1 shows the coin strings and 2 the
        // integral strings. The texts are already set before show is called.
        OpenNewUserRewardDialog forWoman = new OpenNewUserRewardDialog(host, 2, null);
        assertEquals(host.getString(R.string.integral), text(forWoman, R.id.tv_dialog_unit));
        assertEquals(host.getString(R.string.receive_integral_success), text(forWoman, R.id.tv_dialog_success_text));
    }

    @Test
    public void signInGridMarksTheDoneDaysFromTheServerAndSubmitOpensTheDayReward() {
        Backend.start();
        int uid = Backend.userId("13800000002");
        // The host reads today's event from the server; that fetch is the day's sign-in.
        RpTodayEvent event = BaseModel.getHttpService().todaysEvent(BaseModel.getRequestBody(new HashMap<>()), uid).blockingFirst();
        List<RpTodayEvent.DataBean.DailyBonusBean> week = event.getData().getDailyBonus();
        int today = 0;
        // today ends as the index of the last done day. For example, days 1 to 3 done gives today
        // 3, and todays is then week.get(2); this relies on the list being in index order starting
        // at 1.
        for (RpTodayEvent.DataBean.DailyBonusBean day : week) if (day.getDone()) today = day.getIndex();
        // Excluding 0 means at least one day is done, and excluding 7 means the last day is not
        // yet done.
        assertTrue(today >= 1 && today < 7);
        RpTodayEvent.DataBean.DailyBonusBean todays = week.get(today - 1);
        List<OpenSignInDialog> opened = new ArrayList<>();
        SignInDialog dialog = new SignInDialog(host, today, new SignInDialog.OnSubmitListener() {
            @Override
            public void submit() {
                OpenSignInDialog reward = new OpenSignInDialog(host);
                reward.setReward(todays.getTitle());
                reward.show();
                opened.add(reward);
            }

            @Override
            public void cancel() {
            }
        });
        dialog.setData(week);
        dialog.show();
        // Idling runs the layout work that was posted, so the RecyclerView has cells to find
        // before they are looked up.
        idle(Duration.ZERO);

        RecyclerView grid = dialog.findViewById(R.id.rlv_dialog_list);
        assertEquals(7, grid.getAdapter().getItemCount());
        for (int i = 0; i < 7; i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(String.valueOf(i + 1), ((TextView) cell.findViewById(R.id.tv_dialog_num)).getText().toString());
            // Days 1 through today show the done mark and later days keep it INVISIBLE; for
            // example, today 3 marks cells 1, 2 and 3.
            assertEquals(i + 1 <= today ? View.VISIBLE : View.INVISIBLE, cell.findViewById(R.id.rl_dialog_select).getVisibility());
        }
        click(dialog.findViewById(R.id.tv_dialog_submit));
        assertFalse(dialog.isShowing());
        // The reward dialog shows the title of today's entry, which the submit listener passed in
        // through setReward.
        assertEquals(todays.getTitle(), text(opened.get(0), R.id.tv_dialog_reward));
    }

    @Test
    public void todayTalkTicksTappedUsersAndSubmitsThem() {
        List<RpTodayEvent.DataBean.DailyMatchedListBean> submitted = new ArrayList<>();
        // On submit the listener receives the whole list, each entry carrying its own select flag.
        TodayTalkDialog dialog = new TodayTalkDialog(host, submitted::addAll);
        RpTodayEvent event = new Gson().fromJson("{\"status\":200,\"data\":{\"dailyMatchedList\":["
                + "{\"nickname\":\"Ann\",\"avatar\":\"\"},{\"nickname\":\"Bea\",\"avatar\":\"\"}]}}", RpTodayEvent.class);
        dialog.setData(event.getData().getDailyMatchedList());
        dialog.show();
        idle(Duration.ZERO);

        RecyclerView list = dialog.findViewById(R.id.rlv_dialog_list);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Bea", ((TextView) second.findViewById(R.id.tv_item_name)).getText().toString());
        click(second);
        // Tapping the second row shows its tick, while the first row stays untapped, as the
        // submitted flags confirm below.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_item_select).getVisibility());

        click(dialog.findViewById(R.id.tv_dialog_submit));
        assertFalse(dialog.isShowing());
        assertFalse(submitted.get(0).isSelect());
        assertTrue(submitted.get(1).isSelect());
    }

    @Test
    public void bindPhoneRefusesAnEmptyPhoneAndCountsDownOnceAfterGetCodeTappedTwice() throws Exception {
        List<String> codeRequests = new ArrayList<>();
        BindphoneDialog[] dialog = new BindphoneDialog[1];
        dialog[0] = new BindphoneDialog(host, new BindphoneDialog.OnSubmitListener() {
            @Override
            public void sendCode(String phone) {
                codeRequests.add(phone);
            }

            @Override
            public void submit(String phone, String code) {
            }
        });
        dialog[0].show();
        TextView getCode = dialog[0].findViewById(R.id.tv_bindphone_getcode);

        // With the phone field empty the click only shows the input_right_phone_num toast, and
        // sendCode is not called.
        click(getCode);
        assertTrue(codeRequests.isEmpty());
        assertEquals(host.getString(R.string.input_right_phone_num), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog[0].findViewById(R.id.et_bindphone_phone)).setText("13800138000");
        click(getCode);
        click(getCode); // tapped again before the first send result comes back
        // Both taps reach sendCode; success is then reported twice, and a single countdown is
        // still expected.
        assertEquals(2, codeRequests.size());
        assertEquals("13800138000", codeRequests.get(0));
        dialog[0].sendCodeSuccess();
        dialog[0].sendCodeSuccess();
        assertFalse(getCode.isEnabled());
        // After about 1.3 s one tick has passed, so a single countdown reads （59s）; idling then
        // runs any update posted to the main looper.
        Thread.sleep(1300); // the countdown runs on a java.util.Timer thread in real time
        idle(Duration.ZERO);
        assertEquals("（59s）", getCode.getText().toString());
        // Submit stays disabled while the countdown runs and no code has been typed.
        assertFalse(dialog[0].findViewById(R.id.tv_bindphone_submit).isEnabled());
        dialog[0].dismiss();
    }

    @Test
    public void completeForGiftPlaysTheHeartAfterTwoSecondsAndConfirms() {
        boolean[] submitted = new boolean[1];
        CompleteForGiftDialog dialog = new CompleteForGiftDialog(host, new CompleteForGiftDialog.OnSubmitListener() {
            @Override
            public void submit() {
                submitted[0] = true;
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
        com.opensource.svgaplayer.SVGAImageView heart = dialog.findViewById(R.id.siv_gift);
        // At 1.9 s the heart is still GONE, and at 2.1 s it is VISIBLE and animating, so its delay
        // lies between the two.
        idle(Duration.ofMillis(1900));
        assertEquals(View.GONE, heart.getVisibility());
        idle(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, heart.getVisibility());
        assertTrue(heart.isAnimating());

        click(dialog.findViewById(R.id.tv_dialog_submit));
        assertTrue(submitted[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeInfoOnlyClosesFromItsCloseButton() {
        Backend.start();
        CloseInfoDialog dialog = new CloseInfoDialog(host);
        dialog.show();
        // The dialog is not cancelable, so back and outside taps do not close it; only
        // ll_dialog_close does.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNotNull(dialog.findViewById(R.id.iv_sender_head));
        click(dialog.findViewById(R.id.ll_dialog_close));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noCodeShowsItsNoticeAndAgreeCloses() {
        boolean[] agreed = new boolean[1];
        NoCodeDialog dialog = new NoCodeDialog(host, () -> agreed[0] = true);
        dialog.setContent("notice text");
        dialog.show();
        assertEquals("notice text", text(dialog, R.id.tv_dialog_content));
        click(dialog.findViewById(R.id.tv_dialog_agree));
        assertTrue(agreed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unbundCancelOnlyClosesAndSubmitConfirms() {
        int[] submits = new int[1];
        // Counting submits tells cancel (count stays 0) from submit (count becomes 1), and the
        // same dialog is shown again after cancel.
        UnbundDialog dialog = new UnbundDialog(host, () -> submits[0]++);
        dialog.setTitleTextString("unbind");
        dialog.setContentTextString("unbind this account?");
        dialog.show();
        assertEquals("unbind this account?", text(dialog, R.id.tv_dialog_content));
        click(dialog.findViewById(R.id.tv_dialog_cancel));
        assertEquals(0, submits[0]);
        assertFalse(dialog.isShowing());

        dialog.show();
        click(dialog.findViewById(R.id.tv_dialog_submit));
        assertEquals(1, submits[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void appPayLoadsThePayPageHiddenAndOffersTheInstallWhenThePayAppIsMissing() {
        AppPayDialog dialog = new AppPayDialog(host, "http://127.0.0.1:9/pay/h5");
        dialog.show();
        WebView web = dialog.findViewById(R.id.webView);
        // The dialog loads the given address into its WebView but keeps the view GONE and
        // registers no WebViewAct interface.
        assertEquals(View.GONE, web.getVisibility());
        assertEquals("http://127.0.0.1:9/pay/h5", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("WebViewAct"));

        // No pay app link was saved: the continue page loads on and nothing is started.
        assertFalse(shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, "https://mclient.alipay.com/h5Continue.htm?h5_route_token=x"));
        assertNull(shadowOf(host).getNextStartedActivity());
        // The download address is handled by the client, which shows a DefaultWarmDialog offering
        // the install instead of starting any activity.
        boolean handled = shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, "https://mobilecodec.alipay.com/client_download.htm?scheme=x");
        assertTrue(handled);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof DefaultWarmDialog);
        assertTrue(prompt.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void guardDialogsBuiltFromAContextAloneOpenAndReportTheChoice() {
        List<String> chosen = new ArrayList<>();
        // Each guard dialog is built from the context alone and gets its listener through
        // setOnSubmitListener before show.
        DefendAngleDialog defend = new DefendAngleDialog(host);
        defend.setOnSubmitListener(() -> chosen.add("defend"));
        defend.show();
        click(defend.findViewById(R.id.tv_angle_submit));
        RepalceAngleDialog replace = new RepalceAngleDialog(host);
        replace.setOnSubmitListener(() -> chosen.add("replace"));
        replace.show();
        click(replace.findViewById(R.id.tv_angle_submit));
        GuardSettingDialog setting = new GuardSettingDialog(host);
        setting.setOnSubmitListener(new GuardSettingDialog.OnSubmitListener() {
            @Override
            public void increase() {
                chosen.add("increase");
            }

            @Override
            public void unguard() {
            }

            @Override
            public void checkingData() {
            }
        });
        setting.show();
        click(setting.findViewById(R.id.tv_guard_increase));

        // The list order shows that each submit ran exactly once, in click order, and the next
        // line checks that every dialog closed after its submit.
        assertEquals(List.of("defend", "replace", "increase"), chosen);
        assertFalse(defend.isShowing() || replace.isShowing() || setting.isShowing());
    }

    @Test
    public void loadingShowsItsSpinner() {
        // The dialog is built with CommonDialogTheme, and its pb_loading spinner is looked up
        // through the window's decor view.
        LoadingDialog dialog = new LoadingDialog(host, R.style.CommonDialogTheme);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.getWindow().getDecorView().findViewById(R.id.pb_loading));
    }
}
