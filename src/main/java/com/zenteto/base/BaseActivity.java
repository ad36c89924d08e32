/*
 * Abstract base for presenter-driven screens. onCreate adjusts density and inflates getLayoutId.
 * It creates the presenter, then runs initView, attaches the presenter, and runs initData and
 * initListener in that order, before registering with AppManager. While resumed it holds a call
 * holder whose message and auth observers are registered in onResume and removed in onPause. Its
 * callbacks place outgoing calls or log in and out of IM. It also owns a reusable loading dialog,
 * a fast-click guard and an audio or camera permission prompt.
 */
package com.zenteto.base;

import android.Manifest;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.zenteto.R;
import com.zenteto.bean.MyLoginInfo;
import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.commonlib.base.AppManager;
import com.zenteto.commonlib.dialog.LoadingDialog;
import com.zenteto.commonlib.dialog.OpenPremissionDialog;
import com.zenteto.commonlib.utils.ClickUtil;
import com.zenteto.commonlib.utils.DensityUtil;
import com.zenteto.commonlib.utils.SystemUtills;
import com.zenteto.commonlib.yunxin.holder.AudioVideoSpeedDatingHolder;
import com.zenteto.config.AppPreferences;
import com.zenteto.config.IMConfig;
import com.zenteto.mvp.IView;
import com.zenteto.rxlogin.helper.LoginHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public abstract class BaseActivity<P extends BasePresenter> extends UI implements IView,View.OnClickListener ,
        AudioVideoSpeedDatingHolder.SpeedDatingListener,
        AudioVideoSpeedDatingHolder.StatusCodeObserverListener{
    /**
     * Set by loadPresenter and may be null; it is attached only after initView returns and
     * detached in onDestroy.
     */
    protected P mPresenter;


    /**
     * When true, onClick drops taps that ClickUtil judges too fast for the same view id; set false
     * to receive every click.
     */
    protected boolean isHandleClick=true;
    /**
     * Root of the inflated layout, kept so subclasses can reach it after setContentView.
     */
    protected View view;

    /**
     * Replaced on every onResume, so it is null before the first resume and callerTo depends on
     * the activity having resumed.
     */
    protected AudioVideoSpeedDatingHolder audioVideoSpeedDatingHolder;//音视频拨打监听

    protected abstract P loadPresenter();

    protected abstract int getLayoutId();
      protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Created lazily by showLoading and reused; null until the first call.
     */
    LoadingDialog loadingDialog;

    protected abstract void otherViewClick(View v);

    /**
     * Bound in onCreate; the request methods behind the permission dialog use it.
     */
    private RxPermissions rxPermissions;

    private final String[] AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO
    };

    private final String[] VIDEO_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout inflated next uses the adjusted density.
        setDensity();
        setContentView(getView());
        rxPermissions = new RxPermissions(this);

        mPresenter = loadPresenter();
        //初始化控件
        initView(savedInstanceState);
        //初始化公共数据
        initCommonData();
        //请求数据
        initData();
        //注册监听
        initListener();

        AppManager.getAppManager().addActivity(this);
    }

    private void setDensity(){

        Configuration configuration=getResources().getConfiguration();
        // Portrait passes 375 and any other orientation passes 812 as the size given to
        // DensityUtil.
        if(configuration.orientation== Configuration.ORIENTATION_PORTRAIT){ //竖屏

            DensityUtil.setDensity(getApplication(),this,375);
        }else{
            DensityUtil.setDensity(getApplication(),this,812);
        }
    }

    /**
     * 初始化公共数据
     */
    private void initCommonData() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }


    public View getView() {
        view = View.inflate(this, getLayoutId(), null);
        return view;
    }



    @Override
    public void onClick(View v) {
        // The fast-click filter runs only while isHandleClick is true; clicks that pass reach
        // otherViewClick through the default branch.
        if (isHandleClick) {
        if (ClickUtil.isFastDoubleClick(v.getId())) {return;}
    }
        switch (v.getId()) {
            default:
                otherViewClick(v);
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        audioVideoSpeedDatingHolder = new AudioVideoSpeedDatingHolder(this, NimUIKit.getAccount());//初始化实现音视频的holder
        audioVideoSpeedDatingHolder.registerMsgServiceObserve(true, this);
        audioVideoSpeedDatingHolder.registerAuthServiceObserver(true, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the observers are active only while this
        // screen is in the foreground.
        audioVideoSpeedDatingHolder.registerMsgServiceObserve(false, this);
        audioVideoSpeedDatingHolder.registerAuthServiceObserver(false, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Dismissing here keeps the dialog from outliving the activity; hideLoading swallows any
        // exception from dismiss.
        hideLoading();
        AppManager.getAppManager().finishActivity(this);
    }


    @Override
    public void onTrimMemory(int level) { // 程序在内存清理的时候执行
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_MODERATE closes every tracked activity; other levels just reach the
        // superclass.
        if (level == TRIM_MEMORY_MODERATE) { // 内存紧张时关闭所有页面
            AppManager.getAppManager().finishAllActivity();
        }
    }

    @Override
    public void callerTo(String account, String channelType, int requestCode, int type) {
        // Both calls are identical except the last flag, which carries the holder's direct-call
        // state.
        if (audioVideoSpeedDatingHolder.isDirectCall()) {
            AVChatActivity.outgoingCall(this, account, channelType, requestCode, type, true, true);
        } else {
            AVChatActivity.outgoingCall(this, account, channelType, requestCode, type, true, false);
        }
    }

    @Override
    public void loginInIm() {
        MyLoginInfo info= AppPreferences.getLoginInfo();
        // With no stored login info the IM login is skipped without notice.
        if(info!=null){
            String account=info.getImAccount();
            String token=info.getImToken();
            IMConfig.getInstance().login(account,token,null);
        }
    }

    @Override
    public void loginOutIm() {
        LoginHelper.logOut(this);//Im退出登录
    }


    public void showLoading() {
        // Built once, centered and not cancelable by outside touches; later calls show it only
        // when it is hidden, so repeated calls never stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.dialog1);
            final Window dialogWindow = loadingDialog.getWindow();
            dialogWindow.setAttributes(dialogWindow.getAttributes());
            dialogWindow.setGravity(Gravity.CENTER);
            loadingDialog.setCanceledOnTouchOutside(false);// 点击空白是否可取消
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Exceptions from dismiss are printed rather than thrown, so onDestroy continues past this
        // call.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

        } catch (Exception e) {


            e.printStackTrace();
        }
    }

    public void checkVideoPermission(){
        // Below Android M permissions are granted at install, so no check or prompt runs there.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){

            if (!SystemUtills.checkVideoPermission(CommonlibApplication.getContext())) {
                showOpenPremissDialog(1);
            }
        }

    }

    public void checkAudioPermission() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {

            if (!SystemUtills.checkAudioPermission(CommonlibApplication.getContext())) {
                showOpenPremissDialog(0);
            }
        }
    }

    /**
     * 打开权限弹框
     */
    public void showOpenPremissDialog(int type) {
        // A type of 0 selects audio and any other value selects video, for both the confirm action
        // and the dialog text.
        OpenPremissionDialog openPremissionDialog = new OpenPremissionDialog(BaseActivity.this, () -> {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {

                if (type==0) {
                    requestAudioPermission();
                } else {
                    requestVideoPermission();
                }
            }
        });
        if(type==0){
            openPremissionDialog.setContent("是否允许“千缘”录制音频");
        }else {
            openPremissionDialog.setContent("是否允许“千缘”拍摄照片和录制视频？");
        }
        openPremissionDialog.show();
    }
    private void requestAudioPermission(){
        // Requests MODIFY_AUDIO_SETTINGS and RECORD_AUDIO together; RxPermissions emits a single
        // true only if both are granted.
        rxPermissions.request(AUDIO_PERMISSIONS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if(granted){

                        }
                    }
                });
    }
    private void requestVideoPermission(){
        // Requests the CAMERA permission alone.
        rxPermissions.request(VIDEO_PERMISSIONS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if(granted){

                        }
                    }
                });
    }
}
