package com.zenteto.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenteto.commonlib.utils.ClickUtil;
import com.zenteto.mvp.IView;

/**
 * Base for the MVP fragments, the fragment twin of BaseActivity: it inflates the layout into the
 * view field, attaches the presenter, throttles clicks and calls loadData the first time the
 * fragment is shown to the user.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IView, View.OnClickListener {

    protected P mPresenter;
    protected View view;
    protected Activity mActivity;
    protected Context mContext;
    protected boolean isHandleClick = true;
    private boolean isDataLoaded = false;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Called once, the first time the fragment becomes visible.
     */
    protected abstract void loadData();

    protected abstract P loadPresenter();

    protected abstract void otherViewClick(View v);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same order as BaseActivity: initView before the presenter is attached.
        mPresenter = loadPresenter();
        initView(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isDataLoaded && !isHidden()) {
            isDataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        if (isHandleClick && ClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        otherViewClick(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
