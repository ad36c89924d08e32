/*
 * Renders a burn-after-reading private photo message as a fixed-size thumbnail with a status line,
 * aligned left for received messages and right for sent ones. Read state comes from the message's
 * remote extension, converted from map to JSON to ExtBean. A read message shows the destroyed
 * label and icon with the bgTv overlay visible. An unread one, or one without a parsable
 * extension, shows the burn-after-reading label with the overlay hidden. Tapping the image opens
 * WatchPrivatePhotoActivity under the same rule, only when the photo is not marked read.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.zenteto.commonlib.bean.ExtBean;
import com.zenteto.commonlib.utils.DensityUtil;
import com.zenteto.commonlib.utils.GsonUtil;
import com.zenteto.commonlib.utils.glide.GlideUtils;
import com.zenteto.commonlib.yunxin.activity.WatchPrivatePhotoActivity;
import com.zenteto.commonlib.yunxin.attachment.PrivatePhotosAttachment;

import java.util.Map;

/**
 * 聊天界面 阅后即焚私密照片消息展示ViewHolder
 */
public class MsgViewHolderPrivatePhotos extends MsgViewHolderBase implements View.OnClickListener {
    private ImageView imageView;
    /**
     * Container whose parent alignment rules are switched per direction in layoutByDirection.
     */
    private FrameLayout frameLayout;
    private ImageView statusIv;
    private TextView contentTv;
    /**
     * Overlay sized to the thumbnail in showImage and shown only once the photo is read.
     */
    private TextView bgTv;

    public MsgViewHolderPrivatePhotos(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_private_photos;
    }

    @Override
    protected void inflateContentView() {
        imageView = (ImageView) findViewById(R.id.nim_message_item_private_photos_iv);
        frameLayout = (FrameLayout) findViewById(R.id.nim_message_item_private_photos_fl);
        statusIv = (ImageView) findViewById(R.id.nim_message_item_private_photos_status);
        contentTv = (TextView) findViewById(R.id.nim_message_item_private_photos_content);
        bgTv = (TextView) findViewById(R.id.nim_message_item_private_photos_bg);

        // The listener is registered once here; onClick checks for imageView, so taps on other
        // views are ignored.
        imageView.setOnClickListener(this);
        setShowBubble(false);
    }


    @Override
    protected void bindContentView() {
        layoutByDirection();

        if (PrivatePhotosAttachment.isPrivatePhotosMessage(this.message)){
            PrivatePhotosAttachment attachment = (PrivatePhotosAttachment) this.message.getAttachment();

            if (attachment != null) {
                Map<String, Object> remoteExtension =  message.getRemoteExtension();
                // The remote extension goes from map to JSON to ExtBean; a null result is handled
                // like an unread photo below.
                ExtBean extBean = GsonUtil.parseJsonToBean(GsonUtil.parseMapToJson(remoteExtension),ExtBean.class);

                showImage(attachment);

                if(extBean != null){
                    if (extBean.isRead()) {
                        contentTv.setText("已销毁");
                        statusIv.setImageResource(R.mipmap.ic_read_delete);
                        bgTv.setVisibility(View.VISIBLE);
                    } else {
                        contentTv.setText("阅后即焚");
                        statusIv.setImageResource(R.mipmap.ic_read_not_delete);
                        bgTv.setVisibility(View.GONE);
                    }
                }else{
                    contentTv.setText("阅后即焚");
                    statusIv.setImageResource(R.mipmap.ic_read_not_delete);
                    bgTv.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showImage(final PrivatePhotosAttachment attachment) {
        int wid = 0;
        int height = 0;
        // Landscape images, wider than tall, get a 141x94 dp box; portrait and square ones get
        // 94x141. Example: 800x600 becomes 141x94 dp, converted to pixels by DensityUtil.
        if (attachment.getWidth() > attachment.getHeight()) {
            wid = DensityUtil.dip2px(141);
            height = DensityUtil.dip2px(94);
        } else {
            wid = DensityUtil.dip2px(94);
            height = DensityUtil.dip2px(141);
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = wid;
        layoutParams.height = height;

        // The overlay gets the same size so it covers the thumbnail exactly.
        FrameLayout.LayoutParams layoutParamsBg = (FrameLayout.LayoutParams) bgTv.getLayoutParams();
        layoutParamsBg.width = wid;
        layoutParamsBg.height = height;

        GlideUtils.getInstance().load(imageView, attachment.getUrl(), 4);
    }

    /**
     * 按消息收发方向设置UI样式
     */
    private void layoutByDirection() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
        // Both rules are removed first because a reused holder may still carry the other side's
        // rule, and RelativeLayout would apply both.
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        if (isReceivedMessage()) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }

    @Override
    public void onClick(View v) {
        if(v == imageView){
            Map<String, Object> remoteExtension =  message.getRemoteExtension();
            ExtBean extBean = GsonUtil.parseJsonToBean(GsonUtil.parseMapToJson(remoteExtension),ExtBean.class);

            if(extBean != null){
                // A read photo ignores the tap; a missing extension counts as unread and opens the
                // viewer.
                if (!extBean.isRead()) {
                    WatchPrivatePhotoActivity.startActivity(context, message, true);
                }
            }else{
                WatchPrivatePhotoActivity.startActivity(context, message, true);
            }
        }
    }
}
