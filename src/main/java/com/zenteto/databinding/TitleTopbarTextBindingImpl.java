/*
 * Wires the inflated top bar into typed fields of the parent binding. The constructor asks
 * mapBindings for a seven-slot array, placing each child through sViewsWithIds, and passes the
 * views in the parent's argument order. invalidateAll and executeBindings share only mDirtyFlags
 * under the instance lock: bit 0 is set to request a pass and zeroed when the pass runs.
 */
package com.zenteto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenteto.R;

/**
 * Concrete top bar binding. With no variables or expressions, a binding pass only clears the dirty
 * flags.
 */
public class TitleTopbarTextBindingImpl extends TitleTopbarTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout, found by its tag and passed as topbarLayout.
        sViewsWithIds.put(R.id.topbar_left, 1);
        sViewsWithIds.put(R.id.topbar_left_img, 2);
        sViewsWithIds.put(R.id.topbar_title, 3);
        sViewsWithIds.put(R.id.topbar_right, 4);
        sViewsWithIds.put(R.id.topbar_right_text, 5);
        sViewsWithIds.put(R.id.topbar_line, 6);
    }

    public TitleTopbarTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six ids of the table at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TitleTopbarTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order: the line View (slot 6)
        // comes before the right RelativeLayout (slot 4), and the title TextView (slot 3) is last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // topbarLayout is slot 0, the root itself, so this clears the root's layout tag before
        // setRootTag stores the binding there.
        this.topbarLayout.setTag(null);
        setRootTag(root);
        // Leaves bit 0 set and schedules the first pass, so hasPendingBindings returns true until
        // it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because there are no observable fields, so no field change ever
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock, so an invalidateAll racing with the pass stays
            // recorded for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
