/*
 * Holds typed handles for the nickname editing screen: the ClearEditText input, the included title
 * bar binding, and a bindable EditNicknameViewModel slot. The static inflate methods build
 * R.layout.activity_editnickname, and the bind methods attach to a view tree that already exists.
 * Overloads that take no component pass DataBindingUtil's default component to the deprecated
 * overload beside them. Those overloads then reach ViewDataBinding's inflateInternal or bind. The
 * concrete subclass supplies setViewModle and all of the binding work.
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

import com.zenteto.R;
import com.zenteto.vm.EditNicknameViewModel;
import com.zenteto.widget.ClearEditText;

/**
 * 编辑昵称页面
 */
public abstract class ActivityEditnicknameBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditText etEditNickname;
    /**
     * Binding of the included title bar layout. It is a full child binding, not a plain view, so
     * its own views are reached through it.
     */
    @NonNull
    public final TitleTopbarTextBinding toolbar;
    /**
     * View model slot read by getViewModle. It stays null until the subclass's setViewModle stores
     * a model.
     */
    @Bindable
    protected EditNicknameViewModel mViewModle;

    protected ActivityEditnicknameBinding(Object _bindingComponent, View _root, int _localFieldCount, ClearEditText etEditNickname, TitleTopbarTextBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etEditNickname = etEditNickname;
        this.toolbar = toolbar;
        // The field has to be assigned before this call. The call records this binding as the
        // title bar's container, so rebind requests from the title bar are routed up through this
        // binding.
        setContainedBinding(this.toolbar);
    }

    public abstract void setViewModle(@Nullable EditNicknameViewModel viewModle);

    @Nullable
    public EditNicknameViewModel getViewModle() {
        return mViewModle;
    }

    /**
     * With attachToRoot true, the inflated root is added to root, as LayoutInflater does. With
     * false, root is used only for layout parameters.
     */
    @NonNull
    public static ActivityEditnicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditnicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result has this type only while R.layout.activity_editnickname is the layout bound to this
        // class.
        return ViewDataBinding.<ActivityEditnicknameBinding>inflateInternal(inflater, R.layout.activity_editnickname, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching. The caller must install the returned root
     * view itself, for example as the activity content.
     */
    @NonNull
    public static ActivityEditnicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditnicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityEditnicknameBinding>inflateInternal(inflater, R.layout.activity_editnickname, null, false, component);
    }

    /**
     * Expects a view tree inflated from R.layout.activity_editnickname, because the overload below
     * casts the result to this type.
     */
    public static ActivityEditnicknameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditnicknameBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEditnicknameBinding) bind(component, view, R.layout.activity_editnickname);
    }
}
