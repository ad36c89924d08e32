/*
 * Gift banner that slides in at the top-left showing the sender's name, avatar, gift and a count
 * drawn as digit images. For a single gift the count pulses once over the given time, and the
 * banner closes when the RxTimerUtil timer of 3 under timeName fires. For a combo the count steps
 * from position up to the target, one 100 ms pulse per step, and the last step closes the banner.
 * position and mIsNumberButton are shared by the timer path and the combo path and are reset when
 * a combo ends. Callers set the content and the number, then call showPopupWindow.
 */
package com.zenteto.commonlib.popuwindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenteto.commonlib.R;
import com.zenteto.commonlib.base.BasePopupWindow;
import com.zenteto.commonlib.databinding.PopupwindowStreamerBinding;
import com.zenteto.commonlib.utils.DensityUtil;
import com.zenteto.commonlib.utils.RxTimerUtil;
import com.zenteto.commonlib.utils.glide.GlideUtils;
import com.zenteto.commonlib.yunxin.attachment.GiftAttachment;

public class StreamerPopuWindow extends BasePopupWindow<PopupwindowStreamerBinding> {
    //计时器管理器Name: one per banner, so a second banner's timer leaves this one's close timer alone
    private String timeName = "StreamerPopuWindow" + System.identityHashCode(this);
    private IMMessage message;
    /**
     * True while a combo runs. It stops showPopupWindow from setting the close timer, because the
     * combo closes the banner itself.
     */
    private boolean mIsNumberButton;
    /**
     * Current combo step. It starts at 1 and goes back to 1 when a combo ends.
     */
    private int position = 1;
    /**
     * Latest combo animator, kept so the next combo can cancel it and detach its listeners.
     */
    private AnimatorSet mNumberAnimator;

    public StreamerPopuWindow(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.popupwindow_streamer;
    }

    @Override
    public void init() {
        setOutsideTouchableFalse();
    }

    @Override
    public void showPopupWindow() {
        // The slide-in plays only when the banner is not yet visible. Showing it again while
        // visible only restarts the close timer.
        if (!isShowing()) {
            inLeft(binding.mLinearLayout).start();
        }
        showAtLocation(binding.getRoot(), Gravity.TOP | Gravity.LEFT, dip2px(10),
                dip2px(130));
        // isShowing is true after showAtLocation, so any earlier close timer is cancelled here. A
        // second single gift arriving while the banner is visible therefore restarts the
        // countdown.
        if (isShowing()) {
            RxTimerUtil.cancel(timeName);
        }
        // In combo mode no close timer is set, because the combo's last step calls dismiss.
        if (!mIsNumberButton) {
            RxTimerUtil.timer(3, timeName, () -> {
                mIsNumberButton = false;
                dismiss();
            });
        } else {
            RxTimerUtil.cancel(timeName);
        }
    }

    /**
     * Draws the number, then either starts the combo or pulses the number view once over time ms.
     * In both modes number may only contain the characters 0 to 9, because setImageText parses
     * each character separately.
     */
    public void setNumber(String number, long time, boolean isNumberButton) {
        setImageText(number);
        if (isNumberButton) {
            mIsNumberButton = true;
            inNumberBotton(Integer.parseInt(number));
        } else {
            in(binding.mNumberView, time).start();
        }
    }


