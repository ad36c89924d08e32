/*
 * Holds direct references to the six views of the headview_chatlistfragment layout: two
 * ImageViews, a Banner, a RelativeLayout and two TextViews. It declares no bindable variables, so
 * callers fill these views through the public fields themselves. inflate creates the layout
 * through ViewDataBinding.inflateInternal, and bind wraps a view tree that has already been
 * inflated. Every overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one.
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
import com.youth.banner.Banner;

public abstract class HeadviewChatlistfragmentBinding extends ViewDataBinding {

    public final ImageView ivHeadviewChat;

    public final ImageView ivHeadviewHead;

    public final Banner mBanner;

    public final RelativeLayout rlHeadviewFriend;

    public final TextView tvHeadviewInfo;

    public final TextView tvHeadviewName;

    /**
     * Stores each view once, and because the fields are final, a binding keeps pointing at the
     * views of the tree it was built for.
     */
    protected HeadviewChatlistfragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHeadviewChat, ImageView ivHeadviewHead, Banner mBanner, RelativeLayout rlHeadviewFriend, TextView tvHeadviewInfo, TextView tvHeadviewName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHeadviewChat = ivHeadviewChat;
        this.ivHeadviewHead = ivHeadviewHead;
        this.mBanner = mBanner;
        this.rlHeadviewFriend = rlHeadviewFriend;
        this.tvHeadviewInfo = tvHeadviewInfo;
        this.tvHeadviewName = tvHeadviewName;
    }

    @NonNull
    public static HeadviewChatlistfragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root only lends layout parameters, and the returned
        // binding's root view stays outside it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeadviewChatlistfragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HeadviewChatlistfragmentBinding>inflateInternal(inflater, R.layout.headview_chatlistfragment, root, attachToRoot, component);
    }

    @NonNull
    public static HeadviewChatlistfragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeadviewChatlistfragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing a null parent and false leaves the new view detached and without parent-derived
        // layout parameters.
        return ViewDataBinding.<HeadviewChatlistfragmentBinding>inflateInternal(inflater, R.layout.headview_chatlistfragment, null, false, component);
    }

    public static HeadviewChatlistfragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HeadviewChatlistfragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view inflated from headview_chatlistfragment.
        return (HeadviewChatlistfragmentBinding)bind(component, view, R.layout.headview_chatlistfragment);
    }
}
