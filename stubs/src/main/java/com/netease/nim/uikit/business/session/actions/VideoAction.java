// Stand-in for the IM UI kit's video action: records a video with the camera app and sends it as
// a video message of the session.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoAction extends BaseAction {
    public static final int REQUEST_CAPTURE_VIDEO = 0x4a3;

    @Override
    public void onClick() {
        try {
            getActivity().startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_CAPTURE_VIDEO);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE_VIDEO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        File file = new File(getActivity().getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while (in != null && (n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            Toast.makeText(getActivity(), "读取视频失败", Toast.LENGTH_SHORT).show();
            return;
        }
        sendMessage(MessageBuilder.createVideoMessage(getAccount(), getContainer().sessionType, file));
    }
}
