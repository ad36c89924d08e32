/*
 * Holds the nine views of the dialog_select_pay layout as final fields, among them a RecyclerView
 * and two RelativeLayout groups with image views. Instances come only from the static inflate and
 * bind methods. These go through ViewDataBinding so that the concrete subclass can find the views
 * and pass them to the protected constructor. Callers then reach each view directly, with no
 * further lookups.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenteto.commonlib.R;

public abstract class DialogSelectPayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mAliPAYmage;

  @NonNull
  public final RelativeLayout mAlipayRelativeLayout;

  @NonNull
  public final ImageView mAlipaySelect;

  @NonNull
  public final TextView mNextStep;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView mTips;

  @NonNull
  public final ImageView mWXImage;

  @NonNull
  public final RelativeLayout mWXPayRelativeLayout;

  @NonNull
  public final ImageView mWXPaySelect;

  /**
   * Eight of the nine parameters share a type with another parameter: four ImageView, two
   * RelativeLayout and two TextView. The compiler therefore cannot catch a swapped order, and the
   * caller must pass them in exactly this sequence.
   */
  protected DialogSelectPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mAliPAYmage, RelativeLayout mAlipayRelativeLayout, ImageView mAlipaySelect,
      TextView mNextStep, RecyclerView mRecyclerView, TextView mTips, ImageView mWXImage,
      RelativeLayout mWXPayRelativeLayout, ImageView mWXPaySelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAliPAYmage = mAliPAYmage;
    this.mAlipayRelativeLayout = mAlipayRelativeLayout;
    this.mAlipaySelect = mAlipaySelect;
    this.mNextStep = mNextStep;
    this.mRecyclerView = mRecyclerView;
    this.mTips = mTips;
    this.mWXImage = mWXImage;
    this.mWXPayRelativeLayout = mWXPayRelativeLayout;
    this.mWXPaySelect = mWXPaySelect;
  }

  @NonNull
  public static DialogSelectPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectPayBinding>inflateInternal(inflater, R.layout.dialog_select_pay, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached, and its top element's layout_ attributes do
    // not take effect until it is placed in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSelectPayBinding>inflateInternal(inflater, R.layout.dialog_select_pay, null, false, component);
  }

  public static DialogSelectPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view was inflated from dialog_select_pay, because the layout id
    // decides which binding class is created.
    return (DialogSelectPayBinding)bind(component, view, R.layout.dialog_select_pay);
  }
}
