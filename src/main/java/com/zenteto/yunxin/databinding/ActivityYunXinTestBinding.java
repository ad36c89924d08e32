/*
 * Typed binding for the activity_yun_xin_test layout that exposes four buttons, a text view and
 * one bindable view-model variable. Inflation and bind work the same way as in the other layout's
 * binding, routing to ViewDataBinding with this layout id. getYunXianTestVM only reads the
 * protected field. Setting the model is left to the concrete subclass's setYunXianTestVM.
 */
package com.zenteto.yunxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenteto.yunxin.R;
import com.zenteto.yunxin.im.vm.YunXianTestVMBaseViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityYunXinTestBinding extends ViewDataBinding {
  @NonNull
  public final Button mLogin;

  @NonNull
  public final Button mLoginOut;

  @NonNull
  public final Button mSigleChat;

  @NonNull
  public final TextView mTestTextView;

  @NonNull
  public final Button mToken;

  @Bindable
  protected YunXianTestVMBaseViewModel mYunXianTestVM;

  protected ActivityYunXinTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button mLogin, Button mLoginOut, Button mSigleChat, TextView mTestTextView, Button mToken) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLogin = mLogin;
    this.mLoginOut = mLoginOut;
    this.mSigleChat = mSigleChat;
    this.mTestTextView = mTestTextView;
    this.mToken = mToken;
  }

  public abstract void setYunXianTestVM(@Nullable YunXianTestVMBaseViewModel yunXianTestVM);

  @Nullable
  public YunXianTestVMBaseViewModel getYunXianTestVM() {
    return mYunXianTestVM;
  }

  @NonNull
  public static ActivityYunXinTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYunXinTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityYunXinTestBinding>inflateInternal(inflater, R.layout.activity_yun_xin_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityYunXinTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYunXinTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachToRoot mean the inflated view is returned unattached, and the
    // caller adds it to a parent.
    return ViewDataBinding.<ActivityYunXinTestBinding>inflateInternal(inflater, R.layout.activity_yun_xin_test, null, false, component);
  }

  public static ActivityYunXinTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYunXinTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the mapper, which checks the root tag against "layout/activity_yun_xin_test_0"
    // before building the binding.
    return (ActivityYunXinTestBinding)bind(component, view, R.layout.activity_yun_xin_test);
  }
}
