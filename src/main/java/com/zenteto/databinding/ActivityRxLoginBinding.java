/*
 * Abstract base for the login screen's binding. It exposes eight public final view references, set
 * once in the constructor, and includes no toolbar or other layout. The inflate and bind methods
 * resolve the activity_rx_login layout to its concrete binding through the data binding library,
 * so callers only touch views through these fields.
 */
package com.zenteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenteto.R;
import com.zenteto.widget.ClearEditText;

/**
 * 登录页面 (phone entry, WeChat and QQ, agreement links, last-login badges).
 */
public abstract class ActivityRxLoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView mAgreement;
    @NonNull
    public final TextView mLoginLastWx;
    /**
     * The phone field's type is the app's ClearEditText widget, so the implementation casts its
     * slot to that class.
     */
    @NonNull
    public final ClearEditText mPhone;
    @NonNull
    public final TextView mQq;
    @NonNull
    public final TextView mSubmit;
    @NonNull
    public final TextView mWeixin;
    /**
     * The two QQ-related fields carry the tv_login prefix from their ids, and the rest use the m
     * prefix. The names follow the layout ids.
     */
    @NonNull
    public final TextView tvLoginLastQq;
    @NonNull
    public final TextView tvLoginPrivacyAgreement;

    /**
     * Parameters follow the field order. The implementing constructor casts binding slots in this
     * same order, so the two must change together.
     */
    protected ActivityRxLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView mAgreement, TextView mLoginLastWx, ClearEditText mPhone, TextView mQq, TextView mSubmit, TextView mWeixin, TextView tvLoginLastQq, TextView tvLoginPrivacyAgreement) {
        // No setContainedBinding call is made here, because the login layout includes no other
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.mAgreement = mAgreement;
        this.mLoginLastWx = mLoginLastWx;
        this.mPhone = mPhone;
        this.mQq = mQq;
        this.mSubmit = mSubmit;
        this.mWeixin = mWeixin;
        this.tvLoginLastQq = tvLoginLastQq;
        this.tvLoginPrivacyAgreement = tvLoginPrivacyAgreement;
    }

    /**
     * This binding declares no variables, so it only hands out the views.
     */
    @NonNull
    public static ActivityRxLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which stays null unless
        // DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRxLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_rx_login and returns the implementation registered for
        // that layout. With attachToRoot false, the root argument only supplies layout params.
        return ViewDataBinding.<ActivityRxLoginBinding>inflateInternal(inflater, R.layout.activity_rx_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRxLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRxLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return ViewDataBinding.<ActivityRxLoginBinding>inflateInternal(inflater, R.layout.activity_rx_login, null, false, component);
    }

    public static ActivityRxLoginBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_rx_login layout, because the lookup is
        // keyed by that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRxLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_rx_login layout.
        return (ActivityRxLoginBinding) bind(component, view, R.layout.activity_rx_login);
    }
}
