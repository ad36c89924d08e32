/*
 * Binds the notification-permission layout. A single mapBindings walk fills a three-slot array:
 * slot 0 holds the LinearLayout root, and slots 1 and 2 hold the views with the two listed ids.
 * The private constructor casts slots 1 and 2 and hands them to the superclass. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty flag, and each of them holds this
 * object's lock while touching it.
 */
package com.zenteto.commonlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenteto.commonlib.R;

public class PopupwindowNotificationPermissOpenBindingImpl extends PopupwindowNotificationPermissOpenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the child ids take slots 1 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings places the view with R.id.mOpen in bindings[1], which the constructor passes
        // as the superclass's first TextView.
        sViewsWithIds.put(R.id.mOpen, 1);
        sViewsWithIds.put(R.id.mOpenDown, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupwindowNotificationPermissOpenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopupwindowNotificationPermissOpenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the layout root, and the cast needs it to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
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
            dirtyFlags = mDirtyFlags;
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
