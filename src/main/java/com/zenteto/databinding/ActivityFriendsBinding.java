/*
 * Holds typed handles for the friends screen: the included title bar binding, the ViewPager, the
 * ZoomLabel, and a bindable FriendsViewModel slot. The static inflate methods create
 * R.layout.activity_friends, and the bind methods attach to a view tree that is already inflated.
 * Overloads that take no component pass DataBindingUtil's default component to the deprecated
 * overload. That overload then calls ViewDataBinding's inflateInternal or bind. The subclass
 * implements setViewModel, and its binding pass feeds the model's adapter into mVpager.
 */
package com.zenteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenteto.R;
import com.zenteto.vm.FriendsViewModel;
import com.zenteto.widget.ZoomLabel;

public abstract class ActivityFriendsBinding extends ViewDataBinding {
    /**
     * Child binding for the included title bar layout. Its views are reached through this object.
     */
    @NonNull
    public final TitleTopbarTextBinding mTopBar;
    /**
     * Its adapter is set from the view model by the subclass's binding pass, not by hand through
     * this field.
     */
    @NonNull
    public final ViewPager mVpager;
    @NonNull
    public final ZoomLabel mZoomLabel;
    /**
     * Holds the model set through setViewModel. It can be null, in which case the binding pass
     * gives the pager a null adapter.
     */
    @Bindable
    protected FriendsViewModel mViewModel;

    protected ActivityFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleTopbarTextBinding mTopBar, ViewPager mVpager, ZoomLabel mZoomLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTopBar = mTopBar;
        // Must follow the assignment above, because it registers the stored title bar binding as
        // contained in this one, so its rebind requests go through this binding.
        setContainedBinding(this.mTopBar);
        this.mVpager = mVpager;
        this.mZoomLabel = mZoomLabel;
    }

    public abstract void setViewModel(@Nullable FriendsViewModel viewModel);

    @Nullable
    public FriendsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result has this type only while R.layout.activity_friends is bound to this class.
        return ViewDataBinding.<ActivityFriendsBinding>inflateInternal(inflater, R.layout.activity_friends, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityFriendsBinding>inflateInternal(inflater, R.layout.activity_friends, null, false, component);
    }

    /**
     * The view must come from R.layout.activity_friends, because the overload below casts the
     * result to this type.
     */
    public static ActivityFriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFriendsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFriendsBinding) bind(component, view, R.layout.activity_friends);
    }
}
