// Stand-in for the IM UI kit's image picker launcher: opens the stand-in picker screen
// (ImagePickerActivity) for a result; the chosen images come back under "extra_result_items" as
// an ArrayList of GLImage.
package com.netease.nim.uikit.common.media.imagepicker;

import android.app.Activity;
import android.content.Intent;

public final class ImagePickerLauncher {
    private ImagePickerLauncher() {
    }

    /** One image, with the screen titled by the string resource titleResId. */
    public static void pickImage(Activity activity, int requestCode, int titleResId) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_TITLE, titleResId == 0 ? null : activity.getString(titleResId));
        activity.startActivityForResult(intent, requestCode);
    }

    /** Images of the album; with multiSelect several can be chosen, else one. */
    public static void selectImageFromAlbum(Activity activity, int requestCode, boolean multiSelect) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_MULTI_SELECT, multiSelect);
        activity.startActivityForResult(intent, requestCode);
    }
}
