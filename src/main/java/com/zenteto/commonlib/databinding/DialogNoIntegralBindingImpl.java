/*
 * Binding for the NoIntegral dialog layout: a RelativeLayout root with nine mapped views, among
 * them two CircleImageViews (mLeftImage, mRightImage), a nested RelativeLayout (mDelect), the mTip
 * text and several ImageViews. The constructor maps the tree into ten slots, passes the nine views
 * to the base class, attaches itself to the root and sets the one dirty bit. No variables exist,
 * so executeBindings only clears the flag.
 */
package com.zenteto.commonlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenteto.commonlib.R;

public class DialogNoIntegralBindingImpl extends DialogNoIntegralBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; each id below is found into its slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mDelect, 1);
        sViewsWithIds.put(R.id.mLeftImage, 2);
        sViewsWithIds.put(R.id.mLove, 3);
        sViewsWithIds.put(R.id.mRightImage, 4);
        sViewsWithIds.put(R.id.mTip, 5);
        sViewsWithIds.put(R.id.mOnLockAudioVideo, 6);
        sViewsWithIds.put(R.id.mOnLockImage, 7);
        sViewsWithIds.put(R.id.mSendMessageTextFree, 8);
        sViewsWithIds.put(R.id.mAudioVideoFree, 9);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogNoIntegralBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 and the nine ids at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * The super arguments follow the alphabetical order of the view ids, from mAudioVideoFree at
     * slot 9 to mTip at slot 5, so argument order and slot index differ.
     */
    private DialogNoIntegralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.zenteto.commonlib.view.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.zenteto.commonlib.view.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // The root sits in slot 0 and has no id entry.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The one dirty bit; requestRebind schedules the pass that clears it.
            mDirtyFlags = 0x1L;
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so clearing the flag is the whole pass; hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Replaced by invalidateAll during construction; the all-ones value is never seen after the
     * constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
