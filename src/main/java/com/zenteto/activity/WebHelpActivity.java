/*
 * Shows a web page whose address comes from the web_url extra and mirrors the page title into the
 * top bar. The WebView is fully configured before loadUrl, so the first page already gets
 * JavaScript, DOM storage, the extended user agent and the script bridge. Pages can call anLogout
 * through the object registered as WebViewAct; it sends a logout request and, on status 200,
 * clears the login locally and closes every activity. Links open inside the same WebView.
 */
package com.zenteto.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.commonlib.base.AppManager;
import com.zenteto.config.AppPreferences;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.rxlogin.helper.LoginHelper;
import com.zenteto.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class WebHelpActivity extends BaseActivity {

    private WebView mWebView;
    private TextView mTv_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_points_income;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        String mUrl = getIntent().getStringExtra("web_url");
        mWebView = findViewById(R.id.webView);
        mTv_title = findViewById(R.id.topbar_title);

        mWebView.getSettings().setDomStorageEnabled(true);
        String ua = mWebView.getSettings().getUserAgentString();
        // Appends a fixed marker to the default user agent with no separating space, so pages see
        // it joined to the last token.
        mWebView.getSettings().setUserAgentString(ua + "jinglinge");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);                             //支持js
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        // Exposes this activity to page scripts under the name WebViewAct; only methods marked
        // @JavascriptInterface, here anLogout, can be called from the page.
        mWebView.addJavascriptInterface(this, "WebViewAct");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);                     //不加载缓存内容

        //设置字体缩放 比例
        mWebView.getSettings().setTextZoom(100);

        //设置加载http和https的图片（允许混合内容）
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Runs only above Lollipop, that is on API 22 and up, and lets https pages load http
            // resources such as images.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Images load together with the page instead of being held back.
        mWebView.getSettings().setBlockNetworkImage(false);

        //图片响应式布局
        settings.setSupportZoom(true); //支持缩放
        settings.setBuiltInZoomControls(true); //设置内置的缩放控件;
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //设置Web视图
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link, whatever its scheme or host, loads in this same WebView, and
                // returning true tells the WebView the app has handled it.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title hides the whole title layout; a later non-empty title sets the
                // text but does not make that layout visible again.
                if (TextUtils.isEmpty(title)) {
                    findViewById(R.id.layout_title).setVisibility(View.GONE);
                } else {
                    mTv_title.setText(title);
                }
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
            // Closes the screen outright; the WebView's own page history is not used for going
            // back.
            finish();
        }
    }

    //h5交互接口 退出登录
    @JavascriptInterface
    public void anLogout() {
        // Called by page script on the WebView's JavaScript thread, not the UI thread; the request
        // has an empty body, and the user id is passed as a separate argument.
        Map<String, Object> params = new HashMap<>();
        RequestBody body = BaseModel.getRequestBody(params);
        BaseModel.getHttpService()
                .userLogout(body, AppPreferences.getUserUid())
                .compose(new CommonTransformer<ResultObject>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject object) {
                        // Only status 200 clears the login through LoginHelper and then finishes
                        // all activities through AppManager, this one included; other statuses
                        // show the server message and keep the page open.
                        if (object.getStatus() == 200) {
                            LoginHelper.logOut(WebHelpActivity.this);
                            AppManager.getAppManager().finishAllActivity();
                        } else {
                            ToastUtils.toast(object.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void ImloginOut() {
        NimUIKit.logout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
