/*
 * Binding for the pairing dialog: a LinearLayout root with a CircleImageView (mHeadImage), three
 * TextViews (mUserInfo, mTips, mSubmit) and the llDialogClose LinearLayout. The constructor maps
 * the tree into six slots, passes the five views to the base class, attaches itself to the root
 * and marks itself dirty; executeBindings only clears the flag, as the layout has no variables.
 */
package com.zenteto.commonlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenteto.commonlib.R;

public class DialogPairingBindingImpl extends DialogPairingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; each id below is found into its slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mHeadImage, 1);
        sViewsWithIds.put(R.id.mUserInfo, 2);
        sViewsWithIds.put(R.id.mTips, 3);
        sViewsWithIds.put(R.id.mSubmit, 4);
        sViewsWithIds.put(R.id.llDialogClose, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogPairingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root plus five ids; the count must exceed the highest slot used, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The super arguments run in alphabetical order of view id, so llDialogClose from slot 5 comes
     * first and mUserInfo from slot 2 last.
     */
    private DialogPairingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.zenteto.commonlib.view.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the views are mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
