/*
 * Maps the profile completion layout into seventeen slots and wires the included RxToolbar
 * binding. Slots 0 and 1 are the outer and inner LinearLayouts, slot 2 is the toolbar binding, and
 * slots 3 to 16 are views found by id. The constructor clears the layout tags on the two
 * LinearLayouts and calls invalidateAll. Dirty bits exist here only to drive the toolbar: 0x2 for
 * a full invalidation and 0x1 for a toolbar change. executeBindings clears them and runs the
 * toolbar's bindings. The lifecycle owner and invalidation are passed on to the toolbar.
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

public class ActivityImprovePersonalDataBindingImpl extends ActivityImprovePersonalDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seventeen slots. The rx_toolbar include is declared on the inner LinearLayout at slot 1
        // and fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1
                , new String[]{"rx_toolbar"}
                , new int[]{2}
                , new int[]{R.layout.rx_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 16 map each id to a slot. For example, mHeadImage at 4 becomes the avatar
        // argument in the constructor's super call.
        sViewsWithIds.put(R.id.tv_info_title, 3);
        sViewsWithIds.put(R.id.mHeadImage, 4);
        sViewsWithIds.put(R.id.mNameTag, 5);
        sViewsWithIds.put(R.id.mInputNameEditText, 6);
        sViewsWithIds.put(R.id.mRandom, 7);
        sViewsWithIds.put(R.id.mSelectSex, 8);
        sViewsWithIds.put(R.id.mSexTag, 9);
        sViewsWithIds.put(R.id.mSex, 10);
        sViewsWithIds.put(R.id.mDateOfBirthSelect, 11);
        sViewsWithIds.put(R.id.mDateTag, 12);
        sViewsWithIds.put(R.id.mDateOfBirth, 13);
        sViewsWithIds.put(R.id.mCodeTag, 14);
        sViewsWithIds.put(R.id.mInputCode, 15);
        sViewsWithIds.put(R.id.mSubmit, 16);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public ActivityImprovePersonalDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityImprovePersonalDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // mCodeTag comes first from slot 14, and tvInfoTitle comes last from slot 3.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (com.zenteto.commonlib.view.CircleImageView) bindings[4]
                , (android.widget.EditText) bindings[15]
                , (android.widget.EditText) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (com.zenteto.databinding.RxToolbarBinding) bindings[2]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Both LinearLayouts were found through layout tags, and the tags are cleared once they
        // are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment leaves only 0x2, the full rebind bit used by this binding.
            mDirtyFlags = 0x2L;
        }
        // Full invalidation also reaches the included toolbar's bindings.
        mRxToolbar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the toolbar counts as pending for this screen too.
        if (mRxToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mRxToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the toolbar, matching the local field count of 1 passed to the parent
        // constructor.
        switch (localFieldId) {
            case 0:
                return onChangeMRxToolbar((com.zenteto.databinding.RxToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMRxToolbar(RxToolbarBinding MRxToolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Any toolbar property change (BR._all) sets 0x1 and asks for a rebind.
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
            // Copy and clear under the lock, so changes made during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mRxToolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
