/*
 * Shows a web page with the title and URL from the "web_title" and "web_url" extras. initView
 * enables JavaScript and DOM storage, turns off the cache, fixes text zoom at 100% and fits the
 * page to the screen. It keeps link navigation inside the same WebView, then loads the URL. Pages
 * can call anGetUserInfo, which answers on the UI thread by calling the page's getUserInfo
 * function with the user's uid.
 */
package com.zenteto.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.zenteto.R;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BasePresenter;
import com.zenteto.config.AppPreferences;

public class WebviewActivity extends BaseActivity {

    private WebView mWebView;
    private String TAG = "WebviewActivity";
    private TextView mTv_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        String mUrl = getIntent().getStringExtra("web_url");
        String mTitle = getIntent().getStringExtra("web_title");
        mWebView = findViewById(R.id.webView);
        mTv_title = findViewById(R.id.topbar_title);
        mTv_title.setText(mTitle);

        mWebView.getSettings().setDomStorageEnabled(true);
        String ua = mWebView.getSettings().getUserAgentString();
        // The marker is appended directly after the default user agent, with no space between
        // them.
        mWebView.getSettings().setUserAgentString(ua + "jinglinge");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);                             //支持js
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        // Every public @JavascriptInterface method of this activity, here anGetUserInfo, becomes
        // callable from page script under the name WebViewAct.
        mWebView.addJavascriptInterface(this, "WebViewAct");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);                     //不加载缓存内容

        //设置字体缩放 比例
        mWebView.getSettings().setTextZoom(100);

        //图片响应式布局
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件;
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        //设置Web视图
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.topbar_left).setOnClickListener(this);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View view) {
        if (view.getId() == R.id.topbar_left) {
            finish();
        }
    }

    @JavascriptInterface
    public void anGetUserInfo() {
        // JavaScript interface calls arrive off the main thread, and WebView methods must run on
        // the UI thread, so the call is posted with runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The uid is concatenated into the script as a bare literal; for example, uid 1024
                // becomes getUserInfo(1024).
                mWebView.loadUrl("javascript:getUserInfo("+ AppPreferences.getUserUid() +")");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
