package com.zenteto.commonlib.yunxin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenteto.commonlib.R;
import com.zenteto.commonlib.databinding.ActivityWatchPrivatePhotoBinding;
import com.zenteto.commonlib.utils.glide.GlideUtils;
import com.zenteto.commonlib.yunxin.attachment.PrivatePhotosAttachment;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看私照。阅后即焚 (isBurn) 时打开即把消息标记为已读 (远程扩展 read=true)，之后聊天界面显示"已销毁"，
 * 不能再次打开。点击图片关闭。
 */
public class WatchPrivatePhotoActivity extends AppCompatActivity {
    private static final String EXTRA_MESSAGE = "message";
    private static final String EXTRA_BURN = "isBurn";

    private ActivityWatchPrivatePhotoBinding binding;

    public static void startActivity(Context context, IMMessage message, boolean isBurn) {
        Intent intent = new Intent(context, WatchPrivatePhotoActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_BURN, isBurn);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_watch_private_photo);
        binding.mImageView.setOnClickListener(v -> finish());

        IMMessage message = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        if (message == null || !PrivatePhotosAttachment.isPrivatePhotosMessage(message)) {
            finish();
            return;
        }
        PrivatePhotosAttachment attachment = (PrivatePhotosAttachment) message.getAttachment();
        GlideUtils.getInstance().load(binding.mImageView, attachment.getUrl());

        if (getIntent().getBooleanExtra(EXTRA_BURN, false)) {
            markRead(message);
        }
    }

    private void markRead(IMMessage message) {
        Map<String, Object> extension = message.getRemoteExtension() == null
                ? new HashMap<>() : new HashMap<>(message.getRemoteExtension());
        extension.put("read", true);
        message.setRemoteExtension(extension);
        NIMClient.getService(MsgService.class).updateIMMessage(message);
    }
}
