/*
 * Gives typed access to the six views of the rx_toolbar layout: three RelativeLayouts, two
 * ImageViews and a title TextView. It has no bindable variables, so it only locates views and
 * leaves their content to callers. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an existing view tree. The
 * overloads that omit the component pass DataBindingUtil.getDefaultComponent() on to the ones that
 * accept it.
 */
package com.zenteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenteto.R;

public abstract class RxToolbarBinding extends ViewDataBinding {

    public final RelativeLayout mBack;

    public final ImageView mBackImage;

    public final RelativeLayout mRight;

    public final ImageView mRightImage;

    public final RelativeLayout mRxTitleToolbar;

    public final TextView topbarTitle;

    /**
     * The caller passes views that are already found, and this constructor stores them unchanged
     * in the final fields.
     */
    protected RxToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout mBack, ImageView mBackImage, RelativeLayout mRight, ImageView mRightImage, RelativeLayout mRxTitleToolbar, TextView topbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mBack = mBack;
        this.mBackImage = mBackImage;
        this.mRight = mRight;
        this.mRightImage = mRightImage;
        this.mRxTitleToolbar = mRxTitleToolbar;
        this.topbarTitle = topbarTitle;
    }

    @NonNull
    public static RxToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the toolbar is added to root, which then must not be null for
        // attachment to happen.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RxToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RxToolbarBinding>inflateInternal(inflater, R.layout.rx_toolbar, root, attachToRoot, component);
    }

    @NonNull
    public static RxToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RxToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the result is detached and has no parent-supplied layout
        // parameters.
        return ViewDataBinding.<RxToolbarBinding>inflateInternal(inflater, R.layout.rx_toolbar, null, false, component);
    }

    public static RxToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RxToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view inflated from rx_toolbar, or the cast fails.
        return (RxToolbarBinding)bind(component, view, R.layout.rx_toolbar);
    }
}
