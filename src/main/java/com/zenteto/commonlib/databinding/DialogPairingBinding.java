/*
 * Binds the dialog_pairing layout, turning one LinearLayout, one circular image and three text
 * views into final fields that callers use without id lookups. inflate creates the view tree and
 * bind adopts an existing one. In both cases ViewDataBinding chooses the concrete subclass, which
 * supplies the views to the protected constructor.
 */
package com.zenteto.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenteto.commonlib.R;
import com.zenteto.commonlib.view.CircleImageView;

public abstract class DialogPairingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDialogClose;

  @NonNull
  public final CircleImageView mHeadImage;

  @NonNull
  public final TextView mSubmit;

  @NonNull
  public final TextView mTips;

  @NonNull
  public final TextView mUserInfo;

  /**
   * The three TextView arguments share a type, so only their position ties each one to mSubmit,
   * mTips or mUserInfo.
   */
  protected DialogPairingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDialogClose, CircleImageView mHeadImage, TextView mSubmit, TextView mTips,
      TextView mUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDialogClose = llDialogClose;
    this.mHeadImage = mHeadImage;
    this.mSubmit = mSubmit;
    this.mTips = mTips;
    this.mUserInfo = mUserInfo;
  }

  @NonNull
  public static DialogPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated tree. Its getRoot() is the top element, which is
    // already inside root when attachToRoot is true.
    return ViewDataBinding.<DialogPairingBinding>inflateInternal(inflater, R.layout.dialog_pairing, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, which leaves the caller to add getRoot() to
    // a container.
    return ViewDataBinding.<DialogPairingBinding>inflateInternal(inflater, R.layout.dialog_pairing, null, false, component);
  }

  public static DialogPairingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPairingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPairingBinding)bind(component, view, R.layout.dialog_pairing);
  }
}
