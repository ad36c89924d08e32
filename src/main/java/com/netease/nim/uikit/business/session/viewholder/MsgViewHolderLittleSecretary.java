/*
 * Renders a system-assistant message in one of two forms, chosen by whether the attachment has a
 * picture. Without a picture it shows plain text in which each link key is underlined, coloured
 * and made clickable. With a picture it shows an image-text card whose click follows the first
 * link. Both paths end in jump, which matches the link's Android target against JumpPath constants
 * and navigates with ARouter; isNotSetSpan checks each key's position before spans are attached.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.ALog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.zenteto.commonlib.bean.InnerTextLink;
import com.zenteto.commonlib.constant.JumpPath;
import com.zenteto.commonlib.http.WebUrls;
import com.zenteto.commonlib.utils.glide.GlideUtils;
import com.zenteto.commonlib.yunxin.attachment.LittleSecretaryAttachment;

import java.util.List;

/**
 * 聊天界面 小秘书消息展示ViewHolder
 */
public class MsgViewHolderLittleSecretary extends MsgViewHolderBase {
    /**
     * Views of the two forms: the plain text view, and the card container with its image, title
     * and content.
     */
    protected ImageView nim_message_item_little_secretary_image;
    protected TextView nim_message_item_little_secretary_text;
    protected LinearLayout nim_message_item_little_secretary_imagetext_li;
    protected TextView nim_message_item_little_secretary_title;
    protected TextView nim_message_item_little_secretary_content;

    public MsgViewHolderLittleSecretary(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_little_secretary;
    }

    @Override
    protected void inflateContentView() {
        nim_message_item_little_secretary_image = (ImageView) findViewById(R.id.nim_message_item_little_secretary_image);
        nim_message_item_little_secretary_text = (TextView) findViewById(R.id.nim_message_item_little_secretary_text);
        nim_message_item_little_secretary_imagetext_li = (LinearLayout) findViewById(R.id.nim_message_item_little_secretary_imagetext_li);
        nim_message_item_little_secretary_title = (TextView) findViewById(R.id.nim_message_item_little_secretary_title);
        nim_message_item_little_secretary_content = (TextView) findViewById(R.id.nim_message_item_little_secretary_content);
    }

