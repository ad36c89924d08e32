/*
 * Shows a centered, fixed-size update prompt that back presses and outside touches cannot close,
 * so it leaves the screen only through its buttons. Each button dismisses it and then calls the
 * matching UploadCallBack method. setVersionBean fills the title and content and hides the close
 * button for a forced update (updateType 1), which leaves the update button as the only way out.
 */
package com.zenteto.commonlib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.zenteto.commonlib.R;
import com.zenteto.commonlib.bean.VersionBean;
import com.zenteto.commonlib.databinding.DialogUploadBinding;
import com.zenteto.commonlib.utils.DensityUtil;

/**
 * app更新弹窗
 */
public class UploadDialog extends Dialog {

    private DialogUploadBinding binding;
    private UploadCallBack uploadCallBack;

    public UploadDialog(Activity activity) {
        super(activity, R.style.dialog);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_upload, null);
        setContentView(view);
        binding = DataBindingUtil.bind(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fixed 307 by 243 dp, converted to pixels.
        layoutParams.width = DensityUtil.dip2px(307);
        layoutParams.height = DensityUtil.dip2px(243);
        window.setAttributes(layoutParams);
        // With cancelling disabled, a forced update that hides the close button cannot be
        // dismissed any other way.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initListener();
    }

    private void initListener() {
        // Dismisses before calling back, so the callback runs with the dialog already gone.
        binding.mClose.setOnClickListener(view -> {
            dismiss();
            if (uploadCallBack != null) {
                uploadCallBack.close();
            }
        });
        binding.mRightAwayUpLoad.setOnClickListener(view -> {
            dismiss();
            if (uploadCallBack != null) {
                uploadCallBack.rightAwayUpload();
            }
        });
    }

    /**
     * A null bean leaves the views as they are; any updateType other than 1 shows the close button
     * again.
     */
    public void setVersionBean(VersionBean versionBean) {
        if (versionBean != null) {
            if (versionBean.getUpdateType() == 1) {
                //强制更新
                binding.mClose.setVisibility(View.GONE);
            } else {
                binding.mClose.setVisibility(View.VISIBLE);
            }
            binding.mTitle.setText(versionBean.getTitle());
            binding.mContent.setText(versionBean.getContent());
        }
    }

    public interface UploadCallBack {
        void close();

        void rightAwayUpload();
    }

    /**
     * Optional; without it both buttons only dismiss.
     */
    public void setUploadCallBack(UploadCallBack uploadCallBack) {
        this.uploadCallBack = uploadCallBack;
    }
}
