/*
 * Writes a 16x16 PNG to the cache directory and loads it three ways through GlideUtils. It is
 * loaded from the stub backend's URL and from the file, both with radius 8 and blur on, and from
 * the file again with radius 0 and no blur. Native graphics mode makes the bitmaps actually decode
 * and transform.
 */
package com.zenteto.commonlib.utils.glide;

import static com.zenteto.activity.MainFlow.drawn;
import static com.zenteto.activity.MainFlow.waitFor;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Square pictures loaded into 80x40 views with rounded corners. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideUtilsTest {

    private static ImageView view() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // 80 by 40 layout params give every load the same 2:1 target size.
        view.setLayoutParams(new ViewGroup.LayoutParams(80, 40));
        return view;
    }

    @Test
    public void blurredPicturesAreStillCroppedToTheViewAndARadiusOfZeroLoads() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "square.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView remote = view();
        ImageView local = view();
        ImageView plain = view();
        GlideUtils.getInstance().load(remote, Backend.baseUrl() + "seed/square.png", 8, true);
        GlideUtils.getInstance().loadLocal(local, file.getPath(), 8, true);
        GlideUtils.getInstance().loadLocal(plain, file.getPath(), 0);
        waitFor(() -> drawn(remote) && drawn(local) && drawn(plain));

        // Center crop gives the blurred picture the view's 2:1 shape; the blur alone keeps it square.
        for (ImageView view : new ImageView[]{remote, local, plain}) {
            Drawable shown = view.getDrawable();
            // For 80x40 the ratio is 2.0; the 0.2 tolerance accepts anything from 1.8 to 2.2,
            // covering a few pixels of rounding.
            assertEquals(2.0, (double) shown.getIntrinsicWidth() / shown.getIntrinsicHeight(), 0.2);
        }
    }
}
