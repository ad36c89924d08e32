/*
 * Wraps the item_select_pay layout as final fields: its top element, the RelativeLayout held in
 * mItem, plus a DynamicTextView and two TextViews. inflate builds the tree and bind adopts an
 * existing one. ItemSelectPayBindingImpl supplies the located views to the protected constructor.
 */
package com.zenteto.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenteto.commonlib.R;
import com.zenteto.commonlib.view.DynamicTextView;

public abstract class ItemSelectPayBinding extends ViewDataBinding {
  @NonNull
  public final DynamicTextView mDynamicTextView;

  @NonNull
  public final TextView mGiveGoldNumber;

  @NonNull
  public final RelativeLayout mItem;

  @NonNull
  public final TextView mMoney;

  /**
   * mItem receives the root view itself, since ItemSelectPayBindingImpl passes bindings[0]. mItem
   * and getRoot() therefore refer to the same view.
   */
  protected ItemSelectPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicTextView mDynamicTextView, TextView mGiveGoldNumber, RelativeLayout mItem,
      TextView mMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mDynamicTextView = mDynamicTextView;
    this.mGiveGoldNumber = mGiveGoldNumber;
    this.mItem = mItem;
    this.mMoney = mMoney;
  }

  @NonNull
  public static ItemSelectPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates, adding DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row is not added to root, but its layout_ attributes are still
    // resolved against root.
    return ViewDataBinding.<ItemSelectPayBinding>inflateInternal(inflater, R.layout.item_select_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectPayBinding>inflateInternal(inflater, R.layout.item_select_pay, null, false, component);
  }

  public static ItemSelectPayBinding bind(@NonNull View view) {
    // The view must be the RelativeLayout root of an item_select_pay hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectPayBinding)bind(component, view, R.layout.item_select_pay);
  }
}
