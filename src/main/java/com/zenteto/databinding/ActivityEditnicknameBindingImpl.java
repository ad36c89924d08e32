/*
 * Binds the nickname screen. The constructor maps the inflated tree into three slots: the root
 * LinearLayout at 0, the title bar binding at 1 and the nickname field at 2. It then invalidates
 * everything so a first binding pass is scheduled. Pending work is kept as bits in mDirtyFlags,
 * guarded by synchronized(this). invalidateAll sets bit 0x4, a change reported by the title bar
 * ORs in 0x1, and executeBindings reads and clears the bits before running the title bar's
 * bindings. Invalidation and the lifecycle owner are forwarded to the included title bar.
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
import com.zenteto.vm.EditNicknameViewModel;

public class ActivityEditnicknameBindingImpl extends ActivityEditnicknameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots in total. The include below is declared on the view at slot 0 and places the
        // title_topbar_text binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
                , new String[]{"title_topbar_text"}
                , new int[]{1}
                , new int[]{R.layout.title_topbar_text});
        sViewsWithIds = new SparseIntArray();
        // The nickname field is found by its id and stored in slot 2. The constructor casts it to
        // ClearEditText from there.
        sViewsWithIds.put(R.id.et_edit_nickname, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityEditnicknameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityEditnicknameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for observing the title bar binding.
        // onFieldChange depends on that id.
        super(bindingComponent, root, 1
                , (com.zenteto.widget.ClearEditText) bindings[2]
                , (com.zenteto.databinding.TitleTopbarTextBinding) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the root view carried in the layout, since the view is now held directly
        // in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, so any earlier bits are dropped and 0x4 alone marks a full
            // rebind.
            mDirtyFlags = 0x4L;
        }
        // The title bar is invalidated too, so a full refresh also reaches the included layout's
        // own bindings.
        toolbar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read happens under the same lock that executeBindings uses to clear the flags,
            // so it never sees a half-done update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModle == variableId) {
            // viewModle is the only variable handled; any other id returns false.
            setViewModle((com.zenteto.vm.EditNicknameViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModle(@Nullable EditNicknameViewModel ViewModle) {
        this.mViewModle = ViewModle;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the title bar, matching field id 0 reserved in the constructor. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((com.zenteto.databinding.TitleTopbarTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(TitleTopbarTextBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // A change to any property of the title bar (BR._all) marks bit 0x1. Returning
                    // true tells the base class a rebind is needed.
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
        synchronized (this) {
            // The flags are copied and reset in one locked step. Changes that arrive during the
            // binding pass therefore set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
