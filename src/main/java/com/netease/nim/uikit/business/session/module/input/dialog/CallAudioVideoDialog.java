/*
 * Bottom-anchored, full-width sheet offering video call, voice call and cancel, built from the
 * dialog_call layout through data binding. The owner calls setOpen to switch between locked and
 * unlocked styling, may fill in per-minute prices, and registers an AddListeren. Each call button
 * dismisses the sheet first and then passes the current open flag to the listener, which decides
 * what to do with a locked call.
 */
package com.netease.nim.uikit.business.session.module.input.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.databinding.DialogCallBinding;

/**
 * 通话Dialog
 * */

public class CallAudioVideoDialog extends Dialog{

    private DialogCallBinding binding;

    private AddListeren addListeren;

    private int videoPrice;

    private int voicePrice;

    private boolean mIsOpen;//是否可以调用通话功能，以亲密度为准

    public interface AddListeren{
        public void callVideo(boolean isOpen);//视频
        public void callAudio(boolean isOpen);//音频
    }

    /**
     * themeResId goes straight to Dialog, and all binding setup runs here, so the setters below
     * can be used right after construction.
     */
    public CallAudioVideoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init(){
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_call, null);
        setContentView(rootView);
        // bind must follow setContentView on the same root, so that binding fields point at the
        // views actually displayed.
        binding = DataBindingUtil.bind(rootView);
        Window dialogWindow = this.getWindow();
        // Pins the window to the bottom edge and stretches it to screen width, with its height
        // fitting the content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        initView();
    }

    public void setVideoPrice(int videoPrice){
        this.videoPrice = videoPrice;
        // For example, 30 renders as 视频聊天（30金币/分钟）, with %s printing the int in decimal.
        binding.mCallVideoTV.setText(String.format("视频聊天（%s金币/分钟）",videoPrice));
    }

    public void setVoicePrice(int voicePrice){
        this.voicePrice = voicePrice;
        binding.mCallAudioTV.setText(String.format("语音聊天（%s金币/分钟）",voicePrice));
    }

    private void initView(){
        // Starts locked, so a dialog shown without setOpen(true) presents both options as
        // unavailable.
        setOpen(false);
        initListener();
    }

    private void initListener(){
        // Dismisses even when no listener is set. mIsOpen is read at click time, so a setOpen call
        // made after show still takes effect.
        binding.mCallVideo.setOnClickListener(view -> {
            dismiss();
            if(addListeren != null){
                addListeren.callVideo(mIsOpen);
            }
        });

        binding.mCallAudio.setOnClickListener(view -> {
            dismiss();
            if(addListeren != null){
                addListeren.callAudio(mIsOpen);
            }
        });

        binding.mCallCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Changes only the icons and label colours; the buttons stay clickable in both states, and the
     * flag is forwarded to the listener instead.
     */
    public void setOpen(boolean isOpen) {
        this.mIsOpen = isOpen;
        if(mIsOpen){
            binding.mCallVideoIV.setImageResource(R.mipmap.ic_chat_call_voice);
            binding.mCallAudioIV.setImageResource(R.mipmap.ic_chat_call_audio);
            binding.mCallAudioTV.setTextColor(ContextCompat.getColor(getContext(),R.color.color_272829));
            binding.mCallVideoTV.setTextColor(ContextCompat.getColor(getContext(),R.color.color_272829));
        }
        else {
            binding.mCallVideoIV.setImageResource(R.mipmap.ic_no_dialog_lock);
            binding.mCallAudioIV.setImageResource(R.mipmap.ic_no_dialog_lock);
            binding.mCallAudioTV.setTextColor(ContextCompat.getColor(getContext(),R.color.color_b8b9ba));
            binding.mCallVideoTV.setTextColor(ContextCompat.getColor(getContext(),R.color.color_b8b9ba));
        }
    }

    public void setAddListeren(AddListeren addListeren) {
        this.addListeren = addListeren;
    }
}
