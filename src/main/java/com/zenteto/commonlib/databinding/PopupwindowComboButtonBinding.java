/*
 * Provides typed ways to create or attach the combo-button binding. The inflate overloads build
 * the layout's views, and the bind overloads wrap a view already inflated from it. Each overload
 * without a component argument fills in DataBindingUtil's default component and forwards to its
 * deprecated twin. So every path ends in inflateInternal or in ViewDataBinding's static bind with
 * R.layout.popupwindow_combo_button.
 */
package com.zenteto.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenteto.commonlib.R;

/**
 * View holder for R.layout.popupwindow_combo_button. The layout has no views with ids; only its root is bound.
 */
public abstract class PopupwindowComboButtonBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields, and the implementation passes 0 for it.
   */
  protected PopupwindowComboButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupwindowComboButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component the same way as the other plain overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowComboButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<PopupwindowComboButtonBinding>inflateInternal(inflater, R.layout.popupwindow_combo_button, root, attachToRoot, component);
  }

  @NonNull
  public static PopupwindowComboButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowComboButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root view gets no layout params from one and stays detached.
    return ViewDataBinding.<PopupwindowComboButtonBinding>inflateInternal(inflater, R.layout.popupwindow_combo_button, null, false, component);
  }

  public static PopupwindowComboButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupwindowComboButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of popupwindow_combo_button, or the cast does not hold.
    return (PopupwindowComboButtonBinding)bind(component, view, R.layout.popupwindow_combo_button);
  }
}
