/*
 * Holds typed handles for the password entry screen: the password field, the submit and forgot
 * password texts, a tips text, a plain View named viewLoginPwd and the included RxToolbar binding.
 * No variables are declared, so the activity works through these handles directly. The inflate
 * methods create R.layout.activity_input_password, and the bind methods attach to a tree already
 * built from it. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which call ViewDataBinding's inflateInternal or bind.
 */
package com.zenteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenteto.R;

/**
 * 输入密码界面
 */
public abstract class ActivityInputPasswordBinding extends ViewDataBinding {
    @NonNull
    public final TextView mForgetPassword;
    /**
     * Field where the password is typed. The activity reads its text from here.
     */
    @NonNull
    public final EditText mInputPassword;
    /**
     * Included toolbar held as a child binding, not as a plain view.
     */
    @NonNull
    public final RxToolbarBinding mRxToolbar;
    @NonNull
    public final TextView mSubmit;
    @NonNull
    public final TextView mTips;
    /**
     * Declared as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewLoginPwd;

    /**
     * The parameter order must match the order in which the concrete subclass passes the mapped
     * views.
     */
    protected ActivityInputPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView mForgetPassword, EditText mInputPassword, RxToolbarBinding mRxToolbar, TextView mSubmit, TextView mTips, View viewLoginPwd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mForgetPassword = mForgetPassword;
        this.mInputPassword = mInputPassword;
        this.mRxToolbar = mRxToolbar;
        // Follows the assignment, so the stored toolbar binding is registered as contained in this
        // one and its rebind requests pass through here.
        setContainedBinding(this.mRxToolbar);
        this.mSubmit = mSubmit;
        this.mTips = mTips;
        this.viewLoginPwd = viewLoginPwd;
    }

    @NonNull
    public static ActivityInputPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInputPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result has this type only while R.layout.activity_input_password is bound to this class.
        return ViewDataBinding.<ActivityInputPasswordBinding>inflateInternal(inflater, R.layout.activity_input_password, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInputPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityInputPasswordBinding>inflateInternal(inflater, R.layout.activity_input_password, null, false, component);
    }

    /**
     * The view must have been inflated from R.layout.activity_input_password, because the overload
     * below casts the result to this type.
     */
    public static ActivityInputPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInputPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityInputPasswordBinding) bind(component, view, R.layout.activity_input_password);
    }
}
