/*
 * Loads a payment web page in a fully transparent, full-screen dialog whose WebView stays hidden,
 * and turns the page's Alipay navigations into app launches. initView() configures the window and
 * WebView and starts loading web_url. The WebViewClient then checks each navigation: it launches
 * the Alipay scheme URL when Alipay resolves, replays a saved scheme URL when the page reaches its
 * continue step, or offers a download prompt when Alipay is missing. platformapiUrl is the state
 * those navigations share.
 */
package com.zenteto.dialog;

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

import com.zenteto.R;
import com.zenteto.commonlib.dialog.DefaultWarmDialog;

public class AppPayDialog extends Dialog {
    private View mContentView;
    private WebView mWebView;
    private Context mContext;
    /**
     * Holds the last Alipay scheme URL that was launched; it stays empty until the first branch in
     * shouldOverrideUrlLoading runs.
     */
    private String platformapiUrl = "";
    private String web_url = "";


    public AppPayDialog(Context context, String url) {
        super(context, R.style.TransparentDialogTheme);
        mContext = context;
        web_url = url;
        initView();
    }

    private void initView() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_webpay, null);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(mContentView);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Alpha 0, the transparent background and the GONE WebView together leave nothing visible
        // while the page loads. Because the dialog is not cancelable, back presses and outside
        // touches do not close it.
        attributes.alpha = 0.000f;//0-1  0表示全透明
        window.setAttributes(attributes);
        window.setBackgroundDrawableResource(android.R.color.transparent);



        mWebView = findViewById(R.id.webView);
        mWebView.setVisibility(View.GONE);
        mWebView.getSettings().setDomStorageEnabled(true);
        String ua = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(ua+"jinglinge");

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);//设置适应Html5的一些方法
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);//启用JavaScript
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存

        mWebView.getSettings().setTextZoom(100);
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String reloadUrl) {

                        // Installation is checked again on every navigation through
                        // isAliPayInstalled(), so the branch chosen follows the device's current
                        // state.
                        boolean isInastall = isAliPayInstalled(mContext);//判断支付宝是否安装

                        if (isInastall && reloadUrl.startsWith("alipays://platformapi/startapp")) {
                            platformapiUrl = reloadUrl;//保存该URL，跳转h5Continue页面时使用
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(reloadUrl));
                            mContext.startActivity(intent);
                            dismiss();
                            return true;
                        } else if (!TextUtils.isEmpty(platformapiUrl) && reloadUrl.startsWith("https://mclient.alipay.com/h5Continue.htm?")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(platformapiUrl));
                            mContext.startActivity(intent);
                            dismiss();
                            return true;
                        } else if (!isInastall && reloadUrl.startsWith("https://mobilecodec.alipay.com/client_download.htm?")) {
                            //未安装支付宝，弹窗提示去下载
                            showLoadAlipayDialog(reloadUrl);
                            return true;
                        }

                // Any other URL returns false, so the WebView loads it normally inside the hidden
                // dialog.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load of the page that reported the certificate
                // error instead of going ahead.
                handler.cancel();
            }
        });
        mWebView.loadUrl(web_url);
    }


    /**
     * Asks whether to install Alipay. Confirming opens the download URL with ACTION_VIEW, and both
     * confirm and cancel end by calling dismiss().
     */
    private void showLoadAlipayDialog(String reloadUrl) {
        DefaultWarmDialog defaultWarmDialog = new DefaultWarmDialog(mContext, new DefaultWarmDialog.OnSubmitListener() {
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
        defaultWarmDialog.setTitleTextString(mContext.getString(R.string.warm_prompt));
        defaultWarmDialog.setContentTextString("您未安装支付宝，去安装？");
        defaultWarmDialog.setCancelString(mContext.getString(R.string.cancel));
        defaultWarmDialog.setSubmitString("确定");
        defaultWarmDialog.show();
    }


    /**
     * 检测是否安装支付宝
     *
     * @param context
     * @return
     */
    public static boolean isAliPayInstalled(Context context) {
        // The Alipay scheme is resolved through the PackageManager; a null ComponentName means no
        // installed activity handles it, which gives false.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }
}
