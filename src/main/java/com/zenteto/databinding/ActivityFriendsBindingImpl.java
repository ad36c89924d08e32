/*
 * Binds the friends screen and keeps the ViewPager's adapter in step with the FriendsViewModel.
 * The mapped tree has four slots: the root LinearLayout at 0, the ViewPager at 1, the title bar
 * binding at 2 and the ZoomLabel at 3. Dirty bits in mDirtyFlags record what changed: 0x1 for a
 * title bar change, 0x2 for a new view model, 0x4 for a full invalidation. setViewModel sets its
 * bit and requests a rebind. executeBindings clears the bits, reads viewModel.getAdapter() when
 * 0x2 or 0x4 is set, and passes the result to the pager before running the title bar's bindings.
 */
package com.zenteto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zenteto.BR;
import com.zenteto.R;
import com.zenteto.vm.FriendsViewModel;

public class ActivityFriendsBindingImpl extends ActivityFriendsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots. The title_topbar_text include is attached to the view at slot 0 and its
        // binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[]{"title_topbar_text"}
                , new int[]{2}
                , new int[]{R.layout.title_topbar_text});
        sViewsWithIds = new SparseIntArray();
        // Only the ZoomLabel is found by id, at slot 3. The ViewPager at slot 1 is found through
        // its layout tag instead.
        sViewsWithIds.put(R.id.mZoomLabel, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityFriendsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityFriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 reserves field id 0 for the title bar binding, which onFieldChange handles
        // as case 0.
        super(bindingComponent, root, 1
                , (com.zenteto.databinding.TitleTopbarTextBinding) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[1]
                , (com.zenteto.widget.ZoomLabel) bindings[3]
        );
        // The pager and the root were found through layout tags. Clearing the tags after mapping
        // leaves them unmarked.
        this.mVpager.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment drops earlier bits, leaving 0x4, which makes the next pass rebind
            // everything, including the adapter.
            mDirtyFlags = 0x4L;
        }
        // Also invalidates the title bar, so a full refresh reaches its bindings.
        mTopBar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id leaves the binding unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenteto.vm.FriendsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FriendsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings reread the adapter from the new model.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that viewModel changed, then schedules a binding pass
        // instead of running one right away.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMTopBar((com.zenteto.databinding.TitleTopbarTextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMTopBar(TitleTopbarTextBinding MTopBar, int fieldId) {
        switch (fieldId) {
            // Any change in the title bar (BR._all) sets 0x1. That bit alone does not touch the
            // adapter, because 0x1 & 0x6 is 0.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made during this pass set
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenteto.vm.FriendsViewModel viewModel = mViewModel;
        com.zenteto.adapter.FriendsViewPagerAdapter mViewModelAdapterFriendsViewPagerAdapter = null;

        // 0x6 covers the view model bit 0x2 and the full rebind bit 0x4. For example, after
        // setViewModel the flags are 0x2, 0x2 & 0x6 = 0x2, and the adapter is read.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model the local stays null, so the pager is given a null adapter below.
            if (viewModel != null) {
                // read viewModel.adapter
                mViewModelAdapterFriendsViewPagerAdapter = viewModel.getAdapter();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mVpager.setAdapter(mViewModelAdapterFriendsViewPagerAdapter);
        }
        // The included title bar's bindings run last, after the pager is updated.
        executeBindingsOn(mTopBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
