package com.zenteto.base;

import com.zenteto.mvp.IModel;
import com.zenteto.mvp.IView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Base of the MVP presenters. The view is held weakly between attachView and detachView, so a
 * reply that arrives after the screen is gone finds getIView() null and is dropped.
 */
public abstract class BasePresenter<V extends IView> {

    private WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getIView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    /**
     * The models this presenter uses, keyed by the name of the call that uses each.
     */
    public abstract HashMap<String, IModel> getIModelMap();

    public abstract HashMap<String, IModel> loadModelMap(IModel... models);
}
