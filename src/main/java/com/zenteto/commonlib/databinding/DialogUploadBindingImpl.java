/*
 * Concrete binding for dialog_upload. Its constructor scans the inflated tree once, stores the
 * five views it finds, tags the root with this binding and schedules a first binding pass. The
 * layout declares no variables and no observed fields. The dirty-flag cycle still runs:
 * invalidateAll sets a bit, requestRebind schedules executeBindings, and executeBindings clears
 * the bit without touching any view.
 */
package com.zenteto.commonlib.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenteto.commonlib.R;

public class DialogUploadBindingImpl extends DialogUploadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array returned by mapBindings. The root takes
     * slot 0 without an entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mTitle, 1);
        sViewsWithIds.put(R.id.mContent, 2);
        sViewsWithIds.put(R.id.mRightAwayUpLoad, 3);
        sViewsWithIds.put(R.id.mClose, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array: the root at index 0 plus the four ids above at indexes 1
        // through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private DialogUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. mClose comes from slot
        // 4 and mTitle from slot 1, matching the table above. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings has already read. setRootTag then records
        // this binding on the root so that DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One set bit is enough to keep hasPendingBindings true until executeBindings
                // clears it.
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
        boolean variableSet = true;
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
            // The flags are copied and cleared under the same lock that invalidateAll uses, so a
            // flag set by another thread during the pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so any check made before the constructor runs invalidateAll
     * reports pending bindings. The constructor then replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
