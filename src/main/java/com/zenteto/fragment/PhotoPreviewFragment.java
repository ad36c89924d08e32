/*
 * Shows one photo full size in a zoomable PhotoView. newInstance puts the serializable photo bean
 * and a target user id into the fragment arguments. initData reads them back and loads the
 * original picture from the CDN domain plus its path. Tapping the photo finishes the whole host
 * activity, not just this fragment.
 */
package com.zenteto.fragment;

import android.os.Bundle;
import android.view.View;

import com.zenteto.R;
import com.zenteto.base.BaseFragment;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.UserPhotoBean;
import com.zenteto.config.AppPreferences;
import com.zenteto.utils.GlideUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * @Description: 图片预览
 */
public class PhotoPreviewFragment extends BaseFragment {


    private PhotoView mPhoto_view;
    private UserPhotoBean.DataBean mPhotoBean;
    private int mTargetUserId;

    public PhotoPreviewFragment() {
    }

    /**
     * Use this instead of the bare constructor, because only arguments set here reach initData.
     */
    public static PhotoPreviewFragment newInstance(UserPhotoBean.DataBean photoBean, int targetUserId) {
        PhotoPreviewFragment fragment = new PhotoPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("photo_bean", photoBean);
        bundle.putInt("targetUserId", targetUserId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_preview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPhoto_view = view.findViewById(R.id.photo_view);
        // The tap listener closes the host activity, so a single tap on the image acts as the back
        // action.
        mPhoto_view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                mActivity.finish();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Without arguments nothing is loaded and the view stays blank.
        if (getArguments() != null) {
            mPhotoBean = (UserPhotoBean.DataBean) getArguments().getSerializable("photo_bean");
            // Kept in a field; the shown code reads it only here.
            mTargetUserId = getArguments().getInt("targetUserId");
            GlideUtils.getInstance().show(mActivity, AppPreferences.getCdnDomain() + mPhotoBean.getOriginalPicture(), mPhoto_view);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View v) {

    }

}
