/*
 * Edits a nickname and returns it to the calling screen. init binds the view model, sets up the
 * toolbar with a save action and preloads the incoming nickname with the cursor at its end. Save
 * trims the input and refuses an empty result with a toast. Otherwise it finishes with RESULT_OK;
 * the back button finishes without setting a result.
 */
package com.zenteto.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.zenteto.R;
import com.zenteto.commonlib.base.VMBaseActivity;
import com.zenteto.databinding.ActivityEditnicknameBinding;
import com.zenteto.utils.ToastUtils;
import com.zenteto.vm.EditNicknameViewModel;

/**
 * 编辑昵称页面: edits the nickname passed as "nickname" and hands the new one back as
 * "input_nickname". Nothing is sent here; the profile screen saves it.
 */
public class EditNicknameActivity extends VMBaseActivity<ActivityEditnicknameBinding, EditNicknameViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editnickname;
    }

    @Override
    protected Class<EditNicknameViewModel> getViewModel() {
        return EditNicknameViewModel.class;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        binding.setViewModle(viewModel);
        viewModel.init();
        binding.toolbar.topbarTitle.setText(R.string.edit_nickname);
        binding.toolbar.topbarRight.setVisibility(View.VISIBLE);
        binding.toolbar.topbarRightText.setText(R.string.save);
        binding.toolbar.topbarLine.setVisibility(View.VISIBLE);
        String nickname = getIntent().getStringExtra("nickname");
        // A missing extra leaves the field empty.
        if (nickname != null) {
            binding.etEditNickname.setText(nickname);
            // Places the cursor after the last character so typing appends to the name.
            binding.etEditNickname.setSelection(nickname.length());
        }
        binding.toolbar.topbarLeft.setOnClickListener(this);
        binding.toolbar.topbarRight.setOnClickListener(this);
    }

    @Override
    protected void observe() {
    }

    @Override
    protected void otherViewClick(View view) {
        if (view == binding.toolbar.topbarLeft) {
            // Leaving this way sets no result, so the caller receives RESULT_CANCELED.
            finish();
        } else if (view == binding.toolbar.topbarRight) {
            String input = binding.etEditNickname.getText().toString().trim();
            // A name of only spaces trims to empty and is refused as well.
            if (TextUtils.isEmpty(input)) {
                ToastUtils.toast(R.string.input_nickname_tip);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("input_nickname", input);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
