// Stand-in for the IM UI kit's image action: select type 0 picks images from the album (the
// stand-in picker), 1 takes a picture with the camera; each image is sent as an image message of
// the session.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

import com.netease.nim.uikit.common.media.imagepicker.ImagePickerActivity;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.model.GLImage;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageAction extends BaseAction {
    public static final int SELECT_ALBUM = 0;
    public static final int SELECT_CAMERA = 1;
    public static final int REQUEST_PICK_IMAGE = 0x4a1;
    public static final int REQUEST_TAKE_PICTURE = 0x4a2;

    private int selectType = SELECT_ALBUM;

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    @Override
    public void onClick() {
        if (selectType == SELECT_CAMERA) {
            try {
                getActivity().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PICTURE);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "没有可用的相机", Toast.LENGTH_SHORT).show();
            }
        } else {
            ImagePickerLauncher.selectImageFromAlbum(getActivity(), REQUEST_PICK_IMAGE, true);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE) {
            ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra(ImagePickerActivity.EXTRA_RESULT_ITEMS);
            if (images != null) {
                for (GLImage image : images) {
                    sendImage(new File(image.getPath()));
                }
            }
        } else if (requestCode == REQUEST_TAKE_PICTURE && data.getExtras() != null) {
            // Without EXTRA_OUTPUT the camera app returns only a small thumbnail Bitmap in the
            // "data" extra. This stub saves that thumbnail as a JPEG at quality 90 and sends it,
            // so the message carries the thumbnail rather than a full-size photo.
            Object thumbnail = data.getExtras().get("data");
            if (thumbnail instanceof Bitmap) {
                File file = new File(getActivity().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    Toast.makeText(getActivity(), "保存照片失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendImage(file);
            }
        }
    }

    private void sendImage(File file) {
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getContainer().sessionType, file));
    }
}
