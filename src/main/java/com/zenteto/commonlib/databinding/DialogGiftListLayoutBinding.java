/*
 * Gives typed, final access to the eight views of the dialog_gift_list_layout layout, among them a
 * ViewPager, a LinearLayout and several text views. Callers get an instance from inflate, which
 * builds a new view tree, or from bind, which wraps a tree that is already inflated. Both routes
 * reach ViewDataBinding, which picks the concrete subclass and passes the located views to the
 * protected constructor. The fields never change afterwards, so code holding the binding can use
 * them without repeated id lookups.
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
import androidx.viewpager.widget.ViewPager;

import com.zenteto.commonlib.R;
import com.zenteto.commonlib.view.CircleImageView;

public abstract class DialogGiftListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSendGift;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final CircleImageView ivReceiverHead;

  @NonNull
  public final LinearLayout llPageIndicator;

  @NonNull
  public final TextView tvGoldCount;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSendGiftTo;

  @NonNull
  public final ViewPager vgGiftList;

  /**
   * The argument order must match the order in which the concrete subclass passes the views.
   * Swapping two arguments of the same type, such as two of the TextView ones, would still compile
   * but attach each field to the wrong view.
   */
  protected DialogGiftListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSendGift, ImageView ivGold, CircleImageView ivReceiverHead,
      LinearLayout llPageIndicator, TextView tvGoldCount, TextView tvRecharge,
      TextView tvSendGiftTo, ViewPager vgGiftList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendGift = btnSendGift;
    this.ivGold = ivGold;
    this.ivReceiverHead = ivReceiverHead;
    this.llPageIndicator = llPageIndicator;
    this.tvGoldCount = tvGoldCount;
    this.tvRecharge = tvRecharge;
    this.tvSendGiftTo = tvSendGiftTo;
    this.vgGiftList = vgGiftList;
  }

  @NonNull
  public static DialogGiftListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, adding the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGiftListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters for the top element.
    return ViewDataBinding.<DialogGiftListLayoutBinding>inflateInternal(inflater, R.layout.dialog_gift_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGiftListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top element's layout_ attributes have nothing to resolve
    // against until the view is placed somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGiftListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGiftListLayoutBinding>inflateInternal(inflater, R.layout.dialog_gift_list_layout, null, false, component);
  }

  public static DialogGiftListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGiftListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGiftListLayoutBinding)bind(component, view, R.layout.dialog_gift_list_layout);
  }
}
