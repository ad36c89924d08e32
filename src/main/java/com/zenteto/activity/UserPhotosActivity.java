/*
 * Shows one user's photo album in a four-column grid and, when the album is the signed-in user's
 * own, lets them add photos and reorder them by dragging. initData compares the stored uid with
 * the intent's targetUserId to choose the mode, then httpPhotosData fills mDataBeans, putting an
 * "add_photo" placeholder at index 0 in own-album mode. Tapping that tile fetches an upload token
 * if none is held, opens the image picker, uploads the picked file in setUrl and registers its URL
 * with httpAddPhoto, which reloads the list. Dragging rewrites the order in mDataBeans and sends
 * the new image-id order to the server, while other taps open PhotoPreviewActivity. initData and
 * initListener use the views and adapter that initView creates, so initView must run first.
 */
package com.zenteto.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.ALog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.model.GLImage;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.adapter.DragPhotoAdapter;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.UserPhotoBean;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.bean.rp.RpVerifyPicTokenBean;
import com.zenteto.config.AppPreferences;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.qiniuyun.QnUploadHelper;
import com.zenteto.utils.ToastUtils;
import com.qiniu.android.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 用户相册列表
 */
public class UserPhotosActivity extends BaseActivity {
    private TextView mTopbar_title;
    private TextView mTv_photos_tip_one;
    private TextView mTv_photos_tip_two;
    private RecyclerView mRcv_photos_list;
    private DragPhotoAdapter mDragPhotoAdapter;
    /**
     * Shared by the adapter, the drag callback and httpUpdateLocation. In own-album mode index 0
     * is the placeholder tile, so list index and adapter position match and real photos start at
     * 1.
     */
    private List<UserPhotoBean.DataBean> mDataBeans = new ArrayList<>();
    /**
     * True only when the intent's targetUserId equals the stored uid. It decides the placeholder,
     * the meaning of a tap at position 0 and whether the drag helper is attached.
     */
    private boolean mIsMineHome;
    private int mTargetUserId;
    private static final int TAKE_PHOTO = 1;//开启系统相机requestCode值
    private static final int PICK_AVATAR_REQUEST = 14; // 选择图片请求代码
    /**
     * Fetched on the first tap of the add tile and reused for later uploads while this activity
     * lives. Null or empty means a fetch is still needed, and a failed fetch leaves it empty so
     * the next tap retries.
     */
    private String mPicToken;
    private String mNickname;//目标用户昵称，如果是自己则显示“我的相册”

    private int mAlbumId;


