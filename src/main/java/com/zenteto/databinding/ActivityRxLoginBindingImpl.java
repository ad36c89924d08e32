/*
 * Binds the login layout, which has no includes and no variables. The static table gives the eight
 * id-mapped views slots 1 to 8 behind the root in slot 0, and the constructor casts those slots
 * into the parent's fields. The parent is told there are zero observed fields, so onFieldChange
 * never sets anything. The single dirty bit 0x1 only marks that a pass was requested, and a pass
 * just clears it.
 */
package com.zenteto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenteto.R;

public class ActivityRxLoginBindingImpl extends ActivityRxLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // sIncludes is null because the layout includes no other binding.
        sIncludes = null;
        // Each id is put into the slot that the constructor casts for the matching field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mPhone, 1);
        sViewsWithIds.put(R.id.mSubmit, 2);
        sViewsWithIds.put(R.id.mWeixin, 3);
        sViewsWithIds.put(R.id.mLoginLastWx, 4);
        sViewsWithIds.put(R.id.mQq, 5);
        sViewsWithIds.put(R.id.tv_login_last_qq, 6);
        sViewsWithIds.put(R.id.mAgreement, 7);
        sViewsWithIds.put(R.id.tv_login_privacy_agreement, 8);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityRxLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 9 equals the root plus eight ids, which fills slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * The 0 passed below means no local fields are observed. The arguments follow the parent's
     * parameter order, so the first one, mAgreement, reads slot 7.
     */
    private ActivityRxLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow parameter order, not slot order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (com.zenteto.widget.ClearEditText) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
        );
        // Slot 0 is the root. Its tag is cleared before setRootTag stores this binding on it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses, and it stands for a full invalidation.
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass instead of running one now. Several invalidations before the next frame
        // become one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included binding, only this binding's own bits decide the answer.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is answered with true, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch matches no field, because zero fields were registered.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // No view depends on a variable, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
