/*
 * Exposes the nine views of the dialog_no_integral layout as final fields: two circular images,
 * several plain images, a RelativeLayout and a text view. An instance comes from inflate, which
 * creates the layout, or from bind, which wraps an existing root. ViewDataBinding resolves the
 * layout id to the concrete subclass, which locates the views and hands them to the protected
 * constructor. Each field is final and set only there, so callers can read it at any time after
 * the factory returns.
 */
package com.zenteto.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenteto.commonlib.R;
import com.zenteto.commonlib.view.CircleImageView;

public abstract class DialogNoIntegralBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mAudioVideoFree;

  @NonNull
  public final RelativeLayout mDelect;

  @NonNull
  public final CircleImageView mLeftImage;

  @NonNull
  public final ImageView mLove;

  @NonNull
  public final ImageView mOnLockAudioVideo;

  @NonNull
  public final ImageView mOnLockImage;

  @NonNull
  public final CircleImageView mRightImage;

  @NonNull
  public final ImageView mSendMessageTextFree;

  @NonNull
  public final TextView mTip;

  /**
   * Each parameter is stored unchanged in the field of the same name. The base constructor
   * receives the local field count, which tells ViewDataBinding how many observable fields to
   * track.
   */
  protected DialogNoIntegralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mAudioVideoFree, RelativeLayout mDelect, CircleImageView mLeftImage,
      ImageView mLove, ImageView mOnLockAudioVideo, ImageView mOnLockImage,
      CircleImageView mRightImage, ImageView mSendMessageTextFree, TextView mTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAudioVideoFree = mAudioVideoFree;
    this.mDelect = mDelect;
    this.mLeftImage = mLeftImage;
    this.mLove = mLove;
    this.mOnLockAudioVideo = mOnLockAudioVideo;
    this.mOnLockImage = mOnLockImage;
    this.mRightImage = mRightImage;
    this.mSendMessageTextFree = mSendMessageTextFree;
    this.mTip = mTip;
  }

  @NonNull
  public static DialogNoIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNoIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads do the actual inflation. The non-deprecated ones only add
    // DataBindingUtil's default component, which may be null.
    return ViewDataBinding.<DialogNoIntegralBinding>inflateInternal(inflater, R.layout.dialog_no_integral, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNoIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNoIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNoIntegralBinding>inflateInternal(inflater, R.layout.dialog_no_integral, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from dialog_no_integral, since the layout id
   * passed on is fixed.
   */
  public static DialogNoIntegralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNoIntegralBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNoIntegralBinding)bind(component, view, R.layout.dialog_no_integral);
  }
}