    /**
     * Replaces the digit row with one ImageView per character, skipping any empty piece from
     * split. For example "12" gives the image for 1, then the image for 2. Null or empty text
     * keeps the previous digits.
     */
    private void setImageText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        binding.mLinearLayoutNumber.removeAllViews();
        String[] strings = text.split("");
        if (strings.length > 0) {
            for (String s : strings) {
                if (!TextUtils.isEmpty(s)) {
                    int digit = Integer.parseInt(s);
                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageResource(getResourceImageId(digit));
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    binding.mLinearLayoutNumber.addView(imageView);
                }
            }
        }
    }


    /**
     * Maps 0 to 9 to their digit images. Any other value falls back to the 0 image.
     */
    private int getResourceImageId(int digit) {
        switch (digit) {
            case 0:
                return R.mipmap.ic_x0;
            case 1:
                return R.mipmap.ic_x1;
            case 2:
                return R.mipmap.ic_x2;
            case 3:
                return R.mipmap.ic_x3;
            case 4:
                return R.mipmap.ic_x4;
            case 5:
                return R.mipmap.ic_x5;
            case 6:
                return R.mipmap.ic_x6;
            case 7:
                return R.mipmap.ic_x7;
            case 8:
                return R.mipmap.ic_x8;
            case 9:
                return R.mipmap.ic_x9;
        }
        return R.mipmap.ic_x0;
    }

    /**
     * Slides the view from 209 dp left of its resting place back to 0 over 600 ms.
     */
    private static AnimatorSet inLeft(View target) {
        AnimatorSet enterAnimatorSet = new AnimatorSet();
        enterAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "translationX",
                        -DensityUtil.dip2px(209),
                        0).setDuration(600)
        );
        return enterAnimatorSet;
    }


    /**
     * Scales both axes from 0.5 up to 1.0 and back down to 0.5 across the given duration, making
     * one grow-and-shrink pulse that ends at half size.
     */
    private static AnimatorSet in(View target, long duration) {
        AnimatorSet enterAnimatorSet = new AnimatorSet();
        enterAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "scaleX",
                        0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.0f, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f).
                        setDuration(duration),
                ObjectAnimator.ofFloat(target, "scaleY",
                        0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.0f, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f).
                        setDuration(duration)
        );
        return enterAnimatorSet;
    }


    /**
     * 连送
     */
    public void inNumberBotton(final int count) {
        // Combo mode: counts from position up to count, with one 100 ms pulse per step, and
        // redraws the digits each step. For example count 3 shows 1, 2, 3, then closes. This
        // overwrites the number drawn by setNumber. A combo still counting is stopped first, so
        // only the new one advances position and closes the banner.
        RxTimerUtil.cancel(timeName);
        if (mNumberAnimator != null) {
            mNumberAnimator.removeAllListeners();
            mNumberAnimator.cancel();
        }
        AnimatorSet animatorSet = in(binding.mNumberView, 100);
        mNumberAnimator = animatorSet;
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // The end of each pulse hands over to addNumberBotton, which either replays this same
            // set or ends the combo.
            @Override
            public void onAnimationEnd(Animator animation) {
                addNumberBotton(animatorSet, count);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        startLongTimeAnimator(animatorSet);
    }

    /**
     * Advances position and, while it is still at most number, redraws and pulses again. For
     * number 2: the first pulse shows 1; its end sets position to 2 and pulses; the next end sets
     * position to 3, which is past 2, so position resets to 1, combo mode clears and the banner
     * closes. A count below 1 still shows 1 once.
     */
    private synchronized void addNumberBotton(AnimatorSet animatorSet, int number) {
        position++;
        if (position <= number) {
            startLongTimeAnimator(animatorSet);
        } else {
            position = 1;
            mIsNumberButton = false;
            dismiss();
        }
    }

    /**
     * Stores the message so getMessage can report which message this banner shows, and sets the
     * sender's name.
     */
    public void setMessage(String userName, IMMessage message) {
        this.message = message;
        binding.mUserName.setText(userName);
    }


    /**
     * 设置礼物图片
     */
    public void setGiftImage(IMMessage message) {
        // The gift loads only after setMessage has stored a message. The image and name come from
        // the argument's attachment, cast to GiftAttachment, not from the stored message.
        if (this.message != null) {
            GiftAttachment attachment = (GiftAttachment) message.getAttachment();
            if (attachment != null) {
                GlideUtils.getInstance().load(binding.mGiftImage, attachment.getUrl());
                binding.mGiftName.setText(attachment.getName());
            }
        }
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setAvatar(String avatar) {
        GlideUtils.getInstance().load(binding.mHeadImage, avatar);
    }


    /**
     * 连续执行
     */
    private void startLongTimeAnimator(AnimatorSet animatorSet) {
        // Redraws the digits from position before each pulse, so the number shown always matches
        // the current step.
        setImageText("" + position);
        animatorSet.start();
    }


}
