/*
 * Opens the photo preview for a user id the Backend does not have and waits for the failed fetch's
 * toast. It then taps like and compares body counts to check that no like request went out.
 */
package com.zenteto.activity;

import static com.zenteto.activity.MainFlow.click;
import static com.zenteto.activity.MainFlow.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zenteto.R;
import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The album preview when its photos could not be fetched. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {

    @Test
    public void aLikeWithoutFetchedPhotosSendsNothing() {
        Backend.start();
        // Counted first, since earlier tests may already have posted likes to the same Backend.
        int likes = Backend.bodies("/user/homepage/image_liked").size();
        // A user the server doesn't know: the photo fetch fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class)
                .putExtra("targetUserId", 99999999);
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // MainFlow.click idles 600 ms first, so the tap is not taken for a repeat click.
        click(preview.findViewById(R.id.iv_photo_give_like));
        assertEquals(likes, Backend.bodies("/user/homepage/image_liked").size());
    }
}
