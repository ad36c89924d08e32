/*
 * Typed binding for the activity_recent_contacts layout that exposes its two buttons as final
 * fields. All inflate overloads route to ViewDataBinding.inflateInternal with this layout id. bind
 * casts the generic result for an existing view. The module's DataBinderMapperImpl chooses the
 * concrete subclass from the root view's tag.
 */
package com.zenteto.yunxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenteto.yunxin.R;

@SuppressWarnings("unchecked")
public abstract class ActivityRecentContactsBinding extends ViewDataBinding {
  @NonNull
  public final Button mCallAudio;

  @NonNull
  public final Button mCallVideo;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observed fields the concrete
   * class tracks.
   */
  protected ActivityRecentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button mCallAudio, Button mCallVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCallAudio = mCallAudio;
    this.mCallVideo = mCallVideo;
  }

  @NonNull
  public static ActivityRecentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecentContactsBinding>inflateInternal(inflater, R.layout.activity_recent_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so null root and false attachToRoot are passed and the view comes back
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecentContactsBinding>inflateInternal(inflater, R.layout.activity_recent_contacts, null, false, component);
  }

  public static ActivityRecentContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecentContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper: for this layout id it either builds the matching binding or
    // throws when the root tag doesn't match.
    return (ActivityRecentContactsBinding)bind(component, view, R.layout.activity_recent_contacts);
  }
}
