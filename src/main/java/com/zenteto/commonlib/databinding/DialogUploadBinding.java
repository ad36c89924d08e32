/*
 * Presents the four views of the dialog_upload layout as final fields: a LinearLayout, an
 * ImageView and two TextViews. The static inflate and bind methods go through ViewDataBinding. The
 * subclass DialogUploadBindingImpl collects the views by id and passes them to the protected
 * constructor here.
 */
package com.zenteto.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenteto.commonlib.R;

public abstract class DialogUploadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mClose;

  @NonNull
  public final TextView mContent;

  @NonNull
  public final ImageView mRightAwayUpLoad;

  @NonNull
  public final TextView mTitle;

  /**
   * DialogUploadBindingImpl supplies these from its bindings array, for example mClose from slot 4
   * and mTitle from slot 1.
   */
  protected DialogUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mClose, TextView mContent, ImageView mRightAwayUpLoad, TextView mTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mClose = mClose;
    this.mContent = mContent;
    this.mRightAwayUpLoad = mRightAwayUpLoad;
    this.mTitle = mTitle;
  }

  @NonNull
  public static DialogUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUploadBinding>inflateInternal(inflater, R.layout.dialog_upload, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<DialogUploadBinding>inflateInternal(inflater, R.layout.dialog_upload, null, false, component);
  }

  public static DialogUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // The fixed layout id means the view must be the root of a dialog_upload hierarchy.
    return (DialogUploadBinding)bind(component, view, R.layout.dialog_upload);
  }
}
