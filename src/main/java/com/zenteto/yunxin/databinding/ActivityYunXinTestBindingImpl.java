/*
 * Binds the test screen's layout. mapBindings fills six slots, the root plus five views, and the
 * constructor passes the four Buttons and the TextView to the base class. One variable,
 * yunXianTestVM, can be set by id or by its setter, but executeBindings only clears the dirty
 * flags.
 */
package com.zenteto.yunxin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenteto.yunxin.R;

public class ActivityYunXinTestBindingImpl extends ActivityYunXinTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; each id below is found into its slot.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the bindings array. The constructor's casts reach them in the base
        // class's parameter order, not in slot order; e.g. bindings[2] (mLogin) comes first.
        sViewsWithIds.put(R.id.mToken, 1);
        sViewsWithIds.put(R.id.mLogin, 2);
        sViewsWithIds.put(R.id.mTestTextView, 3);
        sViewsWithIds.put(R.id.mSigleChat, 4);
        sViewsWithIds.put(R.id.mLoginOut, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityYunXinTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityYunXinTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks invalidate-all. Setting the variable sets no bit and requests no rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.yunXianTestVM (1) is accepted, and any other id returns false. An object of
        // another type for that id fails the cast with ClassCastException.
        if (com.zenteto.yunxin.BR.yunXianTestVM == variableId) {
            setYunXianTestVM((com.zenteto.yunxin.im.vm.YunXianTestVMBaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the view model: no expression of the layout reads it.
     */
    @Override
    public void setYunXianTestVM(@Nullable com.zenteto.yunxin.im.vm.YunXianTestVMBaseViewModel yunXianTestVM) {
        this.mYunXianTestVM = yunXianTestVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones until the constructor's invalidateAll; executeBindings resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
