/*
 * Checks that the help, about (user agreement and hidden setting), points and report screens load
 * web pages rooted at the local stub backend's base URL. The registered user's id goes into the
 * help and points addresses. Each page screen is built from the intent RxLoginFlowTest.next
 * returns for its class, and its WebView's last loaded URL is then compared.
 */
package com.zenteto.activity;

import static com.zenteto.activity.MineTestUser.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nim.uikit.business.session.module.input.dialog.SelectButtonDialog;
import com.zenteto.R;
import com.zenteto.rxlogin.RxLoginFlowTest;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Help, about (and its links), points and report pages load their pages from this machine. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Builds and fully sets up the given screen from the intent and returns the URL its
     * R.id.webView last loaded, so the screen's layout must hold a WebView with that id.
     */
    private static String loaded(Class<? extends Activity> screen, Intent intent) {
        Activity page = Robolectric.buildActivity(screen, intent).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void helpAboutPointsAndReportPagesOpenWithUrlsOnThisMachine() {
        int me = MineTestUser.register("看网页", 1);
        String base = Backend.baseUrl();
        // Every expected address below is base joined directly to a path such as
        // "h5/#/help?userId=" plus the user's id, so base must point at this machine.
        assertTrue(base, base.startsWith("http://127.0.0.1:"));

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.rl_setting_help));
        assertEquals(base + "h5/#/help?userId=" + me, loaded(WebHelpActivity.class, RxLoginFlowTest.next(WebHelpActivity.class)));

        click(setting.findViewById(R.id.rl_setting_about));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, RxLoginFlowTest.next(AboutActivity.class)).setup().get();
        click(about.findViewById(R.id.rl_about_user_agreement));
        assertEquals(base + "h5/#/prompt/userAgreement", loaded(WebviewActivity.class, RxLoginFlowTest.next(WebviewActivity.class)));
        // Ten taps in a row on the hidden row are what is expected to open the SelectButtonDialog
        // checked next.
        for (int i = 0; i < 10; i++) {
            click(about.findViewById(R.id.rl_about_hide_setting));
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectButtonDialog);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The mine tab is opened first so that its points row can be clicked.
        click(main.findViewById(R.id.tv_main_mine));
        click(main.findViewById(R.id.ll_mine_integral));
        assertEquals(base + "h5/#/integral?userId=" + me,
                loaded(WebPointsIncomeActivity.class, RxLoginFlowTest.next(WebPointsIncomeActivity.class)));

        // The report page's route carries its address as "aRoutWebUrl".
        ARouter.getInstance().build("/app/webReportActivity").withString("aRoutWebUrl", base + "h5/#/help/suggest?userId=" + me).navigation();
        assertEquals(base + "h5/#/help/suggest?userId=" + me,
                loaded(WebReportActivity.class, RxLoginFlowTest.next(WebReportActivity.class)));
    }
}