    @Override
    protected void bindContentView() {
        // 去掉 第三方用户的头像显示。
        hideLeftAvatar();

        // The cast below relies on this check; a non-matching message or a null attachment writes
        // nothing.
        if (LittleSecretaryAttachment.isLittleSecretaryMessage(message)){
            LittleSecretaryAttachment attachment = (LittleSecretaryAttachment) message.getAttachment();
            if (attachment != null) {
                // An empty or null picture selects the text form; the gift background flag follows
                // the form, off here and on for the card.
                if(TextUtils.isEmpty(attachment.getPicture())){
                    setIsShowGiftBg(false);
                    nim_message_item_little_secretary_imagetext_li.setVisibility(View.GONE);

                    // With both picture and text empty, the card and the text view are both
                    // hidden.
                    if(TextUtils.isEmpty(attachment.getText())){
                        nim_message_item_little_secretary_text.setVisibility(View.GONE);
                    }else{
                        nim_message_item_little_secretary_text.setVisibility(View.VISIBLE);
                        // LinkMovementMethod is what lets the ClickableSpans below receive taps;
                        // without it the keys are styled but do nothing.
                        nim_message_item_little_secretary_text.setMovementMethod(LinkMovementMethod.getInstance());
                        String content = attachment.getText();
                        SpannableString spannable = new SpannableString(content);
                        List<InnerTextLink> links = attachment.getLinks();
                        if(links != null && links.size() > 0){
                            for(int i = 0;i < links.size();i++){
                                InnerTextLink link = links.get(i);
                                final String key = link.getKey();
                                // indexOf finds only the first occurrence, so a key appearing
                                // twice is linked once, and a missing key yields -1. Example: a
                                // key of length 3 at index 4 gives the range [4, 7).
                                int start = content.indexOf(key);
                                int end = start + key.length();
                                // Despite its name, isNotSetSpan returns true for a usable range,
                                // and only then are the underline, red colour and click spans
                                // applied to that range.
                                if(isNotSetSpan(start,end,spannable.length())){
                                    spannable.setSpan(new UnderlineSpan(),  start,  end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_red_ccfa3c55)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                    ClickableSpan clickableSpan = new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            ALog.v("------点击 " + key);
                                            // Each span captures its own link, so every key jumps
                                            // to its own target.
                                            jump(link);
                                        }
                                    };

                                    spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //设置部分文字点击事件
                                }
                            }
                        }

                        nim_message_item_little_secretary_text.setText(spannable);
                    }
                }else{
                    setIsShowGiftBg(true);
                    nim_message_item_little_secretary_text.setVisibility(View.GONE);
                    nim_message_item_little_secretary_imagetext_li.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().load(nim_message_item_little_secretary_image, attachment.getPicture());
                    nim_message_item_little_secretary_title.setText(attachment.getTitle());
                    nim_message_item_little_secretary_content.setText(attachment.getText());

                    // The whole card follows only the first link; a null or empty list makes the
                    // click do nothing.
                    nim_message_item_little_secretary_imagetext_li.setOnClickListener(v -> {
                        List<InnerTextLink> links = attachment.getLinks();
                        if(links != null && links.size() > 0){
                            jump(links.get(0));
                        }
                    });
                }
            }
        }
    }

    /**
     * Checks the link's Android target against the JumpPath constants in order and navigates on
     * the first match; a null link, a null target or an unmatched value does nothing. Pages that
     * need a user get the current uid from NimUIKit.
     */
    private void jump(InnerTextLink link){
        if(link != null){
            String android = link.getAndroid();
            if(android != null){

                if(android.equals(JumpPath.jumpHomeRecommend)){ //跳转到首页推荐页
                    //关闭 点击消息跳转过来的界面
                    ARouter.getInstance().build("/app/mainActivity").navigation();
                    // The posted value is empty; the event goes out on the
                    // finishP2PMessageActivity channel after navigation to the main activity is
                    // requested.
                    LiveEventBus.get("finishP2PMessageActivity").post("");
                }else if(android.equals(JumpPath.jumpEditNickname)){ //跳转到编辑昵称界面
                    ARouter.getInstance().build("/app/personalInfoActivity").navigation();
                }else if(android.equals(JumpPath.jumpPointsIncomePage)){ //跳转到积分明细界面
                    // The page URL is WebUrls.INTEGRAL with the current uid appended.
                    ARouter.getInstance().build("/app/webPointsIncomeActivity")
                            .withString("web_url", WebUrls.INTEGRAL + NimUIKit.getUid())
                            .navigation();
                }else if(android.equals(JumpPath.jumpRealNamePage)){ //跳转到实名认证界面
                    ARouter.getInstance().build("/app/verifyRealNameActivity")
                            .withString("targetUserId", NimUIKit.getUid())
                            .navigation();
                }else if(android.equals(JumpPath.jumpPersonalHomepage)){ //跳转到个人主页
                    ARouter.getInstance()
                            .build("/path/userHomeActivity")
                            .withString("aRoutTargetUserId", NimUIKit.getUid())
                            .navigation();

                }else if(android.equals(JumpPath.jumpInforPage)){ //跳转到信息完善界面
                    // Same route as jumpEditNickname; both targets open personalInfoActivity.
                    ARouter.getInstance().build("/app/personalInfoActivity").navigation();
                }
            }
        }
    }

    /**
     * 判断区间 [start, end) 是否可以在长度为 length 的文字上设置span
     */
    public static boolean isNotSetSpan(int start,int end,int length){
        // indexOf returns -1 for a missing key, which is refused here.
        if(start < 0){
            return false;
        }

        if(end < start){
            return false;
        }

        // Ranges past the text end are refused, e.g. start 8, end 12 on length 10. True comes back
        // only when 0 <= start <= end <= length, so an empty key at start 0 still passes.
        if(end > length){
            return false;
        }

        return true;
    }
}
