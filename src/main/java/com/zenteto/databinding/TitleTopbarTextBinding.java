/*
 * Exposes the seven views of the title_topbar_text layout through public final fields. These are a
 * LinearLayout container, left and right RelativeLayouts, a left ImageView, a plain divider View,
 * a right TextView and a title TextView. With no bindable variables, callers set text, images and
 * clicks directly on these fields. inflate builds the layout through
 * ViewDataBinding.inflateInternal, and bind wraps an existing tree. Each overload without a
 * component argument supplies DataBindingUtil's default component and forwards to the overload
 * that takes one.
 */
package com.zenteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenteto.R;

public abstract class TitleTopbarTextBinding extends ViewDataBinding {

    public final LinearLayout topbarLayout;

    public final RelativeLayout topbarLeft;

    public final ImageView topbarLeftImg;

    public final View topbarLine;

    public final RelativeLayout topbarRight;

    public final TextView topbarRightText;

    public final TextView topbarTitle;

    /**
     * Only records the located views, and nothing is read from them here.
     */
    protected TitleTopbarTextBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout topbarLayout, RelativeLayout topbarLeft, ImageView topbarLeftImg, View topbarLine, RelativeLayout topbarRight, TextView topbarRightText, TextView topbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topbarLayout = topbarLayout;
        this.topbarLeft = topbarLeft;
        this.topbarLeftImg = topbarLeftImg;
        this.topbarLine = topbarLine;
        this.topbarRight = topbarRight;
        this.topbarRightText = topbarRightText;
        this.topbarTitle = topbarTitle;
    }

    @NonNull
    public static TitleTopbarTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root, if given, only supplies layout parameters and the view
        // stays outside it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TitleTopbarTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TitleTopbarTextBinding>inflateInternal(inflater, R.layout.title_topbar_text, root, attachToRoot, component);
    }

    @NonNull
    public static TitleTopbarTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TitleTopbarTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with false returns a detached view that has no layout parameters from a
        // container.
        return ViewDataBinding.<TitleTopbarTextBinding>inflateInternal(inflater, R.layout.title_topbar_text, null, false, component);
    }

    public static TitleTopbarTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TitleTopbarTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from title_topbar_text.
        return (TitleTopbarTextBinding)bind(component, view, R.layout.title_topbar_text);
    }
}
