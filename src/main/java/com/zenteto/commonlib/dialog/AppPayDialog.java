/*
 * Runs a payment page in a hidden WebView inside a full-screen, fully transparent dialog, and
 * hands the payment off to the Alipay app or a download page depending on the URLs the page
 * redirects to. The constructor stores the URL and calls initView, which sets up the window and
 * WebView and starts loading at once. Each redirect goes through shouldOverrideUrlLoading. It
 * checks isAliPayInstalled, saves a matched deep link in platformapiUrl for later reuse, and then
 * either fires an ACTION_VIEW intent and dismisses, or opens the prompt from showLoadAlipayDialog.
 */
package com.zenteto.commonlib.dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenteto.commonlib.R;

public class AppPayDialog extends Dialog {
    private Context mContext;
    private View mContentView;
    private WebView mWebView;
    /**
     * Set only when a deep link is intercepted; while it is empty the h5Continue branch is
     * skipped.
     */
    private String platformapiUrl = "";
    private String web_url = "";

    public AppPayDialog(Context context, String web_url) {
        super(context, R.style.TransparentDialogTheme);

        this.mContext = context;
        this.web_url = web_url;

        initView();
    }

    private void initView() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_webpay, null);

        // Back and outside taps do nothing, so within this class the dialog closes only through a
        // redirect branch or the install prompt's buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(mContentView);

        Window window = getWindow();
        // With no window, initView stops here: mWebView is never set up and no page is loaded.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Zero alpha, a transparent background and a GONE WebView keep the dialog invisible; it
        // exists only to load the page and catch its redirects.
        layoutParams.alpha = 0.0f;

        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        mWebView = findViewById(R.id.webView);

        mWebView.setVisibility(View.GONE);

        mWebView.getSettings().setDomStorageEnabled(true);

        String myUserAgent = mWebView.getSettings().getUserAgentString();
        // The suffix is appended directly, with no space before it.
        mWebView.getSettings().setUserAgentString(myUserAgent + "jinglinge");

        // 对WebView进行相关设置
        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(true); // 设置可以访问文件
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存
        mWebView.getSettings().setTextZoom(100);// 防止网页字体设置大小影响UI
        settings.setSupportZoom(true);// 设置支持缩放
        settings.setBuiltInZoomControls(true);//设置此属性，可任意比例缩放。

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 如果未安装支付宝app，就等待url发生变化走下一个逻辑
                boolean isInstallZfb = isAliPayInstalled(mContext) ? true : false;

                // Checked first so the deep link is recorded before any later h5Continue redirect;
                // returning true keeps the WebView from trying to load the alipays scheme itself.
                if (isInstallZfb && url.startsWith("alipays://platformapi/startapp")) {
                    platformapiUrl = url;
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    mContext.startActivity(intent);

                    dismiss();
                    return true;
                }

                // Reopens the saved deep link instead of loading this page; unlike the first
                // branch it does not check isInstallZfb.
                if (!TextUtils.isEmpty(platformapiUrl) && url.startsWith("https://mclient.alipay.com/h5Continue.htm?")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(platformapiUrl));
                    mContext.startActivity(intent);

                    dismiss();
                    return true;
                }

                // Without the app, the download page is not loaded here; this dialog stays open
                // until a prompt button is pressed.
                if (!isInstallZfb && url.startsWith("https://mobilecodec.alipay.com/client_download.htm?")) {
                    showLoadAlipayDialog(url);
                    return true;
                }
                // Every other URL loads normally in the WebView.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认处理会取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });

        mWebView.loadUrl(web_url);
    }

    /**
     * Both prompt buttons dismiss this dialog; submit first opens reloadUrl with ACTION_VIEW in
     * whatever app handles it, and DefaultWarmDialog closes the prompt itself after either
     * callback.
     */
    private void showLoadAlipayDialog(final String reloadUrl) {
        DefaultWarmDialog loadAlipayDialog = new DefaultWarmDialog(this.mContext, new DefaultWarmDialog.OnSubmitListener() {
            @Override
            public void submit() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(reloadUrl));
                mContext.startActivity(intent);

                dismiss();
            }

            @Override
            public void cancel() {
                dismiss();
            }
        });
        loadAlipayDialog.setTitleTextString("温馨提示");
        loadAlipayDialog.setContentTextString("您未安装支付宝，去安装？");
        loadAlipayDialog.setCancelString("取消");
        loadAlipayDialog.setSubmitString("确定");

        loadAlipayDialog.show();
    }

    /**
     * 判断手机是否安装支付宝
     */
    public static boolean isAliPayInstalled(Context context) {
        // resolveActivity returns null when no installed activity handles this alipays URI, so the
        // result reports whether any handler exists, not a particular package.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }
}
