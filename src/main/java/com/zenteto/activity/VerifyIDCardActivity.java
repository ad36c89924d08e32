/*
 * Collects an ID card photo and submits it with the name and number passed in by the caller.
 * initData reads the three extras and initializes the uploader. Tapping the photo opens the image
 * picker, and onActivityResult uploads the first picked image with mImgToken, stores the returned
 * URL in mImgUrl and shows it in the photo view. Submit is refused until mImgUrl is set; then
 * httpVerified sends the uid, name, number and URL, and a 200 reply toasts success and closes the
 * screen.
 */
package com.zenteto.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.model.GLImage;
import com.qiniu.android.http.ResponseInfo;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.commonlib.utils.glide.GlideUtils;
import com.zenteto.config.AppPreferences;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.qiniuyun.QnUploadHelper;
import com.zenteto.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 实名认证第二步: a photo of the ID card is uploaded with the certification token
 * ("img_token"), then the name, the ID number ("real_name", "id_card_num") and the photo go to
 * /certification/authentication.
 */
public class VerifyIDCardActivity extends BaseActivity {

    /**
     * Request code that ties the picker result in onActivityResult back to this screen's photo
     * tap.
     */
    private static final int PICK_IDCARD_REQUEST = 15;

    private String mRealName;
    private String mIdCardNum;
    /**
     * Upload token from the "img_token" extra, handed to every upload.
     */
    private String mImgToken;
    /**
     * Null until an upload succeeds. Each later successful upload replaces it, so only the latest
     * photo is submitted.
     */
    private String mImgUrl;
    private ImageView mIv_idcard_photo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_idcard;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        findViewById(R.id.topbar_line).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.topbar_title)).setText(R.string.real_name_verify);
        mIv_idcard_photo = findViewById(R.id.iv_idcard_photo);
    }

    @Override
    protected void initData() {
        // Called here, before a photo tap can start the first upload.
        QnUploadHelper.init();
        mRealName = getIntent().getStringExtra("real_name");
        mIdCardNum = getIntent().getStringExtra("id_card_num");
        mImgToken = getIntent().getStringExtra("img_token");
        ((TextView) findViewById(R.id.tv_idcard_name)).setText(mRealName);
        ((TextView) findViewById(R.id.tv_idcard_num)).setText(mIdCardNum);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.topbar_left).setOnClickListener(this);
        mIv_idcard_photo.setOnClickListener(this);
        findViewById(R.id.tv_idcard_submit).setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_left:
                finish();
                break;
            case R.id.iv_idcard_photo:
                ImagePickerLauncher.pickImage(this, PICK_IDCARD_REQUEST, R.string.upload_idcard_photo);
                break;
            case R.id.tv_idcard_submit:
                if (TextUtils.isEmpty(mImgUrl)) {
                    ToastUtils.toast(R.string.upload_idcard_photo);
                    return;
                }
                httpVerified();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and missing data. Only the first image is
        // used, even if several come back.
        if (requestCode != PICK_IDCARD_REQUEST || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
        if (images == null || images.isEmpty()) {
            return;
        }
        showLoading();
        // The upload key is made unique by the current time in milliseconds appended to
        // img_id_card_. The loading indicator stays up until success or fail calls hideLoading.
        QnUploadHelper.uploadPic(images.get(0).getPath(), "img_id_card_" + System.currentTimeMillis(), mImgToken, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                hideLoading();
                mImgUrl = url;
                GlideUtils.getInstance().load(mIv_idcard_photo, url);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                hideLoading();
                // On failure mImgUrl keeps its earlier value, so a photo uploaded before can still
                // be submitted.
                ToastUtils.toast(info.error);
            }
        });
    }

    private void httpVerified() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AppPreferences.getUserUid());
        params.put("realName", mRealName);
        params.put("idCardNum", mIdCardNum);
        params.put("idCardPicture", mImgUrl);
        RequestBody body = BaseModel.getRequestBody(params);
        BaseModel.getHttpService().httpVerified(body)
                .compose(new CommonTransformer<ResultObject>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject resultObject) {
                        // Only status 200 is success. Any other status keeps the screen open with
                        // the server's description so the user can retry.
                        if (resultObject.getStatus() == 200) {
                            ToastUtils.toast(R.string.verify_submit_success);
                            finish();
                        } else {
                            ToastUtils.toast(resultObject.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
