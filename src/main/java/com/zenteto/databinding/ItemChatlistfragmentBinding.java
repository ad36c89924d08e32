/*
 * Exposes the seven views of one item_chatlistfragment row as public final fields: two image
 * views, one of them a CircleImageView, and five TextViews. No bindable variables are declared, so
 * row content is written straight into these fields by callers. The inflate overloads create the
 * row layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a row view that
 * already exists. The forms without a component argument add DataBindingUtil's default component
 * and delegate to the forms that take one.
 */
package com.zenteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.nim.avchatkit.common.imageview.CircleImageView;
import com.zenteto.R;

public abstract class ItemChatlistfragmentBinding extends ViewDataBinding {

    public final ImageView ivItemChat;

    public final CircleImageView ivItemHead;

    public final TextView tvItemBadger;

    public final TextView tvItemInfo;

    public final TextView tvItemName;

    public final TextView tvTiemTemperature;

    public final TextView tvTiemTime;

    /**
     * Only assigns the located views, in the order given, to the final fields.
     */
    protected ItemChatlistfragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivItemChat, CircleImageView ivItemHead, TextView tvItemBadger, TextView tvItemInfo, TextView tvItemName, TextView tvTiemTemperature, TextView tvTiemTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivItemChat = ivItemChat;
        this.ivItemHead = ivItemHead;
        this.tvItemBadger = tvItemBadger;
        this.tvItemInfo = tvItemInfo;
        this.tvItemName = tvItemName;
        this.tvTiemTemperature = tvTiemTemperature;
        this.tvTiemTime = tvTiemTime;
    }

    @NonNull
    public static ItemChatlistfragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, and with attachToRoot false the row is returned unattached, so a list
        // adapter can add it later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatlistfragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChatlistfragmentBinding>inflateInternal(inflater, R.layout.item_chatlistfragment, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChatlistfragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatlistfragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the row gets no layout parameters from a container at inflation
        // time.
        return ViewDataBinding.<ItemChatlistfragmentBinding>inflateInternal(inflater, R.layout.item_chatlistfragment, null, false, component);
    }

    public static ItemChatlistfragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChatlistfragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // view must come from item_chatlistfragment, otherwise the cast to this type fails.
        return (ItemChatlistfragmentBinding)bind(component, view, R.layout.item_chatlistfragment);
    }
}
