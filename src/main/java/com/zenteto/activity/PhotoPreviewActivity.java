/*
 * Shows a user's photos full-screen in a swipeable pager and lets the viewer like the one on
 * screen. initData reads the start index and target user from the intent, hides the chat and like
 * buttons when the target is the signed-in user, then fetches the photo list. Once that succeeds,
 * refleshView fills the pager and jumps to the start index. mPhotoIndex then follows each page
 * change, so a like is sent for the image on screen. mDataBeans must be loaded before showTitle or
 * a like can use it.
 */
package com.zenteto.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.adapter.VpPhotoPreviewAdapter;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.UserPhotoBean;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.config.AppPreferences;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Has no presenter; both network calls are made straight from here.
 */
public class PhotoPreviewActivity extends BaseActivity {
    private ViewPager mVp_phont_layout;
    private TextView mTv_phone_title;
    private List<String> mImages = new ArrayList<>();
    private VpPhotoPreviewAdapter mVpPhotoPreviewAdapter;

    /**
     * Index into mDataBeans of the image on screen; set from the intent, then updated on each page
     * change.
     */
    private int mPhotoIndex;
    private int mTargetUserId;
    private boolean mIsMineHome;

    /**
     * Null until the photo request succeeds; both the guard in httpAddLike and showTitle depend on
     * it.
     */
    private List<UserPhotoBean.DataBean> mDataBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mVp_phont_layout = findViewById(R.id.vp_phont_layout);
        mTv_phone_title = findViewById(R.id.tv_phone_title);
    }

    @Override
    protected void initData() {
        //图片的脚表 从0开始
        mPhotoIndex = getIntent().getIntExtra("photos_index", 0);
        mTargetUserId = getIntent().getIntExtra("targetUserId", 0);
        // When this is true, the viewer is looking at their own photos.
        mIsMineHome = AppPreferences.getUserUid() == mTargetUserId;
        findViewById(R.id.iv_photo_chat).setVisibility(mIsMineHome ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.iv_photo_give_like).setVisibility(mIsMineHome ? View.INVISIBLE : View.VISIBLE);
        /*从列表传过来的角标位置*/
        mPhotoIndex = mIsMineHome ? mPhotoIndex - 1 : mPhotoIndex;
        httpPhotosData();
    }

    @Override
    protected void initListener() {
        /*监听*/
        findViewById(R.id.iv_photo_chat).setOnClickListener(this); // 私聊
        findViewById(R.id.iv_photo_give_like).setOnClickListener(this); //点赞
        mVp_phont_layout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the like target in step with the visible page.
                mPhotoIndex = position;
                showTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo_chat:
                // Private chat only shows a toast here; no request is made.
                ToastUtils.toast("私聊");
                break;
            case R.id.iv_photo_give_like:
                httpAddLike();
                break;
        }
    }


    /**
     * 图片点赞
     */
    private void httpAddLike() {
        // mDataBeans is filled only by a successful photo fetch; until then there is no photo to
        // like.
        if (mDataBeans == null || mPhotoIndex >= mDataBeans.size()) {
            return;
        }
        // Sends the image id of the current page together with the viewer's and the owner's user
        // ids.
        HashMap<String, Object> params = new HashMap<>();
        params.put("imageId", mDataBeans.get(mPhotoIndex).getImageId());//图片Id
        params.put("operationUserId", AppPreferences.getUserUid());//操作用户ID
        params.put("targetUserId", mTargetUserId);//"目标用户Id
        RequestBody body = BaseModel.getRequestBody(params);

        BaseModel.getHttpService().imgAddLike(body)
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject resultObject) {
                        // A 200 status means the like was recorded; any other status shows the
                        // server's message description.
                        if (resultObject.getStatus() == 200) {
                            ToastUtils.toast("点赞成功");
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

    /**
     * 查看用户图片信息
     */
    private void httpPhotosData() {
        // Asks for the target user's photos on behalf of the signed-in viewer.
        HashMap<String, Object> params = new HashMap<>();
        params.put("operationUserId", AppPreferences.getUserUid());
        params.put("targetUserId", mTargetUserId);//目标用户Id
        RequestBody body = BaseModel.getRequestBody(params);

        BaseModel.getHttpService().getUserPhotos(body)
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<UserPhotoBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(UserPhotoBean userPhotoBean) {
                        // Only a 200 response replaces mDataBeans and rebuilds the pager;
                        // otherwise the old state stays.
                        if (userPhotoBean.getStatus() == 200) {
                            mDataBeans = userPhotoBean.getData();
                            refleshView();
                        } else {
                            ToastUtils.toast(userPhotoBean.getMessage().getDescription());
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    private void refleshView() {
        // Runs before the adapter is set, so the counter shows the start index even if no
        // page-change event fires.
        showTitle(mPhotoIndex);

        mImages.clear();
        // The pager shows the original-size picture of each photo, in server order.
        for (int i = 0; i < mDataBeans.size(); i++) {
            mImages.add(mDataBeans.get(i).getOriginalPicture());
        }
        /*适配器*/
        mVpPhotoPreviewAdapter = new VpPhotoPreviewAdapter(mImages, this);
        mVp_phont_layout.setAdapter(mVpPhotoPreviewAdapter);
        // Must follow setAdapter, because the pager cannot select an item before it has an
        // adapter.
        mVp_phont_layout.setCurrentItem(mPhotoIndex);
        mVpPhotoPreviewAdapter.notifyDataSetChanged();
        //单击监听
        mVpPhotoPreviewAdapter.setOnPreviewClickListener(new VpPhotoPreviewAdapter.onPreviewClickListener() {
            @Override
            public void onclick() {
                /*点击关闭图片*/
                finish();
            }
        });
    }

    /**
     * Time of the latest showTitle call, used to hide the counter only after paging has stopped.
     */
    private long mTime;

    /**
     * Shows a "position+1/total" counter, e.g. position 2 of 5 gives "3/5", then hides it two
     * seconds later unless another call came in meanwhile.
     */
    private void showTitle(int position) {
        //刷新图片角标
        mTv_phone_title.setVisibility(View.VISIBLE);
        mTv_phone_title.setText("" + (position + 1) + "/" + mDataBeans.size());
        mTime = System.currentTimeMillis();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each call posts its own check, and a check hides the counter only if more than
                // 1500 ms have passed since the latest call. Example: a call at t=0 and a swipe at
                // t=1000 make the first check (at 2000) see 1000 ms and keep the counter; the
                // second check (at 3000) sees 2000 ms and hides it.
                if (System.currentTimeMillis() - mTime > 1500) {
                    mTv_phone_title.setVisibility(View.INVISIBLE);
                }
            }
        }, 2000);
    }

}
