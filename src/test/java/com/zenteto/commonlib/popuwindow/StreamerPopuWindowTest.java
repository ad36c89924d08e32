/*
 * Checks the gift banner popup's combo count and closing timer. A second setNumber and
 * showPopupWindow while a count is still running must lead to one close, showing the new count's
 * digit. Two banners shown one second apart must both have closed within the following four
 * seconds.
 */
package com.zenteto.commonlib.popuwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenteto.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The gift banner's combo count, pressed as a combo button would press it. */
@RunWith(RobolectricTestRunner.class)
public class StreamerPopuWindowTest {

    @Test
    public void aComboPressedAgainMidCountClosesTheBannerOnceAtTheNewCount() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().visible().get();
        StreamerPopuWindow banner = new StreamerPopuWindow(screen);
        LinearLayout digits = banner.getContentView().findViewById(R.id.mLinearLayoutNumber);
        List<Integer> shownAtClose = new ArrayList<>();
        // Records the resource id of the first digit image each time the banner closes, so both
        // the number of closes and the digit shown at that moment can be checked.
        banner.setOnDismissListener(() -> shownAtClose.add(shadowOf(((ImageView) digits.getChildAt(0)).getDrawable()).getCreatedFromResId()));
        banner.setNumber("3", 300, true);
        banner.showPopupWindow();
        banner.setNumber("5", 300, true); // pressed again while the count of 3 runs
        banner.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(banner.isShowing());
        // Exactly one close with the digit for 5: the count of 3 that started first must neither
        // close the banner a second time nor leave its digit showing.
        assertEquals(List.of(R.mipmap.ic_x5), shownAtClose);
    }

    @Test
    public void twoGiftBannersShownWithinTheirTimeBothClose() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().visible().get();
        StreamerPopuWindow first = new StreamerPopuWindow(screen);
        StreamerPopuWindow second = new StreamerPopuWindow(screen);
        first.setNumber("1", 300, false);
        first.showPopupWindow();
        second.setNumber("1", 300, false); // the next gift arrives 1 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        second.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(first.isShowing());
        assertFalse(second.isShowing());
    }
}
