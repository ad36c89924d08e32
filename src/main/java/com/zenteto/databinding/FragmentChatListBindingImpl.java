/*
 * Keeps the RecyclerView's adapter in step with the view model for fragment_chat_list. Setting the
 * view model or calling invalidateAll marks a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock. If either bit was set,
 * it pushes the view model's adapter into the RecyclerView.
 */
package com.zenteto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenteto.BR;
import com.zenteto.R;

public class FragmentChatListBindingImpl extends FragmentChatListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and slot 1, the RecyclerView, is not listed here, so mapBindings
        // finds it by its layout tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitle, 2);
        sViewsWithIds.put(R.id.mSmartRefreshLayoutt, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChatListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of four slots, which the private constructor casts to the
        // widget types the base class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentChatListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that mapBindings used to find this view, and the root's tag is cleared
        // the same way.
        this.mRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the adapter is applied even before a view model is set, and in
        // that case the RecyclerView gets a null adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 marks a full refresh, and that bit alone passes the
                // 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is rejected with false.
        if (BR.viewModle == variableId) {
            setViewModle((com.zenteto.vm.ChatListFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModle(@Nullable com.zenteto.vm.ChatListFragmentViewModel ViewModle) {
        this.mViewModle = ViewModle;
        synchronized(this) {
            // Bit 0x1 records a view model change. If invalidateAll had left 0x2, the flags become
            // 0x3 and one rebind covers both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so every change
        // notice is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a change marked after this point waits for
            // the next rebind and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenteto.adapter.ChatlistFragmentAdapter viewModleAdapter = null;
        com.zenteto.vm.ChatListFragmentViewModel viewModle = mViewModle;

        // With the flags at 0x2, 0x2 & 0x3 gives 2, which is nonzero, so the adapter is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves viewModleAdapter null, and that null is what gets set
                // on the RecyclerView.
                if (viewModle != null) {
                    // read viewModle.adapter
                    viewModleAdapter = viewModle.adapter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mRecyclerView.setAdapter(viewModleAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModle
        flag 1 (0x2L): null
    flag mapping end*/
}
