/*
 * Gives typed access to the views of the fragment_chat_list layout and holds a bindable
 * ChatListFragmentViewModel slot. The layout's views are a RecyclerView, a SmartRefreshLayout and
 * a title TextView. The inflate methods build that layout through ViewDataBinding.inflateInternal,
 * and the bind methods wrap a view tree that already exists. Each overload without a component
 * argument adds DataBindingUtil's default component and forwards to the overload that takes one. A
 * subclass supplies setViewModle, which fills mViewModle for getViewModle to read.
 */
package com.zenteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenteto.R;
import com.zenteto.vm.ChatListFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentChatListBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass's setViewModle stores a value, and getViewModle returns whatever
     * was stored last, null included.
     */
    @Bindable
    protected ChatListFragmentViewModel mViewModle;

    public final RecyclerView mRecyclerView;

    public final SmartRefreshLayout mSmartRefreshLayoutt;

    public final TextView mTitle;

    /**
     * The views arrive already located, and this constructor only stores them, so each final field
     * refers to the same view for the life of the binding.
     */
    protected FragmentChatListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView mRecyclerView, SmartRefreshLayout mSmartRefreshLayoutt, TextView mTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRecyclerView = mRecyclerView;
        this.mSmartRefreshLayoutt = mSmartRefreshLayoutt;
        this.mTitle = mTitle;
    }

    public abstract void setViewModle(@Nullable ChatListFragmentViewModel viewModle);

    @Nullable
    public ChatListFragmentViewModel getViewModle() {
        return mViewModle;
    }

    @NonNull
    public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentChatListBinding>inflateInternal(inflater, R.layout.fragment_chat_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false leave the inflated view detached, with no layout parameters
        // taken from a parent.
        return ViewDataBinding.<FragmentChatListBinding>inflateInternal(inflater, R.layout.fragment_chat_list, null, false, component);
    }

    public static FragmentChatListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentChatListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view was inflated from fragment_chat_list.
        return (FragmentChatListBinding)bind(component, view, R.layout.fragment_chat_list);
    }
}
