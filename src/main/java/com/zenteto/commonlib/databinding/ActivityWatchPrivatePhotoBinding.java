/*
 * Wraps the activity_watch_private_photo layout so that callers reach its single image view as a
 * typed field instead of looking it up by id. Each static factory ends in ViewDataBinding, which
 * either inflates the layout or attaches to an existing root view, and the concrete subclass
 * chosen there fills in mImageView through the protected constructor.
 */
package com.zenteto.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenteto.commonlib.R;

public abstract class ActivityWatchPrivatePhotoBinding extends ViewDataBinding {
  /**
   * Set once at construction from the view found in the layout, and final, so it points to that
   * same view for the life of the binding.
   */
  @NonNull
  public final ImageView mImageView;

  protected ActivityWatchPrivatePhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView mImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mImageView = mImageView;
  }

  @NonNull
  public static ActivityWatchPrivatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component from DataBindingUtil, which is null unless one was
    // registered, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchPrivatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchPrivatePhotoBinding>inflateInternal(inflater, R.layout.activity_watch_private_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWatchPrivatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchPrivatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchPrivatePhotoBinding>inflateInternal(inflater, R.layout.activity_watch_private_photo, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy built from activity_watch_private_photo, because the
   * layout id passed on is fixed.
   */
  public static ActivityWatchPrivatePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWatchPrivatePhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityWatchPrivatePhotoBinding)bind(component, view, R.layout.activity_watch_private_photo);
  }
}
