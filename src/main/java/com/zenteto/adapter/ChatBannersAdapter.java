/*
 * Feeds the Banner carousel. Each page is a full-size, center-cropped ImageView loaded through
 * GlideUtils. Tapping a page calls jump. Link type "1" opens the banner link in the web view.
 * Otherwise androidLink is compared with JumpPath constants and the matching screen opens. The two
 * call entries first pass a permission check. When the check fails, a dialog opens, and its
 * callback asks for the matching runtime permissions through RxPermissions.
 */
package com.zenteto.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenteto.activity.BindPhoneActivity;
import com.zenteto.activity.MineGuardianActivity;
import com.zenteto.activity.PersonalInfoActivity;
import com.zenteto.activity.RechargeActivity;
import com.zenteto.activity.UserHomeActivity;
import com.zenteto.activity.VerifyRealNameActivity;
import com.zenteto.activity.VoicePairingActivity;
import com.zenteto.activity.WebPointsIncomeActivity;
import com.zenteto.activity.WebviewActivity;
import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.commonlib.bean.BannerBean;
import com.zenteto.commonlib.constant.JumpPath;
import com.zenteto.commonlib.dialog.OpenPremissionDialog;
import com.zenteto.commonlib.http.WebUrls;
import com.zenteto.commonlib.utils.SystemUtills;
import com.zenteto.commonlib.utils.glide.GlideUtils;
import com.zenteto.config.AppPreferences;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.adapter.BannerAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ChatBannersAdapter extends BannerAdapter<BannerBean, ChatBannersAdapter.BannerViewHolder> {

    /**
     * Both permissions are requested together when the dialog for type 0 (audio) calls back.
     */
    private final String[] AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO
    };

    private final String[] VIDEO_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * Created once in the constructor from the hosting activity, and shared by both permission
     * requests.
     */
    private RxPermissions rxPermissions;
    private Activity context;
    public ChatBannersAdapter(Activity context, List<BannerBean> dataList) {
        super(dataList);
        this.context = context;
        rxPermissions = new RxPermissions(context);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        // Passes 10 as the third argument to the load call. Both the image and the click listener
        // are reset on every bind, so a recycled page opens the banner it currently shows.
        GlideUtils.getInstance().load(holder.imageView, data.getBannerPicture(),10);
        holder.imageView.setOnClickListener(v -> {
            jump(data);
        });
    }
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }


    //跳转
    private void jump(BannerBean bean) {
        // A null link type, or any value other than "1", falls through to the androidLink branch.
        if (bean.getLinkType() != null && bean.getLinkType().equals("1")) {//站内跳转
            Intent intent = new Intent(context, WebviewActivity.class);
            intent.putExtra("web_url", bean.getBannerLink());
            context.startActivity(intent);
        } else { //内部跳转
            // A null androidLink, or one that matches no constant, makes the tap do nothing.
            if (bean.getAndroidLink() != null) {
                if (bean.getAndroidLink().equals(JumpPath.jumpPersonalHomepage)) {//其他用户的个人主页
                    // Without an extend value there is no target user, so nothing opens.
                    if (bean.getExtend() != null) {
                        Intent intent = new Intent(context, UserHomeActivity.class);
                        intent.putExtra("targetUserId", bean.getExtend());
                        context.startActivity(intent);
                    }
                } else if (bean.getAndroidLink().equals(JumpPath.jumpGoldRechargePage)) {//充值页面
                    Intent intent = new Intent(context, RechargeActivity.class);
                    context.startActivity(intent);
                } else if (bean.getAndroidLink().equals(JumpPath.jumpPointsIncomePage)) {//积分收益
                    Intent intent = new Intent(context, WebPointsIncomeActivity.class);
                    // The page address is WebUrls.INTEGRAL with the stored user uid appended to
                    // it.
                    intent.putExtra("web_url", WebUrls.INTEGRAL + AppPreferences.getUserUid());
                    context.startActivity(intent);
                } else if (bean.getAndroidLink().equals(JumpPath.jumpMyGuardianPage)) {//我的守护
                    Intent intent = new Intent(context, MineGuardianActivity.class);
                    context.startActivity(intent);
                } else if (bean.getAndroidLink().equals(JumpPath.jumpInforPage)) {//用户资料页面
                    Intent intent = new Intent(context, PersonalInfoActivity.class);
                    context.startActivity(intent);

                } else if (bean.getAndroidLink().equals(JumpPath.jumpBindingPhonePage)) {//绑定手机号
                    Intent intent = new Intent(context, BindPhoneActivity.class);
                    // Passing false opens the screen in bind mode rather than change mode.
                    intent.putExtra("isChangePhone", false);
                    context.startActivity(intent);
                } else if (bean.getAndroidLink().equals(JumpPath.jumpRealNamePage)) {//实名认证
                    Intent intent = new Intent(context, VerifyRealNameActivity.class);
                    context.startActivity(intent);
                } else if (bean.getAndroidLink().equals(JumpPath.jumpCallPage0)) {//语音通话
                    // Both call entries open VoicePairingActivity, only once the permission is
                    // granted; otherwise the permission dialog shows instead. The voice entry passes
                    // match_type 1 and the video entry passes 2.
                    if (checkAudioPermission()) {
                        Intent intent = new Intent(context, VoicePairingActivity.class);
                        intent.putExtra("match_type", 1);
                        context.startActivity(intent);
                    }
                } else if (bean.getAndroidLink().equals(JumpPath.jumpCallPage1)) {//视频通话
                    if (checkVideoPermission()) {
                        Intent intent = new Intent(context, VoicePairingActivity.class);
                        intent.putExtra("match_type", 2);
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Runtime permissions exist only from API 23, so below that nothing is shown. Dialog type 1
     * selects the video wording and request. Returns whether the permission is held.
     */
    public boolean checkVideoPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Checks against the application context rather than the hosting activity.
            boolean hasPermission = (SystemUtills.checkVideoPermission(CommonlibApplication.getContext()));
            if (!hasPermission) {
                showOpenPremissDialog(1);
            }
            return hasPermission;
        }
        return true;
    }

    /**
     * M is API 23, the same threshold as the video check. Dialog type 0 selects the audio wording
     * and request. Returns whether the permission is held.
     */
    public boolean checkAudioPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            boolean hasPermission = (SystemUtills.checkAudioPermission(CommonlibApplication.getContext()));
            if (!hasPermission) {
                showOpenPremissDialog(0);
            }
            return hasPermission;
        }
        return true;
    }

    /**
     * Type 0 selects the audio text and the audio request; any other value selects video. The
     * request runs only when the dialog invokes its callback, and only on API 23 or later.
     */
    public void showOpenPremissDialog(int type) {
        OpenPremissionDialog premissionDialog = new OpenPremissionDialog(context, () -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (type == 0) {
                    requestAudioPermission();
                } else {
                    requestVideoPermission();
                }
            }
        });
        if (type == 0) {
            premissionDialog.setContent("是否允许“千缘”录制音频");
        } else {
            premissionDialog.setContent("是否允许“千缘”拍摄照片和录制视频？");
        }
        premissionDialog.show();
    }

    //申请音频权限
    private void requestAudioPermission() {
        // The result is subscribed to but not acted on here, so a granted permission does not by
        // itself open the call screen.
        rxPermissions
                .request(AUDIO_PERMISSIONS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {

                    }
                });
    }

    //申请视频权限
    private void requestVideoPermission() {
        rxPermissions
                .request(VIDEO_PERMISSIONS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {

                    }
                });
    }

}
