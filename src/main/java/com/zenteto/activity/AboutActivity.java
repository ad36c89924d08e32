/*
 * Shows the app's about screen with the version, the logo and the base URL from RetrofitFactory,
 * plus rows that open the user agreement, privacy policy and community rules in WebviewActivity. A
 * hidden settings row counts taps in clickSize, and every tenth tap shows a two-item environment
 * dialog. There is no presenter, so all work happens in the lifecycle hooks and the click handler.
 */
package com.zenteto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.business.session.module.input.dialog.SelectButtonDialog;
import com.zenteto.R;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BasePresenter;
import com.zenteto.commonlib.http.RetrofitFactory;
import com.zenteto.commonlib.http.WebUrls;
import com.zenteto.commonlib.utils.SystemUtills;
import com.zenteto.utils.GlideUtils;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity {

    private TextView mTopbar_title;
    private ImageView mIv_about_logo;
    private TextView mTv_about_app_version;

    /**
     * Tap count for the hidden settings row. It is an instance field, so a new instance of the
     * activity starts counting from 1 again.
     */
    private int clickSize = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        findViewById(R.id.topbar_line).setVisibility(View.VISIBLE);
        mTopbar_title = findViewById(R.id.topbar_title);
        mIv_about_logo = findViewById(R.id.iv_about_logo);
        mTv_about_app_version = findViewById(R.id.tv_about_app_version);
        mTopbar_title.setText(R.string.about_zenteto);
        // The version label joins the name and the code, for example name 2.1.0 and code 35 give
        // "V 2.1.0 35".
        mTv_about_app_version.setText("V " + SystemUtills.getAppVersionName(this) + " " + SystemUtills.getAppVersionCode(this));
        // The logo is loaded through GlideUtils with a corner radius of 16 passed to
        // showRectRound.
        GlideUtils.getInstance().showRectRound(this, R.mipmap.ic_app_logo, mIv_about_logo, 16);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        TextView textView = findViewById(R.id.mBaseUrl);
        // Shows whatever base URL RetrofitFactory currently returns, so the screen tells which
        // server the app is using.
        textView.setText(RetrofitFactory.getBaseUrl());
    }

    @Override
    protected BasePresenter loadPresenter() {
        // There is no presenter because this screen makes no requests of its own.
        return null;
    }

    @Override
    protected void initListener() {
        // Each view registered here uses this activity as its listener, and each of their ids has
        // a case in otherViewClick.
        findViewById(R.id.topbar_left).setOnClickListener(this);
        findViewById(R.id.rl_about_user_agreement).setOnClickListener(this);
        findViewById(R.id.rl_about_privacy).setOnClickListener(this);
        findViewById(R.id.rl_about_standard).setOnClickListener(this);
        findViewById(R.id.rl_about_hide_setting).setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left:
                finish();
                break;
            case R.id.rl_about_user_agreement:
                //加载用户协议
                Intent userAgreementIntent = new Intent(this, WebviewActivity.class);
                // All three document rows start WebviewActivity and pass the page address under
                // the same "web_url" key.
                userAgreementIntent.putExtra("web_url", WebUrls.USER_AGREEMENT);
                startActivity(userAgreementIntent);
                break;
            case R.id.rl_about_privacy:
                //加载隐私政策
                Intent privacyIntent = new Intent(this, WebviewActivity.class);
                privacyIntent.putExtra("web_url", WebUrls.PRIVACY);
                startActivity(privacyIntent);
                break;
            case R.id.rl_about_standard:
                //加载交流公约
                Intent civilizationIntent = new Intent(this, WebviewActivity.class);
                civilizationIntent.putExtra("web_url", WebUrls.CIVILIZATION);
                startActivity(civilizationIntent);
                break;
            case R.id.rl_about_hide_setting:

                clickSize++;
                // clickSize starts at 1 and goes up by one per tap, so the tenth tap makes it 11
                // and shows the dialog. It then goes back to 1, so the next dialog needs ten more
                // taps, and the taps in between only count.
                if (clickSize > 10) {
                    clickSize = 1;
                    SelectButtonDialog dialog = new SelectButtonDialog(AboutActivity.this);
                    // Both items show the current version code after their test and production
                    // labels.
                    dialog.setItem("测试环境  " + SystemUtills.getAppVersionCode(AboutActivity.this), "生产环境  " + SystemUtills.getAppVersionCode(AboutActivity.this));
                    dialog.setAddListeren(new SelectButtonDialog.AddListeren() {
                        @Override
                        public void clickItem1() {

                        }

                        @Override
                        public void clickItem2() {

                        }

                    });
                    dialog.show();
                }
                break;
        }
    }
}
