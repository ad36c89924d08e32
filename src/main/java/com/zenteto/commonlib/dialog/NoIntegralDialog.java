/*
 * Centered, content-sized dialog that shows two images, the current intimacy and how much is left
 * to the next level, plus lock or unlock icons for four chat features. init inflates and binds the
 * layout, wires mDelect to dismiss and creates the GradeValues that setContent uses for the
 * remaining amount. setContent fills everything from a ChatFunctionConditionBean and may be called
 * after construction.
 */
package com.zenteto.commonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.blankj.ALog;
import com.zenteto.commonlib.R;
import com.zenteto.commonlib.bean.ChatFunctionConditionBean;
import com.zenteto.commonlib.databinding.DialogNoIntegralBinding;
import com.zenteto.commonlib.utils.GradeValues;
import com.zenteto.commonlib.utils.glide.GlideUtils;

public class NoIntegralDialog extends Dialog {
    public static final String VIDEO_AUDIO = "audioVideo";
    public static final String IMAGE = "image";
    private DialogNoIntegralBinding binding;
    private GradeValues gradeValues;// 亲密等级对应的分值

    public NoIntegralDialog(Context context) {
        super(context, R.style.dialog);
        init();
    }


    private void init() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_no_integral, null);
        setContentView(contentView);
        binding = DataBindingUtil.bind(contentView);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        //设置弹窗大小
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        binding.mDelect.setOnClickListener(view -> dismiss());

        initGrade();
    }

    private void initGrade() {
        gradeValues = new GradeValues();
    }

    /**
     * Null image URLs leave that image as it was, and a null rule leaves the tip and icons as the
     * layout set them.
     */
    public void setContent(String leftImageUrl, String rightImageUrl, ChatFunctionConditionBean rule) {
        ALog.v("------亲密度等级规则" + rule);
        if (leftImageUrl != null)
            GlideUtils.getInstance().load(binding.mLeftImage, leftImageUrl);

        if (rightImageUrl != null)
            GlideUtils.getInstance().load(binding.mRightImage, rightImageUrl);

        if (rule != null) {
            // Each number is joined with an empty string to feed %s; for current intimacy 30 the
            // tip reads 亲密度:30℃，还差:N℃升级↑, where N is whatever GradeValues.getGradeNextIntimacy(30)
            // returns.
            binding.mTip.setText(String.format("亲密度:%s℃，还差:%s℃升级↑", "" + rule.getCurrentIntimacy(), "" + (gradeValues.getGradeNextIntimacy(rule.getCurrentIntimacy()))));

            // The comparison is strictly greater: with current and required intimacy both 50 the
            // lock icon still shows.
            if (rule.getCurrentIntimacy() > rule.getCallIntimacy())
                binding.mOnLockAudioVideo.setImageResource(R.mipmap.ic_no_dialog_onlock);
            else binding.mOnLockAudioVideo.setImageResource(R.mipmap.ic_no_dialog_lock);

            if (rule.getCurrentIntimacy() > rule.getPictureIntimacy())
                binding.mOnLockImage.setImageResource(R.mipmap.ic_no_dialog_onlock);
            else binding.mOnLockImage.setImageResource(R.mipmap.ic_no_dialog_lock);

            // These two icons depend only on the mutual flags, not on intimacy.
            if (rule.isEachFans())
                binding.mSendMessageTextFree.setImageResource(R.mipmap.ic_no_dialog_onlock);
            else binding.mSendMessageTextFree.setImageResource(R.mipmap.ic_no_dialog_lock);

            if (rule.isEachAngel())
                binding.mAudioVideoFree.setImageResource(R.mipmap.ic_no_dialog_onlock);
            else binding.mAudioVideoFree.setImageResource(R.mipmap.ic_no_dialog_lock);
        }

    }


}
