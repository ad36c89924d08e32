/*
 * Binds the verification-code layout. A static table gives slot 0 to the root, slot 1 to the
 * toolbar include and slots 2 to 13 to twelve id-mapped views, for fourteen slots in all. The
 * constructor casts each slot into the parent's field of the matching type. No variables exist, so
 * the dirty bits only track a full invalidation (0x2) and a whole-toolbar change (0x1). A rebind
 * pass therefore amounts to running the toolbar's own bindings. The lifecycle owner and the
 * pending-work check are also forwarded to the toolbar.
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

public class ActivityRxCodeBindingImpl extends ActivityRxCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the toolbar include sits directly under it and is bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0
                , new String[]{"rx_toolbar"}
                , new int[]{1}
                , new int[]{R.layout.rx_toolbar});
        // Each id is put into the slot that the constructor casts for the matching field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mCodeTips, 2);
        sViewsWithIds.put(R.id.mCode0, 3);
        sViewsWithIds.put(R.id.mCode1, 4);
        sViewsWithIds.put(R.id.mCode2, 5);
        sViewsWithIds.put(R.id.mCode3, 6);
        sViewsWithIds.put(R.id.mLine0, 7);
        sViewsWithIds.put(R.id.mLine1, 8);
        sViewsWithIds.put(R.id.mLine2, 9);
        sViewsWithIds.put(R.id.mLine3, 10);
        // The input takes slot 11 even though it is the parent's first parameter, so the
        // constructor reads bindings[11] first.
        sViewsWithIds.put(R.id.et_vfcode_input, 11);
        sViewsWithIds.put(R.id.mCodeErr, 12);
        sViewsWithIds.put(R.id.mReSend, 13);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityRxCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 equals 1 root + 1 include + 12 ids, which fills slots 0 through 13. Adding an id
        // means raising both counts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityRxCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow parameter order, not slot order.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[11]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (com.zenteto.databinding.RxToolbarBinding) bindings[1]
        );
        // Slot 0 is the root. Its tag is cleared before setRootTag stores this binding on it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first rebind is scheduled here, so a new binding never waits for an outside call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit, and 0x1 marks a toolbar change.
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so its own pass does real work when
        // executeBindingsOn reaches it.
        mRxToolbar.invalidateAll();
        // The rebind is posted, not run now, so repeated invalidations collapse into one pass.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Asked only after the lock is released. Pending work in the toolbar counts as pending
        // work here.
        if (mRxToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is answered with true, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar must share the owner so that it observes the same lifecycle as this binding.
        mRxToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the toolbar that the parent constructor registered through
                // setContainedBinding.
                return onChangeMRxToolbar((com.zenteto.databinding.RxToolbarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0 stands for the whole toolbar binding changing, and it sets bit 0x1.
     */
    private boolean onChangeMRxToolbar(RxToolbarBinding MRxToolbar, int fieldId) {
        switch (fieldId) {
            // A single-property report falls through and returns false. Only a BR._all report sets
            // bit 0x1.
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
        synchronized (this) {
            // Copying and clearing in one locked step means a change that arrives mid-pass sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // There are no expressions here, so a pass only runs the toolbar's bindings.
        executeBindingsOn(mRxToolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
