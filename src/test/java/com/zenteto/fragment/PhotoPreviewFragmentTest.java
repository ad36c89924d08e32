/*
 * Hosts PhotoPreviewFragment in a plain FragmentActivity with a photo built from JSON, gives its
 * PhotoView a drawable of known size, and sends one tap at its centre. The host is still running
 * right after the tap and is finishing only after the main looper moves on. This is because a
 * single tap is confirmed only once the double-tap timeout has passed.
 */
package com.zenteto.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.zenteto.R;
import com.zenteto.bean.UserPhotoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import uk.co.senab.photoview.PhotoView;

/** The single-photo page: a tap on the shown photo closes the screen that hosts it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewFragmentTest {

    @Test
    public void aTapOnThePhotoClosesTheHost() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Gson fills only imageId and originalPicture; every other field of the bean keeps its
        // default.
        UserPhotoBean.DataBean photo = new Gson().fromJson("{\"imageId\":7,\"originalPicture\":\"seed/photo_100001_1.png\"}",
                UserPhotoBean.DataBean.class);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PhotoPreviewFragment.newInstance(photo, 100001)).commitNow();
        PhotoView view = host.findViewById(R.id.photo_view);
        // The picture as the image loader delivers it, then a single tap in its middle.
        view.setImageDrawable(new ColorDrawable(0xFF336699) {
            @Override
            public int getIntrinsicWidth() {
                return 400;
            }

            @Override
            public int getIntrinsicHeight() {
                return 300;
            }
        });
        view.layout(0, 0, 400, 300);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the centre (200, 150), 50 ms apart, make a short tap rather than a
        // long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 200, 150, 0));
        assertFalse(host.isFinishing());
        // Idling 500 ms passes the double-tap timeout; the tap is then delivered as a single tap
        // and the host finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(host.isFinishing());
    }
}
