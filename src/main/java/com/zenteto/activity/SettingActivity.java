/*
 * Settings menu that opens the charge settings, the help page and the about screen, and handles
 * logout. Logout first checks the last login type and whether a password is stored for the last
 * phone number. With login type 0 and no stored password, the user is sent to set a password
 * first. In that case the logout confirmation appears only once that screen returns RESULT_OK for
 * request code 1; otherwise it is shown at once.
 */
package com.zenteto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.zenteto.R;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BasePresenter;
import com.zenteto.commonlib.http.WebUrls;
import com.zenteto.config.AppPreferences;
import com.zenteto.dialog.OutLoginDialog;
import com.zenteto.rxlogin.helper.LoginHelper;

public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        TextView textView = findViewById(R.id.topbar_title);
        textView.setText(R.string.setting);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.topbar_left).setOnClickListener(this);
        findViewById(R.id.rl_setting_charge).setOnClickListener(this);
        findViewById(R.id.rl_setting_help).setOnClickListener(this);
        findViewById(R.id.rl_setting_about).setOnClickListener(this);
        findViewById(R.id.tv_setting_outlogin).setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_left:
                SettingActivity.this.finish();
                break;
            case R.id.rl_setting_charge:
                startActivity(new Intent(SettingActivity.this,SetChargeActivity.class));
                break;
            case R.id.rl_setting_help:
                Intent intent = new Intent(SettingActivity.this, WebHelpActivity.class);
                // The help address is the base URL with the user id appended directly, with no
                // separator added here.
                intent.putExtra("web_url", WebUrls.HELP + AppPreferences.getUserUid());
                startActivity(intent);
                break;
            case R.id.rl_setting_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_setting_outlogin:
                // True when no login password is known for the last phone number.
                boolean is_settingPwd = !AppPreferences.hasPhonePwd(AppPreferences.getLastPhone());//是否未设置登录密码
                // With last login type 0 and no password known, the user must set a password
                // before the logout dialog is shown.
                if (AppPreferences.getLastLoginType()==0 && is_settingPwd){//需先设置密码

                    // Request code 1 is matched again in onActivityResult to continue the logout.
                    startActivityForResult(new Intent(this, SettingPwdActivity.class),1);
                }else{
                    showOutLoginDialog();
                }
                break;
        }
    }

    private void showOutLoginDialog(){
        OutLoginDialog dialog = new OutLoginDialog(SettingActivity.this, new OutLoginDialog.OnSubmitListener() {
            @Override
            public void submit() {
                // Logout runs only after the user confirms in the dialog.
                LoginHelper.logOut(SettingActivity.this);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the password screen, or any other result, shows no dialog, so logout does
        // not go ahead.
        if (requestCode == 1 && resultCode == RESULT_OK){
            showOutLoginDialog();
        }
    }
}