    protected static final String[] TAKE_PHOTO_BASIC_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Makes status bar icons dark.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        mTopbar_title = findViewById(R.id.topbar_title);
        mTv_photos_tip_one = findViewById(R.id.tv_photos_tip_one);
        mTv_photos_tip_two = findViewById(R.id.tv_photos_tip_two);
        mRcv_photos_list = findViewById(R.id.rcv_photos_list);
        // Creates the adapter here, which is why initListener, which registers the item click
        // listener on it, depends on initView having run first.
        showList();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is missing.
        mTargetUserId = getIntent().getIntExtra("targetUserId", 0);
        mIsMineHome = AppPreferences.getUserUid() == mTargetUserId;
        mNickname = getIntent().getStringExtra("nickname");
        if (mIsMineHome) {
            mTopbar_title.setText(getResources().getString(R.string.mine_photos));
            mTv_photos_tip_one.setVisibility(View.VISIBLE);
            mTv_photos_tip_two.setVisibility(View.VISIBLE);
        } else {
            mTopbar_title.setText(mNickname + getResources().getString(R.string.who_is_the_photos));

        }
        // Called here, before any upload can start from the add tile.
        QnUploadHelper.init();
        // true so that the first successful load attaches the drag helper.
        httpPhotosData(true);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.topbar_left).setOnClickListener(this);
        mDragPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the add tile only in own-album mode. For another user's album it
                // is the first real photo and falls through to the preview.
                if (mIsMineHome && (position == 0)) {//自己的相册
                    if (TextUtils.isEmpty(mPicToken)) {
                        // The picker is opened from this request's response, so the first tap
                        // waits for a network round trip.
                        httpPicToken();
                    } else {
                        ImagePickerLauncher.selectImageFromAlbum(UserPhotosActivity.this, PICK_AVATAR_REQUEST, false);
                    }
                } else {
                    //跳转详情
                    Intent intent = new Intent(UserPhotosActivity.this, PhotoPreviewActivity.class);
                    // The position is passed unadjusted: in own-album mode it counts the add tile,
                    // so the first real photo is 1, while for other users it is 0.
                    intent.putExtra("photos_index", position);
                    intent.putExtra("isMineHome", mIsMineHome);
                    intent.putExtra("targetUserId", mTargetUserId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userphotos;
    }

    @Override
    protected void otherViewClick(View v) {
        // Only the back button is handled; other ids do nothing here.
        switch (v.getId()) {
            case R.id.topbar_left:
                finish();
                break;
        }

    }


    //上传图片token
    private void httpPicToken() {
        HashMap<String, Object> params = new HashMap<>();
        RequestBody mRequestBody = BaseModel.getRequestBody(params);
        // The body is empty; the uid and the constant 2 go as separate arguments of the service
        // call.
        BaseModel.getHttpService().verify_pic_token(mRequestBody, AppPreferences.getUserUid(), 2)
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<RpVerifyPicTokenBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpVerifyPicTokenBean bean) {
                        // On status 200 the token is stored and the picker opened. Otherwise the
                        // server's description is shown and the token stays unset.
                        if (bean.getStatus() == 200) {

                            mPicToken = bean.getData().getToken();
                            ImagePickerLauncher.selectImageFromAlbum(UserPhotosActivity.this, PICK_AVATAR_REQUEST, false);

                        } else {
                            ToastUtils.toast(bean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    //获取用户照片数据
    private void httpPhotosData(boolean isFirstLoad) {
        HashMap<String, Object> params = new HashMap<>();
        // The operation user is the viewer and the target user is the album owner, which differ
        // when viewing someone else.
        params.put("operationUserId", AppPreferences.getUserUid());
        params.put("targetUserId", mTargetUserId);
        RequestBody mBody = BaseModel.getRequestBody(params);
        BaseModel.getHttpService().getUserPhotos(mBody)
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<UserPhotoBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(UserPhotoBean bean) {
                        if (bean.getStatus() == 200) {
                            // Cleared before refilling so that reloads after an add or delete
                            // replace the list rather than append to it.
                            mDataBeans.clear();
                            if (mIsMineHome) {
                                // The placeholder carries only a thumbnail marker. Its image id is
                                // never sent, because httpUpdateLocation starts at index 1.
                                UserPhotoBean.DataBean dataBean = new UserPhotoBean.DataBean();
                                dataBean.setThumbnail("add_photo");
                                mDataBeans.add(dataBean);
                            }

                            mDataBeans.addAll(bean.getData());
                            mDragPhotoAdapter.setNewData(mDataBeans);
                            mDragPhotoAdapter.notifyDataSetChanged();
                            // isFirstLoad is true only on the first load, so the drag helper is
                            // attached once. Later reloads after add or delete pass false and do
                            // not stack a second helper on the list.
                            if (isFirstLoad && mIsMineHome) {
                                mHelper = new ItemTouchHelper(callback);
                                mHelper.attachToRecyclerView(mRcv_photos_list);
                            }
                        } else {
                            ToastUtils.toast(bean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 设置返回值
     */
    private void setIntentResult() {
        // Sets RESULT_OK with no data Intent, after a successful add or reorder, so the calling
        // screen gets RESULT_OK when this activity finishes.
        setResult(RESULT_OK);
    }

    private void showList() {
        // Four columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);//参数为上下文，列数，列表方式，不反转布局
        mRcv_photos_list.setLayoutManager(gridLayoutManager);
        mDragPhotoAdapter = new DragPhotoAdapter(this);
        mRcv_photos_list.setAdapter(mDragPhotoAdapter);
    }


    private ItemTouchHelper mHelper;
    /**
     * A field initialised when the activity is constructed, so it exists before httpPhotosData
     * wraps it in an ItemTouchHelper.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        /**
         *  我们可以选择监听那些方向的移动
         *
         * UP         代表列表项向上移动
         *  DOWN    代表列表项向下移动
         * LEFT      代表列表项向左移动
         * RIGHT     代表列表项向右移动
         */
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Zero disables swiping, so onSwiped has nothing to handle.
        int swipeFlags = 0;

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            if (null == mDragPhotoAdapter) {
                return true;
            }
            // Refuses any move from or onto position 0 so the add tile stays first. For example,
            // dragging the photo at 2 over position 0 returns false and nothing changes.
            if ((viewHolder.getAdapterPosition() == 0) || target.getAdapterPosition() == 0) {
                return false;
            }
            // The item is moved in the list, shifting those between, before notifyItemMoved so that
            // the adapter and mDataBeans agree when the order is read back. Each single step of a
            // drag sends a full order request.
            mDataBeans.add(target.getAdapterPosition(), mDataBeans.remove(viewHolder.getAdapterPosition()));
            // Positions are read again after the list change, but the holders' adapter positions
            // only update on this notify, so the same from and to values are used.
            mDragPhotoAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            httpUpdateLocation();

            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {


        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // Dims the item while it is being dragged; clearView restores it.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setAlpha(0.5f);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Restores full opacity when the drag ends, whether the item was dropped or the drag
            // was cancelled.
            viewHolder.itemView.setAlpha(1.0f);
        }
    };

    /**
     * 移动位置更新
     */
    private void httpUpdateLocation() {
        List<Integer> list = new ArrayList<>();
        // Starts at 1 to skip the add tile. For example, [tile, A(id 7), B(id 9)] with B dragged
        // before A becomes [tile, B, A] and sends images [9, 7].
        for (int i = 1; i < mDataBeans.size(); i++) {
            list.add(mDataBeans.get(i).getImageId());
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("operationUserId", AppPreferences.getUserUid());
        // The target is the user's own uid, since reordering is only enabled in own-album mode.
        params.put("targetUserId", AppPreferences.getUserUid());
        params.put("images", list);

        RequestBody mRequestBody = BaseModel.getRequestBody(params);
        BaseModel.getHttpService().updateLocation(mRequestBody)
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject bean) {
                        if (bean.getStatus() == 200) {
                            ALog.e("通知后端相册更新位置成功");
                            // Marks the result so the caller sees that the order changed.
                            setIntentResult();
                        } else {
                            ToastUtils.toast(bean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * 上传图片并添加到相册
     */

    private void setUrl(String picPath) {

        showLoading();
        // The storage key is "user_album_" followed by the current time in milliseconds, and the
        // token fetched earlier authorises the upload.
        QnUploadHelper.uploadPic(picPath, "user_album_" + new Date().getTime(), mPicToken, new QnUploadHelper.UploadCallBack() {

            @Override
            public void success(String url) {
                // The loading indicator is hidden before the add request starts, so that request
                // runs without it.
                hideLoading();
                //请求上传照片数据
                httpAddPhoto(url);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                // On failure the upload error is shown and the album list is left as it was.
                ToastUtils.toast(info.error);
                hideLoading();
                android.util.Log.i("key", key + info.error);
            }
        });

    }


    private void httpAddPhoto(String url) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("operationUserId", AppPreferences.getUserUid());
        params.put("targetUserId", AppPreferences.getUserUid());
        // The URL returned by the upload becomes the stored original picture.
        params.put("originalPicture", url);


        RequestBody mRequestBody = BaseModel.getRequestBody(params);
        BaseModel.getHttpService().addPic(mRequestBody)
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject bean) {
                        if (bean.getStatus() == 200) {
                            // Reloads with false so no second drag helper is attached, then marks
                            // the result.
                            httpPhotosData(false);
                            setIntentResult();
                        } else {
                            ToastUtils.toast(bean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 删除照片
     */
    private void httpDeletePhoto(int imageId) {
        HashMap<String, Object> params = new HashMap<>();
        // Removes one image by id and reloads the list on success.
        params.put("imageId", imageId);
        params.put("operationUserId", AppPreferences.getUserUid());
        params.put("targetUserId", AppPreferences.getUserUid());


        RequestBody mRequestBody = BaseModel.getRequestBody(params);
        BaseModel.getHttpService().deleteImage(mRequestBody)
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject bean) {
                        if (bean.getStatus() == 200) {
                            httpPhotosData(false);
                        } else {
                            ToastUtils.toast(bean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results of the picker request are handled; a cancelled pick is ignored.
        if (RESULT_OK == resultCode && PICK_AVATAR_REQUEST == requestCode) {
            if (data == null) {
                return;
            }
            // The picker returns its selection under "extra_result_items" as a list of GLImage.
            ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
            if (images == null || images.isEmpty()) {
                return;
            }
            // Only the first picked image is uploaded.
            GLImage image = images.get(0);
            setUrl(image.getPath());
        }
    }
}
