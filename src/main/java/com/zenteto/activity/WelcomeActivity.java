/*
 * Serves as the launch screen. onCreate shows the welcome layout, sets screen density by
 * orientation, styles the status bar, starts IM, and stores the HTTP header and service type on
 * CommonlibApplication. It then checks the service switch and hands off to initData. One second
 * later initData routes to login or to the main screen, and either way this activity finishes. On
 * Android 8.0 only, and only when the theme is translucent or floating, two steps apply: onCreate
 * resets the orientation by reflection before super.onCreate runs, and setRequestedOrientation
 * ignores every request. Both decisions use isTranslucentOrFloating.
 */
package com.zenteto.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.blankj.ALog;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.zenteto.R;
import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.commonlib.utils.DensityUtil;
import com.zenteto.commonlib.utils.GsonUtil;
import com.zenteto.config.AppPreferences;
import com.zenteto.config.IMConfig;
import com.zenteto.http.HttpServiceSwitch;
import com.zenteto.rxlogin.RxLoginActivity;
import com.zenteto.utils.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
* 欢迎页
 */
public class WelcomeActivity extends Activity {
    private static boolean firstEnter = true; // 是否第一次进入

    //是否启用自定义闪屏界面
    private boolean customSplash = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //修复8.0透明Activity的bug
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // Runs before super.onCreate so the orientation in the activity info is already
            // unspecified when the base class handles creation. The boolean result is only logged,
            // and a failure does not stop startup.
            boolean result = fixOrientation();
            ALog.v("onCreate fixOrientation when Oreo, result = " + result);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        setDensity();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        IMConfig.getInstance().initIM(this);
        CommonlibApplication.setHttpHeadBean(Utils.getHeadHttpBean());
        CommonlibApplication.setServiceType(AppPreferences.getServiceType());
        HttpServiceSwitch.checkServiceSwitch(this);
        initData();
    }

    private void showSplashView() {
        customSplash = true;
        return;
    }

    /**
     * 为了修复8.0透明Activity的问题
     */
    private boolean fixOrientation() {
        try {
            // Reads the private mActivityInfo field of Activity by reflection. If anything fails,
            // such as the field being absent or access being refused, the exception is printed,
            // false is returned and the orientation stays as declared.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            // Clears the accessibility flag again after the single write.
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 反射判断系统样式是否因为设置theme为透明或Dialog样式
     *
     * @return 是否是透明主题或是dialog类型
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Looks up the framework's hidden Window styleable array and reads this activity's
            // theme attributes with it. It then calls the hidden static
            // ActivityInfo.isTranslucentOrFloating on them. Any reflection failure leaves the
            // result false, so the Oreo workarounds are skipped.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Uses the same condition as onCreate and evaluates the reflection again on every call. On an
     * 8.0 translucent or floating activity the request is only logged and the current orientation
     * stays unchanged.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //Android 8.0上透明、Dialog主题的Activity不设置屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            ALog.i("avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    private void setDensity() {
        //根据屏幕方向加载不同的 density
        int orientation = getResources().getConfiguration().orientation;
        // Portrait passes 375 to DensityUtil.setDensity; every other orientation value, including
        // landscape and undefined, passes 812.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            DensityUtil.setDensity(getApplication(), WelcomeActivity.this, 375);
        } else {//横屏
            DensityUtil.setDensity(getApplication(), WelcomeActivity.this, 812);
        }
    }

    protected void initData() {
        // The no-argument Handler binds to the looper of the calling thread, which here is the
        // main thread because onCreate runs there. A stored uid of 0 counts as not logged in, and
        // any other value goes to the main screen.
        new Handler().postDelayed(() -> {
            if (AppPreferences.getUserUid() == 0) {
                toLogin();
            } else {
                showMainActivity();
            }
        }, 1000);
    }

    /**
     * 显示主页面
     */
    private void showMainActivity() {
        // finish removes this screen from the back stack, so Back from the main screen does not
        // return here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转登录
     */
    private void toLogin() {
        startActivity(new Intent(this, RxLoginActivity.class));
        finish();
    }

    /**
     * 解析离线推送内容
     */
    private void parseFCMNotifyIntent() {
        Intent intent = getIntent();
        String content = null;
        String json = "";
        if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            json = NIMClient.getService(MixPushService.class).parseFCMPayload(intent);
            ALog.v("------点击推送消息 " + json);
            Map<?, ?> map = GsonUtil.getJsonToMap(json);
            content = (String) map.get("url");
        }
        String type = null;
        String uid = null;
        if(content != null){
            Uri uri = Uri.parse(content);
            if(uri !=null){
                type = uri.getQueryParameter("type");
                uid = uri.getQueryParameter("url");
            }
        }
        if (type == null || uid == null) {
            showMainActivity();
        }else{
            NimUIKit.startP2PSession(this, uid);
        }
    }

}
