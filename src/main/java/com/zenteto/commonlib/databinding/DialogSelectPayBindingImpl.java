/*
 * Binding for the pay-selection dialog: a LinearLayout root with the mTips text, a RecyclerView,
 * the views mWXPayRelativeLayout, mWXImage and mWXPaySelect, the views mAlipayRelativeLayout,
 * mAliPAYmage and mAlipaySelect, and the mNextStep text. The constructor maps the tree into ten
 * slots, passes the nine views to the base class and marks itself dirty; with no variables,
 * executeBindings only clears the flag.
 */
package com.zenteto.commonlib.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenteto.commonlib.R;

public class DialogSelectPayBindingImpl extends DialogSelectPayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the nine ids take slots 1 to 9 in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mTips, 1);
        sViewsWithIds.put(R.id.mRecyclerView, 2);
        sViewsWithIds.put(R.id.mWXPayRelativeLayout, 3);
        sViewsWithIds.put(R.id.mWXImage, 4);
        sViewsWithIds.put(R.id.mWXPaySelect, 5);
        sViewsWithIds.put(R.id.mAlipayRelativeLayout, 6);
        sViewsWithIds.put(R.id.mAliPAYmage, 7);
        sViewsWithIds.put(R.id.mAlipaySelect, 8);
        sViewsWithIds.put(R.id.mNextStep, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogSelectPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 = root plus nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Super arguments go in alphabetical order of view id, mAliPAYmage (slot 7) first and
     * mWXPaySelect (slot 5) last; the uppercase P sorts mAliPAYmage before mAlipayRelativeLayout.
     * Each cast must match the view type at that slot.
     */
    @SuppressLint("RestrictedApi")
    private DialogSelectPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the id map, not field order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        // Slot 0 is the root, absent from sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view for later lookup from it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit; requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        boolean variableSet = true;
            // Reports success for any id while keeping nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the same lock hasPendingBindings takes, so it reads either the old
            // flags or 0.
            mDirtyFlags = 0;
        }
    }
    /**
     * Replaced with 1 by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
